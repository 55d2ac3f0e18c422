// Stand-in for the OneSignal push SDK: E(ctx) gives a start-up builder; the handlers are member-less interfaces.
package d.k;

import android.content.Context;

public class l1 {
    public static e_2 E(Context context) {
        return new e_2();
    }

    /** Start-up builder: b and c take the two handlers (kept nowhere), a() finishes start-up (no-op). */
    public static class e_2 {
        public e_2 b(j_2 handler) {
            return this;
        }

        public e_2 c(k handler) {
            return this;
        }

        public void a() {
        }
    }

    public interface j_2 {
    }

    public interface k {
    }
}
