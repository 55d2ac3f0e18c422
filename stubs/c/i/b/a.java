// Hands on to androidx ActivityCompat: e = requestPermissions; b is a flag the app only reads.
package c.i.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a extends c.i.c.a {
    public static int b;

    public static void e(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
