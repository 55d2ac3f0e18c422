/*
 * Holds the steps the tests share: pumping the main looper until a condition holds, clearing
 * static state left by an earlier test, and writing small test PNGs. waitFor both advances
 * Robolectric's clock and sleeps in real time, so it covers results from posted tasks and from
 * background threads alike. resetAppState belongs in each test's setUp, before any activity is
 * built.
 */
package com.valtelor.bgchanger;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import androidx.core.content.FileProvider;

import app.network.AppPreferences;
import app.network.ClickSettings;

/** Shared steps of the tests. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper (and lets real worker threads run) until done holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier done) {
        // A wall-clock deadline, so a condition that never holds fails after about 10 s instead of
        // hanging the build.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idleFor moves the paused looper's clock 50 ms forward and runs the tasks that fall
            // due. The short real sleep then gives other threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Static app state outlives a test's Application under Robolectric: start each test clean. */
    public static void resetAppState() {
        try {
            // FileProvider caches its roots per authority, but each test has new app directories.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Static singletons and flags set during an earlier test would otherwise carry into this
        // one, for example an ad still marked as showing.
        AppPreferences.instance = null;
        ClickSettings.interstitialShowing = false;
        AppOpenAdsManager.isShowingAd = false;
    }

    /** Writes a PNG: a plain background with a centred rectangle of another colour. */
    public static File writePhoto(File file, int width, int height, int background, int shape) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint();
        paint.setColor(shape);
        // For the 40 by 40 images the tests use, the rectangle spans 10 to 30 on both axes, which
        // makes a 20 by 20 square.
        canvas.drawRect(width / 4f, height / 4f, width * 3 / 4f, height * 3 / 4f, paint);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static int red() {
        // A strong red, far from the white background the tests pass, so the shape stands out
        // clearly.
        return Color.rgb(220, 30, 30);
    }
}
