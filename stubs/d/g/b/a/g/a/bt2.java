// Stand-in for Google Mobile Ads' internal ad manager factory: d(ctx, false) gives the stand-in manager t.
package d.g.b.a.g.a;

import android.content.Context;

public class bt2 {
    private final String adUnitId;

    public bt2(gt2 clientApi, Context context, ls2 adSize, String adUnitId, uc adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public t d(Context context, boolean remote) {
        return new t(adUnitId);
    }
}
