// Hands on to ViewPump's ViewPumpContextWrapper: a = wrap.
package e.a.a.a;

import android.content.Context;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class f {

    public static Context a(Context base) {
        return ViewPumpContextWrapper.wrap(base);
    }
}
