// Stand-in for another SDK's start-up call; does nothing.
package d.e.e.a.a;

import android.content.Context;

public class a {
    public static void a(Context context) {
    }
}
