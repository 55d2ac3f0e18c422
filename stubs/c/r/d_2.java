// Hands on to androidx.lifecycle.GeneratedAdapter: the lifecycle's callMethods reaches a(...) with the short types.
package c.r;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public interface d_2 extends GeneratedAdapter {

    void a(i_2 owner, e_2.a event, boolean onAny, n logger);

    @Override
    default void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        i_2 owner = source instanceof i_2 ? (i_2) source : source::getLifecycle;
        a(owner, e_2.a.valueOf(event.name()), onAny, logger == null ? null : n.of(logger));
    }
}
