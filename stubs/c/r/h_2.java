// Hands on to androidx.lifecycle.LifecycleObserver.
package c.r;

import androidx.lifecycle.LifecycleObserver;

public interface h_2 extends LifecycleObserver {
}
