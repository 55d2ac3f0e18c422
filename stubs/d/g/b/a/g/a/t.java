// Stand-in for Google Mobile Ads' internal ad manager: T(request) posts the app-open load result to P2's listener.
package d.g.b.a.g.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import d.g.b.a.a.l;
import d.g.b.a.a.u.a;

public class t {
    private final String adUnitId;
    private rm2 listener;

    t(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the orientation (ignored). */
    public void e1(ss2 orientation) throws RemoteException {
    }

    /** Sets the load listener. */
    public void P2(rm2 listener) throws RemoteException {
        this.listener = listener;
    }

    /** Loads: posts b(app-open ad) for a non-empty unit id, a(error) otherwise. */
    public void T(j1 request) throws RemoteException {
        // No request is sent; any non-empty unit id succeeds, unlike the real loader, which can
        // fail for network or fill.
        final rm2 target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null || target.callback == null)
                    return;
                if (TextUtils.isEmpty(adUnitId))
                    target.callback.a(new l("Empty ad unit id."));
                else
                    target.callback.b(new a());
            }
        });
    }
}
