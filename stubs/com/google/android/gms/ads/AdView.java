// Stand-in for Google Mobile Ads' AdView (banner): an empty frame; every load reports loaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private d.g.b.a.a.c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: the listener set at delivery time (it may be set after this call) gets g(). */
    public void a(d.g.b.a.a.f request) {
        // Ignores the request and always calls g(); a real banner loads over the network and may
        // fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.g();
            }
        });
    }

    public void setAdListener(d.g.b.a.a.c_2 listener) {
        this.listener = listener;
    }
}
