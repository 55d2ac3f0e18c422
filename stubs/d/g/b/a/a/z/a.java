// Stand-in for Google Mobile Ads' InterstitialAd: load gives a stand-in ad; show reports shown, then dismissed.
package d.g.b.a.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import d.g.b.a.a.f_2;
import d.g.b.a.a.k;
import d.g.b.a.a.l;

public class a {
    private k callback;

    a() {
    }

    /** load: posts b(ad) for a non-empty unit id, a(error) otherwise. */
    public static void a(Context context, final String adUnitId, f_2 request, final b_2 loadCallback) {
        // No network request is made: any non-empty unit id loads at once, whereas InterstitialAd
        // can fail with no fill or network errors.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loadCallback == null)
                    return;
                if (TextUtils.isEmpty(adUnitId))
                    loadCallback.a(new l("Empty ad unit id."));
                else
                    loadCallback.b(new a());
            }
        });
    }

    /** setFullScreenContentCallback. */
    public void b(k callback) {
        this.callback = callback;
    }

    /** show: posts c() (shown), then a() (dismissed) to the callback set at that time. */
    public void d(Activity activity) {
        // Nothing is displayed, unlike InterstitialAd; the callback just hears shown, then
        // dismissed.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.c();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.a();
            }
        });
    }
}
