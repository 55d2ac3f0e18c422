/*
 * Tests MainActivity, the background removal editor, reached the way a user reaches it: a gallery
 * result on SplashActivity opens MainActivity with the photo path, and the remove dialog's
 * positive button starts removal. startRemoval writes a 200x300 white photo with an area of the
 * given colour and steps the looper until the dialog closes; editor then waits for a successful
 * cutout. stroke turns bitmap points into view touches through the view's own imageMatrix, and
 * MediaProvider answers the scan call so the scanned path can be checked.
 */
package com.valtelor.bgchanger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.valtelor.bgchanger.view.ChangeBGActivity;
import com.valtelor.bgchanger.view.MainActivity;
import com.valtelor.bgchanger.view.SplashActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Removing the background (and its failure), editing the cutout and done, started from the launcher. */
@RunWith(ProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorTest {

    @Before
    public void setUp() {
        TestSupport.resetAppState();
    }

    @Test
    public void startButtonRemovesPlainBackground() throws Exception {
        MainActivity a = editor();
        Bitmap b = a.editedBitmap;
        assertEquals(200, b.getWidth());
        assertEquals(300, b.getHeight());
        // Corners and a point near the left edge at mid height must be fully transparent, while
        // the centre keeps its red.
        for (int[] p : new int[][]{{0, 0}, {199, 0}, {0, 299}, {199, 299}, {20, 150}}) {
            assertEquals(0, Color.alpha(b.getPixel(p[0], p[1])));
        }
        assertEquals(TestSupport.red(), b.getPixel(100, 150));
        // Right after removal the edited bitmap equals the original, so there is nothing to undo.
        assertTrue(b.sameAs(a.originalBitmap));
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertEquals(View.VISIBLE, a.editorControls.getVisibility());
        assertFalse(a.progressDialog.isShowing());
        assertFalse(a.panMode);
    }

    @Test
    public void onePlainColourPhotoFails() throws Exception {
        // White on white leaves nothing to separate, so removal fails with a toast.
        MainActivity a = startRemoval(Color.WHITE);
        String failed = a.getString(R.string.main_segmentation_failed);
        TestSupport.waitFor(() -> failed.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // On failure nothing is kept for editing, and the cutout shown is the photo as decoded
        // from disk.
        assertNull(a.originalBitmap);
        assertNull(a.editedBitmap);
        assertTrue(a.cutoutBitmap.sameAs(BitmapFactory.decodeFile(a.selectedImage)));
        assertEquals(View.GONE, a.loadingView.getVisibility());
        assertEquals(View.GONE, a.editorControls.getVisibility());
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    @Config(qualifiers = "+hdpi")
    public void eraseUndoRedoResetAndPan() throws Exception {
        MainActivity a = editor();
        assertEquals("the marker is 33dp at density 1.5", 49.5f, a.brushView.dotRadius, 0f);
        // A separate copy, so later changes to editedBitmap cannot alter this reference.
        Bitmap fresh = a.editedBitmap.copy(Bitmap.Config.ARGB_8888, false);
        // A horizontal stroke through the centre from x 70 to 130 clears (100,150); (100,100) lies
        // 50 bitmap px above the path and stays red.
        stroke(a, 70, 150, 130, 150);
        assertEquals(0, Color.alpha(a.editedBitmap.getPixel(100, 150)));
        assertEquals(TestSupport.red(), a.editedBitmap.getPixel(100, 100));
        assertTrue(a.hasChanges);
        assertButtons(a, true, false);
        Bitmap erased = a.editedBitmap.copy(Bitmap.Config.ARGB_8888, false);

        // Undo restores the pre-stroke pixels and makes the step redoable; redo brings the erased
        // state back.
        a.undoButton.performClick();
        assertTrue(a.editedBitmap.sameAs(fresh));
        assertButtons(a, false, true);
        a.redoButton.performClick();
        assertTrue(a.editedBitmap.sameAs(erased));
        assertButtons(a, true, false);

        // Reset asks for confirmation; afterwards both bitmaps equal the fresh cutout and the
        // history is empty.
        a.resetButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !confirm.isShowing());
        assertTrue(a.editedBitmap.sameAs(fresh));
        assertTrue(a.originalBitmap.sameAs(fresh));
        assertFalse(a.hasChanges);
        assertButtons(a, false, false);

        // In pan mode the same drag moves the picture instead: pixels and history stay unchanged
        // while panX moves.
        a.panButton.performClick();
        assertTrue(a.panMode);
        stroke(a, 70, 150, 130, 150);
        assertTrue(a.editedBitmap.sameAs(fresh));
        assertTrue(a.touchImageView.panX != 0f);
        assertButtons(a, false, false);
    }

    @Test
    public void doneSavesPngScansItAndOpensChangeBG() throws Exception {
        // Created under the authority "media", so the activity's scan call reaches this class.
        MediaProvider media = Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
        MainActivity a = editor();
        a.doneButton.performClick();
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(ChangeBGActivity.class.getName(), next[0].getComponent().getClassName());
        String path = next[0].getStringExtra("sticker_image");
        File file = new File(path);
        assertTrue(file.isFile() && path.endsWith(".png"));
        // Unlike the final save in ChangeBGActivity, this PNG is not written under DCIM.
        assertFalse(path.contains("DCIM"));
        // scanned holds the path passed to scan_file, compared in canonical form.
        assertEquals(file.getCanonicalPath(), media.scanned);
        // The Uri returned by the scan becomes the next intent's data.
        assertEquals(MediaProvider.URI, next[0].getData());
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertTrue(saved.sameAs(a.editedBitmap));
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
        assertEquals(0, Color.alpha(saved.getPixel(199, 299)));
    }

    /** The gallery result on the home screen opens MainActivity; its dialog's start button starts removal. */
    private static MainActivity startRemoval(int shape) throws Exception {
        File photo = TestSupport.writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "photo.png"), 200, 300, Color.WHITE, shape);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 107 is the request code the gallery result comes back with, as HomeScreenTest checks.
        splash.onActivityResult(107, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(photo.getPath(), open.getStringExtra("image"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertTrue(a.removeDialog.isShowing());
        a.removeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs queued tasks up to the click's; the analyzer's result is posted after it.
        while (a.removeDialog.isShowing()) {
            // Each step must find a task queued; an idle looper with the dialog still open would
            // make this loop spin forever.
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Loading state is checked before the removal result arrives, which is why the loop stops
        // as soon as the dialog closes.
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
        assertTrue(a.progressDialog.isShowing());
        return a;
    }

    private static MainActivity editor() throws Exception {
        MainActivity a = startRemoval(TestSupport.red());
        TestSupport.waitFor(() -> a.originalBitmap != null);
        return a;
    }

    private static void assertButtons(MainActivity a, boolean undo, boolean redo) {
        assertEquals(undo, a.undoButton.isEnabled());
        assertEquals(redo, a.redoButton.isEnabled());
    }

    /** A finger drag whose brush dot (nearOffset above the finger) goes from one bitmap point to another. */
    private static void stroke(MainActivity a, float x0, float y0, float x1, float y1) {
        // Start, midpoint and end in bitmap pixels, mapped to view pixels in place.
        float[] p = {x0, y0, (x0 + x1) / 2, (y0 + y1) / 2, x1, y1};
        a.touchImageView.imageMatrix(a.editedBitmap).mapPoints(p);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // y gets nearOffset added because the view erases that far above the finger; events
            // are 16 ms apart.
            MotionEvent e = MotionEvent.obtain(0, i * 16L, actions[i], p[2 * i], p[2 * i + 1] + a.brushView.nearOffset, 0);
            a.touchImageView.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The "media" provider as MediaStore.scanFile calls it: scan_file returns the file's new Uri. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The same Uri is returned for every scan, so the test can find it in the next intent.
         */
        static final Uri URI = Uri.parse("content://media/external/images/media/7");
        volatile String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            assertEquals("scan_file", method);
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, URI);
            return out;
        }

        /**
         * The scan needs none of these, so they return empty results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
