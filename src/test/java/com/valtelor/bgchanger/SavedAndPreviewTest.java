/*
 * Drives the saved-images grid and the preview screen through Robolectric activity controllers,
 * using real PNG files written into the public DCIM Background_Changer folder. Each test first
 * clears static state through TestSupport.resetAppState. It then opens an activity through
 * openSaved or openPreview, which pump the main looper until an adapter is set or a bitmap is
 * shown. Finally it clicks views and checks the intents that the shadow activity recorded. Native
 * graphics mode makes the bitmaps really encode, decode and draw.
 */
package com.valtelor.bgchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.valtelor.bgchanger.view.PreviewImageActivity;
import com.valtelor.bgchanger.view.SavedImagesActivity;
import com.valtelor.bgchanger.view.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The saved-images grid and the preview screen. */
@RunWith(ProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedAndPreviewTest {
    /**
     * Set again in setUp for every test; tests write PNGs into it or leave it absent.
     */
    private File folder;

    @Before
    public void setUp() {
        TestSupport.resetAppState();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Background_Changer");
    }

    private SavedImagesActivity openSaved() {
        SavedImagesActivity activity = Robolectric.buildActivity(SavedImagesActivity.class).setup().get();
        // Pumps the main looper until the activity has attached an adapter, since the tests read
        // paths and counts from that adapter afterwards.
        TestSupport.waitFor(() -> activity.recyclerView.getAdapter() != null);
        return activity;
    }

    private PreviewImageActivity openPreview(String key, String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewImageActivity.class).putExtra(key, path);
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        ImageView image = activity.drawingImageView;
        // Only a BitmapDrawable ends the wait, so any other drawable, or none, keeps the looper
        // pumping until the decode lands or 10 s pass.
        TestSupport.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    @Test
    public void savedImagesListNewestFirstInTwoColumnsAndOpenPreview() throws Exception {
        List<String> listed = new ArrayList<>();
        // The files are written out of time order. With modification times of 1e9, 3e9 and 2e9 ms,
        // newest first is index 1 (3000), then index 2 (2000), then index 0 (1000).
        for (int time : new int[]{1000, 3000, 2000}) {
            File file = TestSupport.writePhoto(new File(folder, "BG_" + time + ".png"), 40, 40, Color.WHITE, TestSupport.red());
            // The long factor matters: 3000 * 1_000_000 is 3e9, which is past int's maximum of
            // 2,147,483,647 and would overflow in int arithmetic.
            assertTrue(file.setLastModified(time * 1_000_000L));
            listed.add(file.getAbsolutePath());
        }
        SavedImagesActivity activity = openSaved();
        assertEquals("newest first", Arrays.asList(listed.get(1), listed.get(2), listed.get(0)), activity.imageAdapter.paths);
        RecyclerView grid = activity.recyclerView;
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getItemDecorationCount());

        // A RecyclerView creates view holders only when it is laid out, so the grid is measured
        // and laid out at 720 by 1280 before position 0 can be found and clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(listed.get(1), preview.getStringExtra("file"));

        activity.toolbar.getChildAt(0).performClick();
        assertTrue("the toolbar arrow goes back", activity.isFinishing());
    }

    @Test
    public void missingOrEmptyFolderGivesEmptyGrid() {
        // The folder does not exist yet here, because setUp creates nothing on disk.
        assertEquals(0, openSaved().imageAdapter.getItemCount());
        folder.mkdirs();
        SavedImagesActivity empty = openSaved();
        // Calls the permission callback by hand with request code 52 and empty arrays, meaning
        // nothing was granted; the grid must stay empty rather than throw.
        empty.onRequestPermissionsResult(52, new String[0], new int[0]);
        assertEquals(0, empty.imageAdapter.getItemCount());
    }

    @Test
    public void previewShowsImageFromEitherExtraAndGoesHomeOrBack() throws Exception {
        File image = TestSupport.writePhoto(new File(folder, "p.png"), 40, 40, Color.WHITE, TestSupport.red());
        openPreview("file", image.getAbsolutePath());
        // Both extras, "file" and "image", must lead to a shown bitmap. Only the second activity
        // is kept for the button checks.
        PreviewImageActivity activity = openPreview("image", image.getAbsolutePath());

        activity.homeButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());
        // Home restarts SplashActivity in a new task and clears the old one, so the screens behind
        // the preview are dropped.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(activity.isFinishing());

        PreviewImageActivity again = openPreview("image", image.getAbsolutePath());
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void ratingDialogOnSecondPreviewOpensStorePage() throws Exception {
        File image = TestSupport.writePhoto(new File(folder, "r.png"), 40, 40, Color.WHITE, TestSupport.red());
        openPreview("image", image.getAbsolutePath());
        // The first preview of a freshly reset app shows no rating dialog; the second preview
        // opened in the same test does.
        assertNull("not on the first session", ShadowDialog.getLatestDialog());
        PreviewImageActivity activity = openPreview("image", image.getAbsolutePath());
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A five-star rating by itself must open the store page and close the dialog, with no
        // further clicks.
        dialog.getRatingBarView().setRating(5f);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.valtelor.bgchanger", store.getDataString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void shareCopiesIntoMediaStoreThenOpensChooserOrDoesNothing() throws Exception {
        File image = TestSupport.writePhoto(new File(folder, "s.png"), 40, 40, Color.WHITE, TestSupport.red());
        PreviewImageActivity activity = openPreview("image", image.getAbsolutePath());
        activity.findViewById(R.id.set).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With the source file deleted there is nothing to copy, so the same click must start no
        // activity.
        image.delete();
        activity.findViewById(R.id.set).performClick();
        assertNull("no copy, nothing shared", shadowOf(activity).getNextStartedActivity());
    }
}
