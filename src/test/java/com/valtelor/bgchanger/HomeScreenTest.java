/*
 * Tests SplashActivity, the home screen, rebuilt after an app-state reset for each test. A card
 * clicked without permission first requests CAMERA and READ_EXTERNAL_STORAGE under code 103, 104
 * or 105; once that is granted, the gallery and camera cards launch ImagePickerActivity, whose
 * result returns to the home screen and opens MainActivity with a scaled copy of the photo.
 * clickAndGrant and finishPicking carry those two steps. The remaining tests cover denied
 * permissions, the interstitial shown before every second opening of saved photos, offline
 * behaviour and the settings popup.
 */
package com.valtelor.bgchanger;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valtelor.bgchanger.view.MainActivity;
import com.valtelor.bgchanger.view.SavedImagesActivity;
import com.valtelor.bgchanger.view.SplashActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.network.ClickSettings;
import d.f.a.a.ImagePickerActivity;

/** The home screen's gallery, camera, saved-photo cards and settings popup. */
@RunWith(ProvidersTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    private Context app;
    private SplashActivity splash;

    @Before
    public void setUp() {
        TestSupport.resetAppState();
        app = RuntimeEnvironment.getApplication();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void grantAll() {
        // Grants in the shadow application so later permission checks pass; the result callback
        // still has to be called by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    /** Clicks a card without permission, checks the request, then answers it granted. */
    private void clickAndGrant(int card, int code) {
        splash.findViewById(card).performClick();
        // The permission request is recorded as an activity started for result with the card's
        // code; clearing it means the next started activity is the one the grant opens.
        assertEquals(code, shadowOf(splash).getNextStartedActivityForResult().requestCode);
        shadowOf(splash).clearNextStartedActivities();
        // Both permissions are requested together, even for the saved-photos card.
        assertArrayEquals(new String[]{CAMERA, READ_EXTERNAL_STORAGE}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        grantAll();
        splash.onRequestPermissionsResult(code, new String[]{CAMERA, READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /** The picker's result goes back to the home screen, which opens the editor with the photo. */
    private Intent finishPicking(IntentForResult pick, Activity picker) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Delivers the picker's result against the original request, so the home screen's
        // onActivityResult runs.
        shadowOf(splash).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent editor = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(editor.getStringExtra("image"), size);
        // Whatever the source, the copy passed on fits within 1080x1920.
        assertTrue(size.outWidth <= 1080 && size.outHeight <= 1920 && size.outWidth > 0);
        // The photo path travels both as the image extra and as a file Uri in the data.
        assertEquals(Uri.fromFile(new File(editor.getStringExtra("image"))), editor.getData());
        return editor;
    }

    @Test
    public void galleryPicksScaledPhotoIntoEditor() throws Exception {
        clickAndGrant(R.id.gallery_card, 104);
        IntentForResult pick = shadowOf(splash).getNextStartedActivityForResult();
        // After the grant, the gallery card opens the picker with request code 107.
        assertEquals(107, pick.requestCode);
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        assertArrayEquals(new String[]{"image/png", "image/jpg", "image/jpeg"}, system.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // 2160 px is wider than the 1080 limit, so this photo must be scaled down.
        File photo = TestSupport.writePhoto(new File(app.getCacheDir(), "big.png"), 2160, 1000, Color.WHITE, TestSupport.red());
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = finishPicking(pick, picker);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(editor.getStringExtra("image"), size);
        // Scaling keeps the aspect ratio: halving 2160x1000 to fit 1080 wide gives 1080x500.
        assertEquals(1080, size.outWidth);
        assertEquals(500, size.outHeight);
    }

    @Test
    public void cameraShootsIntoAppPicturesThenEditor() throws Exception {
        clickAndGrant(R.id.camera_card, 103);
        IntentForResult pick = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(106, pick.requestCode);
        Activity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick.intent).setup().get();
        IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture goes to a Uri under the app's own authority; the test writes the shot there
        // itself, as a camera app would.
        assertEquals("com.valtelor.bgchanger.provider", output.getAuthority());
        File shot = TestSupport.writePhoto(new File(app.getCacheDir(), "shot.png"), 300, 400, Color.WHITE, TestSupport.red());
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(shot.toPath()));
        }
        // The camera returns no data intent, so the picker has to read the photo from the output
        // Uri it chose.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent editor = finishPicking(pick, picker);
        String pictures = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // Camera photos are kept in the app's external Pictures directory.
        assertTrue(editor.getStringExtra("image").startsWith(pictures));
    }

    @Test
    public void deniedPermissionShowsToastAndOpensNothing() {
        // A denial shows the same toast for all three codes.
        for (int code : new int[]{103, 104, 105}) {
            splash.onRequestPermissionsResult(code, new String[]{CAMERA, READ_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            assertEquals(app.getString(R.string.storage_permission_not_granted), ShadowToast.getTextOfLatestToast());
        }
        // With storage granted but the camera denied, code 103 still starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(103, new String[]{CAMERA, READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull("no camera without its grant", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void savedPhotosOpenDirectlyThenEverySecondTimeAfterInterstitial() {
        // The interstitial must be loaded first, or the second click would have nothing to show.
        TestSupport.waitFor(() -> App.instance.hasInterstitialAd());
        clickAndGrant(R.id.saved_photo_card, 105);
        assertEquals(SavedImagesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash.findViewById(R.id.saved_photo_card).performClick();
        // The second opening waits for the ad: nothing is started yet, and the flag is set while
        // the ad is up.
        assertNull("waits for the interstitial", shadowOf(splash).getNextStartedActivity());
        assertTrue(ClickSettings.interstitialShowing);
        // Running the queue closes the ad, which opens saved photos, clears the flag and loads
        // another interstitial.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SavedImagesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ClickSettings.interstitialShowing);
        assertTrue("the next interstitial is loaded", App.instance.hasInterstitialAd());

        // The third opening is direct again, so the ad comes every second time.
        splash.findViewById(R.id.saved_photo_card).performClick();
        assertEquals(SavedImagesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineHidesBannerAndOpensSavedPhotosDirectly() {
        TestSupport.waitFor(() -> App.instance.hasInterstitialAd());
        // The home screen is rebuilt with no active network so it reads the offline state on
        // creation.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.adView).getVisibility());
        grantAll();
        splash.findViewById(R.id.saved_photo_card).performClick();
        // Both clicks open saved photos directly, and the loaded interstitial stays unused.
        splash.findViewById(R.id.saved_photo_card).performClick();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        assertNotNull("no interstitial shown offline", shadowOf(splash).getNextStartedActivity());
        assertTrue(App.instance.hasInterstitialAd());
    }

    @Test
    public void settingsPopupOffersPrivacyShareAndLinks() {
        splash.findViewById(R.id.settings).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Items are invoked through the listener, without showing the popup.
        PopupMenu.OnMenuItemClickListener menu = shadowOf(popup).getOnMenuItemClickListener();

        assertTrue(menu.onMenuItemClick(popup.getMenu().findItem(R.id.privacy)));
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // The privacy message scrolls, and all three buttons use text_color.
        TextView message = privacy.findViewById(android.R.id.message);
        assertTrue(message.getMovementMethod() instanceof ScrollingMovementMethod);
        int textColor = app.getColor(R.color.text_color);
        for (int which : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL}) {
            assertEquals(textColor, privacy.getButton(which).getCurrentTextColor());
        }
        // The negative button shows the policy link text and, once the looper runs, opens it with
        // ACTION_VIEW.
        Button link = privacy.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(app.getString(R.string.privacy_policy_link), link.getText().toString());
        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privacy.isShowing());

        menu.onMenuItemClick(popup.getMenu().findItem(R.id.share));
        Intent share = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text names the app and ends with the details query for this package.
        assertTrue(text.contains(app.getString(R.string.app_name)) && text.endsWith("details?id=com.valtelor.bgchanger"));

        // These card ids also serve as menu items, and each opens a view intent.
        for (int link2 : new int[]{R.id.instagram_card, R.id.how_it_work_card}) {
            menu.onMenuItemClick(popup.getMenu().findItem(link2));
            assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());
        }
        // Through onOptionsItemSelected, the share item only shows this toast and returns true.
        assertTrue(splash.onOptionsItemSelected(popup.getMenu().findItem(R.id.share)));
        assertEquals("ic_popup_sync selected", ShadowToast.getTextOfLatestToast());
    }
}
