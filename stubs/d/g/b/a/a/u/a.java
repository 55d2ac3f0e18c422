// Stand-in for Google Mobile Ads' AppOpenAd and its load callback a_2; show reports shown, then dismissed.
package d.g.b.a.a.u;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import d.g.b.a.a.k;
import d.g.b.a.a.l;

public class a {
    private k callback;

    /** setFullScreenContentCallback. */
    public void a(k callback) {
        this.callback = callback;
    }

    /** show (the activity may be null): posts c() (shown), then a() (dismissed). */
    public void b(Activity activity) {
        // Nothing is displayed, unlike AppOpenAd, which shows a full-screen ad; the callback just
        // hears shown and then dismissed.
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

    /** AppOpenAdLoadCallback: b(ad) loaded, a(error) failed. */
    public abstract static class a_2 {
        public void b(Object ad) {
        }

        public void a(l error) {
        }
    }
}
