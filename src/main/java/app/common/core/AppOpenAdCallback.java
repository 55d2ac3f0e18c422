/*
 * Keeps the manager's held ad and the static isShowingAd flag, shared by every manager, in step
 * with the calls it receives.
 */
package app.common.core;

import com.valtelor.bgchanger.AppOpenAdsManager;

/**
 * Content callback of the app-open ad: tracks whether it is on screen, and once it is gone (or
 * could not be shown) drops it and loads the next one.
 */
public class AppOpenAdCallback extends d.g.b.a.a.k {
    public final AppOpenAdsManager manager;

    public AppOpenAdCallback(AppOpenAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        // a and b clear the same state and call loadAd, so after either one no ad is held and the
        // next load is under way.
        manager.appOpenAd = null;
        AppOpenAdsManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void b(d.g.b.a.a.a adError) {
        manager.appOpenAd = null;
        AppOpenAdsManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void c() {
        AppOpenAdsManager.isShowingAd = true;
    }
}
