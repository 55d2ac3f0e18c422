/*
 * Tests ChangeBGActivity with native graphics so bitmaps hold real pixels. Each test opens the
 * activity with a W x H cutout written to a temporary file, red at the centre and transparent at
 * the edges, passed as the sticker_image extra. tap lays a RecyclerView out when the wanted holder
 * does not exist yet, pickColour goes through the ColorPickerFragment sheet, and assertFilled
 * checks a background for one flat colour at the cutout's size.
 */
package com.valtelor.bgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.bgchanger.view.ChangeBGActivity;
import com.valtelor.bgchanger.view.PreviewImageActivity;

import app.colors.ColorPickerFragment;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Changing the background, saving, and the offline dialog of ChangeBGActivity. */
@RunWith(ProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChangeBackgroundTest {
    /**
     * Cutout size; backgrounds are expected to be scaled to it, as assertFilled checks.
     */
    private static final int W = 120, H = 160;
    private static final int PICTURE_BLUE = Color.rgb(0x21, 0x6E, 0xDC); // assets/backgrounds/blue.png
    private static final int SWATCH_BLUE = 0xFF2196F3; // R.color.blue_color_picker, swatch 1

    /**
     * A new folder per test, deleted afterwards, so cutout files never carry over between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private Context ctx;
    private File cutout;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAppState();
        ctx = RuntimeEnvironment.getApplication();
        cutout = TestSupport.writePhoto(tmp.newFile("cutout.png"), W, H, Color.TRANSPARENT, TestSupport.red());
    }

    @Test
    public void listsPicturesAndSetsPictureOrColourAsBackground() {
        ChangeBGActivity activity = open();
        // The list is filled asynchronously with the four pictures from assets/backgrounds.
        TestSupport.waitFor(() -> activity.backgroundList.size() == 4);
        String dir = "file:///android_asset/backgrounds/";
        assertEquals(Arrays.asList(dir + "blue.png", dir + "green.png", dir + "orange.png", dir + "purple.png"),
                activity.backgroundList);
        RecyclerView backgrounds = activity.findViewById(R.id.backgrounds);
        assertEquals(4, backgrounds.getAdapter().getItemCount());
        // Tapping the first picture loads it as the background, also asynchronously.
        tap(backgrounds, 0);
        TestSupport.waitFor(() -> activity.backgroundBitmap != null);
        assertFilled(activity.backgroundBitmap, PICTURE_BLUE);
        assertEquals(View.VISIBLE, activity.backgroundView.getVisibility());

        // A swatch replaces the picture: the same bitmap field now holds a flat fill of the swatch
        // colour.
        pickColour(activity, 1);
        assertFilled(activity.backgroundBitmap, SWATCH_BLUE);
    }

    @Test
    public void savesCutoutOverColourAndOpensPreview() {
        ChangeBGActivity activity = open();
        pickColour(activity, 1);
        // Saving draws the cutout over the colour at the cutout's size, writes it under
        // DCIM/Background_Changer and opens the preview with its path.
        activity.findViewById(R.id.save_button).performClick();
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the caught intent goes into a one-element
        // array.
        TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(PreviewImageActivity.class.getName(), next[0].getComponent().getClassName());
        File saved = new File(next[0].getStringExtra("image"));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Background_Changer"), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(W, png.getWidth());
        assertEquals(H, png.getHeight());
        // The centre comes from the cutout, the corner from the colour showing through its
        // transparent edge.
        assertEquals(TestSupport.red(), png.getPixel(W / 2, H / 2));
        assertEquals(SWATCH_BLUE, png.getPixel(1, 1));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The latest dialog is the save's progress dialog, which must be dismissed once the save
        // ends.
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());

        // Even after finish, clicking save still completes a save and starts the next activity.
        activity.finish();
        activity.findViewById(R.id.save_button).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    public void offlineDialogReloadsOrLeaves() {
        // The current network is kept for restoring later; a null active network puts the activity
        // in its offline state.
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ChangeBGActivity activity = open();
        // Offline, the banner is hidden and an alert replaces loading the list.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Running every queued task still leaves the list empty while offline.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.backgroundList.isEmpty());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Once the network is back, the positive button reloads and the four pictures arrive.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> activity.backgroundList.size() == 4);

        shadowOf(cm).setActiveNetworkInfo(null);
        // A second offline activity gets its own dialog, and its negative button finishes that
        // activity.
        ChangeBGActivity second = open();
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(leave != dialog && leave.isShowing());
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.isFinishing());
    }

    private ChangeBGActivity open() {
        Intent intent = new Intent(ctx, ChangeBGActivity.class).putExtra("sticker_image", cutout.getPath());
        // setup runs create, start and resume, so the activity is ready for clicks.
        return Robolectric.buildActivity(ChangeBGActivity.class, intent).setup().get();
    }

    /** Opens the colour sheet, taps a swatch and waits until the sheet is gone. */
    private static void pickColour(ChangeBGActivity activity, int position) {
        activity.findViewById(R.id.color_button).performClick();
        // Lets the fragment transaction commit so the sheet exists.
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerFragment sheet = (ColorPickerFragment) activity.getSupportFragmentManager().findFragmentByTag("color_picker");
        assertTrue(sheet.getDialog().isShowing());
        tap(sheet.requireView().findViewById(R.id.rvColors), position);
        // The sheet's fragment is gone once the swatch tap has been handled.
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("color_picker") == null);
    }

    private static void tap(RecyclerView list, int position) {
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > position);
        // When the holder is missing, measuring and laying out at 1080x240 px creates holders for
        // the items that fit; a position beyond those would still be null.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 240);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Samples top-left, centre and bottom-right, after checking the size matches the cutout.
     */
    private static void assertFilled(Bitmap bitmap, int colour) {
        assertEquals(W, bitmap.getWidth());
        assertEquals(H, bitmap.getHeight());
        assertEquals(colour, bitmap.getPixel(0, 0));
        assertEquals(colour, bitmap.getPixel(W / 2, H / 2));
        assertEquals(colour, bitmap.getPixel(W - 1, H - 1));
    }
}
