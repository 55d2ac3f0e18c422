package com.valtelor.bgchanger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.valtelor.bgchanger.view.SplashActivity;

import app.common.core.AppOpenAdCallback;
import app.network.AppPreferences;
import app.network.ClickSettings;
import d.e.c.d.c_2;
import d.g.b.a.a.l;
import d.g.b.a.a.u.a;
import d.g.b.a.g.a.bt2;
import d.g.b.a.g.a.gt2;
import d.g.b.a.g.a.i1;
import d.g.b.a.g.a.it2;
import d.g.b.a.g.a.j1;
import d.g.b.a.g.a.ks2;
import d.g.b.a.g.a.ls2;
import d.g.b.a.g.a.rm2;
import d.g.b.a.g.a.ss2;
import d.g.b.a.g.a.t;
import d.g.b.a.g.a.uc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Shows the app-open ad when the lifecycle delivers ON_START, using the activity tracked through
 * the activity callbacks.
 */
public class AppOpenAdsManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public a.a_2 loadCallback;
    public a appOpenAd = null;

    /**
     * Current activity.
     */
    public Activity currentActivity;
    /**
     * Inner variables
     */
    public final App app;
    public static boolean isShowingAd = false;

    /**
     * Constructor
     */

    public AppOpenAdsManager(App app) {
        this.app = app;
        // Registering here keeps currentActivity updated for onStart.
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * A load still starts when an ad is held but canShowAd is false because of the splash or
     * interstitial flags. A successful load then replaces appOpenAd.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad that can be shown.
        if (canShowAd())
            return;

        loadCallback = new a.a_2() {
            @Override
            public void b(Object ad) {
                // Called when an app open ad has loaded.
                appOpenAd = (a) ad;
            }

            @Override
            public void a(l adError) {
            }
        };
        String appOpenAdUnitId = app.getString(R.string.ad_mob_app_open_id_live);
        // With no unit id no request is made and appOpenAd is left unchanged.
        if (appOpenAdUnitId == null)
            return;
        if (appOpenAdUnitId.isEmpty())
            return;

        List<String> testDeviceIds = new ArrayList<>();
        List<String> deviceIdList = Arrays.asList(app.getString(R.string.test_device));
        testDeviceIds.clear();
        if (deviceIdList != null)
            testDeviceIds.addAll(deviceIdList);

        // Build the ad request and load the app open ad in portrait orientation.
        App context = app;
        i1 requestBuilder = new i1();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        j1 request = new j1(requestBuilder);
        a.a_2 callback = loadCallback;
        c_2.k(context, "Context cannot be null.");
        c_2.k(appOpenAdUnitId, "adUnitId cannot be null.");
        uc adapterCreator = new uc();
        ks2 requestMapper = ks2.a;
        try {
            ls2 adSize = ls2.c();
            gt2 clientApi = it2.j.b;
            Objects.requireNonNull(clientApi);
            t adManager = (t) new bt2(clientApi, context, adSize, appOpenAdUnitId, adapterCreator).d(context, false);
            ss2 orientation = new ss2(1);
            // If no manager is returned, nothing is requested and the callback never fires.
            if (adManager != null) {
                adManager.e1(orientation);
                adManager.P2(new rm2(callback, appOpenAdUnitId));
                adManager.T(requestMapper.a(context, request));
            }
        } catch (RemoteException remoteException) {
            // A remote failure is only logged, and appOpenAd keeps its previous value.
            d.g.b.a.c.a.G2("#007 Could not call remote method.", remoteException);
        }
    }


    /**
     * Check if ad exists and can be shown.
     */
    public boolean canShowAd() {
        // All three must hold: an ad is loaded, the user is not in the splash intro (the
        // preference defaults to false), and no interstitial is showing.
        return appOpenAd != null && !AppPreferences.getInstance().prefs.getBoolean("USER_IN_SPLASH_INTRO", false) && !ClickSettings.interstitialShowing;
    }

    /*
     * ActivityLifecycleCallback methods
     * */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Skipped while the splash is current. This also passes when no activity is tracked.
        if (currentActivity == null || !(currentActivity instanceof SplashActivity)) {
            if (!isShowingAd && canShowAd()) {
                Log.d("AppOpenManager", "Will show ad.");

                AppOpenAdCallback fullScreenContentCallback = new AppOpenAdCallback(this);

                appOpenAd.a(fullScreenContentCallback);
                appOpenAd.b(currentActivity);
            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                // When no ad can be shown, try to load one for the next ON_START.
                loadAd();

            }
        }
        Log.d("AppOpenManager", "onStart");
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity itself is destroyed.
        if (currentActivity == activity)
            currentActivity = null;
    }


    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on both start and resume, so the latest visible activity is the one used.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

}
