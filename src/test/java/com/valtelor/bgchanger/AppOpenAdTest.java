/*
 * Checks when AppOpenAdsManager shows an ad as the app returns to the foreground. setUp rewinds
 * the process-wide ProcessLifecycleOwner by reflection and keeps only the manager belonging to the
 * current App, removing managers left from earlier tests so they cannot react to the same events.
 * returnToForeground drives pause, stop and start, then steps the main looper task by task,
 * sampling the static isShowingAd flag after each, because the ad can be shown and dismissed
 * before the looper goes idle.
 */
package com.valtelor.bgchanger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.valtelor.bgchanger.view.SavedImagesActivity;
import com.valtelor.bgchanger.view.SplashActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.network.AppPreferences;
import app.network.ClickSettings;

/** The app-open ad, shown when the app comes back to the foreground outside the splash screen. */
@RunWith(ProvidersTestRunner.class)
public class AppOpenAdTest {
    /**
     * Set in setUp, which fails when App has registered none.
     */
    private AppOpenAdsManager manager;

    /**
     * ProcessLifecycleOwner is one static object for the whole test run: put it back in the
     * background state and drop the managers of earlier tests' applications.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        // With zero counters and both sent flags true, the owner treats the next activity start as
        // a move to the foreground.
        Object owner = ProcessLifecycleOwner.get();
        set(owner, "mStartedCounter", 0);
        set(owner, "mResumedCounter", 0);
        set(owner, "mPauseSent", true);
        set(owner, "mStopSent", true);
        LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Starting from CREATED lets the next start change the state to STARTED, so observers are
        // notified.
        registry.setCurrentState(Lifecycle.State.CREATED);
        // The registry has no public accessor for its observers; the map's keys are the observers
        // themselves.
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        List<LifecycleObserver> stale = new ArrayList<>();
        for (Object entry : (Iterable<?>) observers.get(registry)) {
            Object observer = ((Map.Entry<?, ?>) entry).getKey();
            // Each test gets a new application, so a manager whose app is not App.instance belongs
            // to an earlier test.
            if (observer instanceof AppOpenAdsManager && ((AppOpenAdsManager) observer).app == App.instance) {
                manager = (AppOpenAdsManager) observer;
            } else if (observer instanceof AppOpenAdsManager) {
                stale.add((LifecycleObserver) observer);
            }
        }
        // Removal happens after the loop so the map is not changed while it is being iterated.
        stale.forEach(registry::removeObserver);
        assertNotNull("App registers its manager with the process lifecycle", manager);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** Sends the app to the background and back, then runs the posted callbacks one by one. */
    private boolean returnToForeground(ActivityController<? extends Activity> screen) {
        screen.pause();
        // Idles past ProcessLifecycleOwner's delayed pause dispatch so the process counts as
        // backgrounded before stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.stop();
        screen.start();
        boolean shown = false;
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            shown |= AppOpenAdsManager.isShowingAd;
        }
        return shown;
    }

    @Test
    public void loadsOnFirstStartAndShowsWhenAppReturnsOutsideSplash() {
        ActivityController<SavedImagesActivity> saved = Robolectric.buildActivity(SavedImagesActivity.class).setup();
        TestSupport.waitFor(() -> manager.appOpenAd != null);
        // Kept to check that dismissing the ad loads a different one.
        d.g.b.a.a.u.a first = manager.appOpenAd;

        assertTrue(returnToForeground(saved));
        assertFalse("dismissed", AppOpenAdsManager.isShowingAd);
        assertTrue("the next ad is loaded", manager.appOpenAd != null && manager.appOpenAd != first);
    }

    @Test
    public void neverShownOverSplashDuringIntroOrWhileInterstitialIsUp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // An ad is loaded first, so a false result means it was withheld rather than missing.
        manager.loadAd();
        TestSupport.waitFor(() -> manager.appOpenAd != null);
        assertFalse(returnToForeground(splash));

        ActivityController<SavedImagesActivity> saved = Robolectric.buildActivity(SavedImagesActivity.class).setup();
        // Each blocking condition is tested alone, with the previous one cleared: first the
        // interstitial flag, then the splash-intro preference.
        ClickSettings.interstitialShowing = true;
        assertFalse(returnToForeground(saved));
        ClickSettings.interstitialShowing = false;
        AppPreferences.getInstance().editor.putBoolean("USER_IN_SPLASH_INTRO", true).commit();
        assertFalse(returnToForeground(saved));
    }
}
