// Hands on to androidx.lifecycle.Lifecycle: a(observer) = addObserver; the nested enum a mirrors Lifecycle.Event.
package c.r;

import androidx.lifecycle.Lifecycle;

public class e_2 {
    public final Lifecycle lifecycle;

    public e_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void a(h_2 observer) {
        lifecycle.addObserver(observer);
    }

    public enum a {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
