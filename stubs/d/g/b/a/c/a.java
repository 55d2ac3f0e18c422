// Stand-in for Google Mobile Ads' internal logger: G2 logs an error.
package d.g.b.a.c;

import android.util.Log;

public class a {
    public static void G2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
