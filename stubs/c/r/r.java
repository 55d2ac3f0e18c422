// Hands on to androidx.lifecycle.ProcessLifecycleOwner: i = the process owner, f = its lifecycle.
package c.r;

import androidx.lifecycle.ProcessLifecycleOwner;

public class r {
    public static final r i = new r();

    public final e_2 f = new e_2(ProcessLifecycleOwner.get().getLifecycle());
}
