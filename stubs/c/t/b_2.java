// Hands on to androidx MultiDexApplication.
package c.t;

import androidx.multidex.MultiDexApplication;

public class b_2 extends MultiDexApplication {
}
