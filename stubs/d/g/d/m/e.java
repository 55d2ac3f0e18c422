// Small working replacement for Firebase's DatabaseReference: one node of the JSON data file.
package d.g.d.m;

import android.os.Handler;
import android.os.Looper;

public class e {
    private final Object value;

    e(Object value) {
        this.value = value;
    }

    /** Posts listener.b(snapshot of this node) on the main looper; a missing node has no children. */
    public q addValueEventListener(final q listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.b(new c_2(value));
            }
        });
        return listener;
    }
}
