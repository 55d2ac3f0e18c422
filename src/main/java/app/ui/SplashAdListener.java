/*
 * Shows or hides the AdView from callbacks inherited from c_2: d hides it, g shows it, and E, c, e
 * and i do nothing.
 */
package app.ui;

import android.view.View;

import com.valtelor.bgchanger.view.SplashActivity;
import com.google.android.gms.ads.AdView;

public class SplashAdListener extends d.g.b.a.a.c_2 {
	public final AdView adView;

	public SplashAdListener(final SplashActivity activity, final AdView adView) {
		this.adView = adView;
	}

	@Override
	public void d(d.g.b.a.a.l error) {
		// GONE rather than INVISIBLE also frees the banner's space in the layout.
		adView.setVisibility(View.GONE);
	}

	@Override
	public void E() {
	}

	@Override
	public void g() {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void c() {
	}

	@Override
	public void e() {
	}

	@Override
	public void i() {
	}
}
