// Stand-in for Firebase start-up (q starts the database replacement) and its not-null precondition k.
package d.e.c.d;

import android.content.Context;

public class c_2 {
    public static <T> T k(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

    public static void q(Context context) {
        d.g.d.m.h.start(context);
    }
}
