/*
 * An ActivityLifecycleCallbacks whose only working hook, onActivityResumed, records the latest
 * resumed activity in a static weak reference. handleBackPress later reads that reference from
 * anywhere, without an activity being passed in.
 */
package com.valtelor.bgchanger.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.lang.ref.WeakReference;

/**
 * Tracks the resumed activity (App registers it) so handleBackPress can give that activity the
 * system's own back handling.
 */
public class BackPressHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so a finished activity can still be garbage-collected. It is not cleared on pause or
     * destroy, so get may return an activity no longer in front until another one resumes, or null
     * once it is collected.
     */
    public static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    /**
     * Runs the back dispatcher of the resumed activity, which ends in the framework's back: the
     * screen finishes and the one below it shows again.
     */
    public static void handleBackPress() {
        // Nothing happens when the reference is empty or the activity is not a ComponentActivity.
        // Callbacks added to that dispatcher run before its fallback.
        Activity activity = resumedActivity.get();
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
