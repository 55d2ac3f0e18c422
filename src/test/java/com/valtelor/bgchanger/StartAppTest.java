/*
 * Starts SplashActivity with the application Robolectric builds from the manifest and waits until
 * the interstitial ad is ready. It then checks the banner, the three card click listeners and the
 * styled Gallery label. Next it prints every shown text and draws the whole window into a bitmap
 * saved as a PNG. Last, it samples that bitmap to make sure more than a plain background was
 * drawn. The screen qualifiers fix the size, so the screenshot has the same dimensions on every
 * run.
 */
package com.valtelor.bgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelor.bgchanger.view.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the app starts as Android starts it (App, then the
 * launcher activity), prints the texts on the home screen and writes target/screenshots/home.png.
 */
@RunWith(ProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Before
    public void setUp() {
        TestSupport.resetAppState();
    }

    @Test
    public void startsAppAndShowsHomeScreen() throws Exception {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> App.instance.hasInterstitialAd());
        // This last idle runs whatever is still queued on the main looper once the ad is ready,
        // such as callbacks a banner load posts there.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(App.appContext);
        View banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        for (int id : new int[]{R.id.gallery_card, R.id.camera_card, R.id.saved_photo_card}) {
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
        TextView gallery = activity.findViewById(R.id.gallery_txt);
        assertEquals("Gallery", gallery.getText().toString());
        // A bold typeface is taken as proof that the Calligraphy font setup reached this view.
        assertTrue("Calligraphy font applied", gallery.getTypeface() != null && gallery.getTypeface().isBold());

        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Home screen texts:" + texts);

        View decor = activity.getWindow().getDecorView();
        // Under w360dp-h640dp-xhdpi the density scale is 2, so a full-screen decor view gives a
        // 720 by 1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run, and mkdirs creates
        // target/screenshots when it is missing.
        File out = new File("target/screenshots/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        Set<Integer> colors = new HashSet<>();
        // Samples every seventh pixel in each direction; a 720 by 1280 bitmap gives 103 by 183
        // points, 18,849 samples in all.
        for (int y = 0; y < bitmap.getHeight(); y += 7) {
            for (int x = 0; x < bitmap.getWidth(); x += 7) {
                colors.add(bitmap.getPixel(x, y));
            }
        }
        // A few colours would mean only the background was drawn; more than three distinct sampled
        // colours shows the cards were rendered.
        assertTrue("the cards show", colors.size() > 3);
    }

    /**
     * Walks the view tree depth first and appends the text of every shown TextView on its own
     * indented line. Buttons are included, because they extend TextView.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
