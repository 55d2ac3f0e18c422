// Stand-in for Google Mobile Ads' internal request mapper: a(ctx, request) hands the request on unchanged.
package d.g.b.a.g.a;

import android.content.Context;

public class ks2 {
    public static final ks2 a = new ks2();

    public j1 a(Context context, j1 request) {
        return request;
    }
}
