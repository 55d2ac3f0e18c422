// Hands on to androidx MultiDex: e = install.
package c.t;

import android.content.Context;

import androidx.multidex.MultiDex;

public class a {

    public static void e(Context context) {
        MultiDex.install(context);
    }
}
