/*
 * Sets up the application process and keeps one cached full-screen interstitial ad shared by all
 * screens. onCreate stores the static context and instance, initializes Firebase and the
 * notification listeners, requests the first interstitial, creates the app-open ad manager and
 * installs a default font chosen by language. loadInterstitialAd fills interstitialAd from its
 * load callback, and showInterstitialThenStart uses it up, starting the caller's intent after the
 * ad closes, or at once when there is no network or no ad. The showing flag in ClickSettings is
 * raised while an ad is on screen and lowered on dismissal, failure or when no ad is held.
 */
package com.valtelor.bgchanger;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.valtelor.bgchanger.view.BackPressHelper;

import app.network.ClickSettings;
import app.notification.NotificationDismissListener;
import app.notification.NotificationStatusListener;

import d.g.b.a.a.f_2;
import d.g.b.a.a.k;
import d.g.b.a.a.l;
import d.g.b.a.a.z.a;
import d.k.l1;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class App extends MultiDexApplication {

    /**
     * Both are set at the start of onCreate and are null before it; loadInterstitialAd reads
     * appContext, so it must not run earlier.
     */
    public static App instance;
    public static Context appContext;

    /**
     * Holds at most one loaded ad. The load callback sets it, a failed load clears it, and the
     * callback that logs the ad as shown clears it too, so a shown ad is not reused.
     */
    public a interstitialAd; //fullScreen Ad


    /**
     * Checks the storage permission this API level needs: READ_EXTERNAL_STORAGE from Android 10
     * (Q) up, WRITE_EXTERNAL_STORAGE below it.
     */
    public static boolean checkStoragePermission(Activity activity) {
        boolean permissionGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //require Read permission.
            permissionGranted = c.i.c.a.a(activity, READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
        } else {
            //require Write permission.
            permissionGranted = c.i.c.a.a(activity, WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED;
        }
        return permissionGranted;
    }


    //attachBaseContext called before onCreate()
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must follow super.attachBaseContext, because it needs the attached base
        // context, and it runs before onCreate so secondary dex classes are loadable there.
        MultiDex.install(this);
    }

    public boolean hasInterstitialAd() {
        return interstitialAd != null;
    }

    /**
     * Starts an asynchronous load and returns without loading when offline or when the ad unit
     * string is null or empty. The result arrives later through the callback, so interstitialAd
     * can still be null right after this returns.
     */
    public void loadInterstitialAd() {
        if (!ClickSettings.isNetworkAvailable(appContext))
            return;
        f_2 adRequest = new f_2.a().a();
        List<String> testDeviceIds = new ArrayList<>();
        String[] deviceIds = {
                getString(R.string.test_device)
        };
        List<String> deviceIdList = Arrays.asList(deviceIds);
        testDeviceIds.clear();
        if (deviceIdList != null)
            testDeviceIds.addAll(deviceIdList);
        String fullScreenId = getString(R.string.interstitialAdmob_Id);
        if (fullScreenId == null)
            return;
        Log.e("Ads ", "FullScreenAd adUnitId:  " + fullScreenId);
        if (TextUtils.isEmpty(fullScreenId))
            return;
        a.a(appContext, fullScreenId, adRequest,
                new d.g.b.a.a.z.b_2() {
                    @Override
                    public void b(Object ad) {
                        Log.e("Ads ", "FullScreenAd: onAdLoaded");
                        // A later successful load overwrites any ad still held.
                        interstitialAd = (a) ad;
                    }

                    @Override
                    public void a(l loadAdError) {
                        Log.e("Ads ", "FullScreenAd: onAdFailedToLoad: " + loadAdError.b);
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Advances the counter on every call and answers from the value before the increment: counts
     * 0,1,2,3,4 give false,false,true,false,true, so the first ad comes on the third call and then
     * on every second call.
     */
    public boolean shouldShowInterstitial() {
        int lastCount = ClickSettings.getClickCount();
        ClickSettings.setClickCount(lastCount + 1);
        return lastCount != 0 && lastCount % 2 == 0;
    }

    /**
     * Without a network the intent starts at once. With a cached ad, the intent starts only from
     * the dismissal callback, or from the failure callback when the ad cannot be shown.
     */
    public void showInterstitialThenStart(Activity activity, Intent intent, boolean isFinish) {
        // Offline, the ad is skipped entirely; isFinish closes the caller unless it is already
        // finishing.
        if (!ClickSettings.isNetworkAvailable(activity)) {
            activity.startActivity(intent);
            if (isFinish && !activity.isFinishing())
                activity.finish();
            return;
        }
        if (interstitialAd != null) {
            interstitialAd.d(activity);
            // canShowAd in AppOpenAdsManager reads this flag, so an app-open ad is held back while
            // this interstitial is up.
            ClickSettings.setInterstitialShowing(true);
            interstitialAd.b(new k() {
                @Override
                public void a() {
                    Log.d("TAG", "The ad was dismissed.");
                    // The next ad is requested and the flag lowered before navigating, so a later
                    // call can find a fresh ad.
                    loadInterstitialAd();
                    ClickSettings.setInterstitialShowing(false);
                    if (intent != null)
                        activity.startActivity(intent);
                    if (isFinish && activity != null && !activity.isFinishing())
                        activity.finish();
                }

                @Override
                public void b(d.g.b.a.a.a adError) {
                    Log.d("TAG", "The ad failed to show.");
                    ClickSettings.interstitialShowing = false;
                    // Go on as after a dismissal: load the next ad and start the intent.
                    a();
                }

                @Override
                public void c() {
                    // After this, a second tap while the ad is on screen takes the no-ad branch
                    // and starts its intent directly.
                    interstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });

        } else {
            // No ad is cached (none loaded yet, the load failed, or the last one was shown), so
            // navigation does not wait.
            ClickSettings.setInterstitialShowing(false);
            activity.startActivity(intent);
            if (isFinish && !activity.isFinishing())
                activity.finish();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();

        instance = this;

        d.e.e.a.a.a.a(this);

        FirebaseApp.initializeApp(this);
        l1.e_2 builder =
                l1.E(this);
        builder.b(new NotificationStatusListener());
        builder.c(new NotificationDismissListener());
        builder.a();

        loadInterstitialAd();

        // The constructor registers the manager for activity and process lifecycle callbacks, so
        // the reference need not be kept here.
        new AppOpenAdsManager(this);
        registerActivityLifecycleCallbacks(new BackPressHelper());

        // Arabic locales get the DINNEXTBOLD font and all others Montserrat-Bold, with views able
        // to override it through the fontPath attribute. The check runs once at startup, so a
        // later locale change keeps the first choice.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            ViewPump.Builder viewPumpBuilder = ViewPump.builder();
            viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(
                    new CalligraphyConfig.Builder().setDefaultFontPath("fonts/DINNEXTBOLD.otf").setFontAttrId(R.attr.fontPath).build()
            ));
            ViewPump.init(viewPumpBuilder.build());
        } else {
            ViewPump.Builder viewPumpBuilder = ViewPump.builder();
            viewPumpBuilder.addInterceptor(new CalligraphyInterceptor(
                    new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Montserrat-Bold.ttf").setFontAttrId(R.attr.fontPath).build()
            ));
            ViewPump.init(viewPumpBuilder.build());
        }
    }


}
