// Stand-in for Google Mobile Ads' internal app-open load listener: holds the load callback and unit id.
package d.g.b.a.g.a;

import d.g.b.a.a.u.a;

public class rm2 {
    final a.a_2 callback;
    final String adUnitId;

    public rm2(a.a_2 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
