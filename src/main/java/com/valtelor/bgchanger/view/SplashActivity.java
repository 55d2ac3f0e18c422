/*
 * Runs the home screen, with cards for the gallery, the camera and saved photos, a settings popup
 * menu and a banner ad. Each card checks the camera permission and a storage permission (read from
 * Android Q on, write before that). If either is missing, the card requests both under its own
 * code: 103 for the camera, 104 for the gallery and 105 for saved photos. Otherwise it goes ahead,
 * and onRequestPermissionsResult resumes the same action for the matching code. Gallery and camera
 * configure a d.f.a.a.b builder and pass 107 or 106 to its a method. onActivityResult handles
 * those codes by opening MainActivity with the result, while saved photos opens
 * SavedImagesActivity, behind an interstitial when App.instance allows one.
 */
package com.valtelor.bgchanger.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.valtelor.bgchanger.App;
import com.valtelor.bgchanger.R;
import com.google.android.gms.ads.AdView;

import app.network.NetworkUtils;
import app.ui.BaseActivity;
import app.ui.SplashAdListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This activity registers itself as the click listener for the cards and the settings button, so
 * those clicks are routed through onClick's switch on the view id.
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field because the settings popup in onClick is anchored to it.
     */
    public ImageView settingsButton;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping at attach time lets later inflation in onCreate go through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Ids with no matching case fall through the switch and do nothing.
        switch (view.getId()) {

            case R.id.gallery_card:
                boolean hasPermission = true;
                // From Android Q (API 29) on, read storage is checked; below it, write storage is
                // checked. If that one or the camera permission is missing, a request follows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (c.i.c.a.a(this, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED ||
                            c.i.c.a.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                    }
                } else {
                    if (c.i.c.a.a(this, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED ||
                            c.i.c.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                    }
                }
                if (!hasPermission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 104 marks a gallery request; onRequestPermissionsResult picks up from
                        // there, so nothing else runs now.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 104);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                    }

                    hasPermission = false;
                }
                if (hasPermission) {
                    // This runs only when both permissions were already granted at click time.
                    pickFromGallery();
                }

                break;

            case R.id.camera_card:
                boolean hasCameraPermission = true;
                // These are the same two checks as the gallery card, so taking a photo also
                // requires the storage permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (c.i.c.a.a(this, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED ||
                            c.i.c.a.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        hasCameraPermission = false;
                    }
                } else {
                    if (c.i.c.a.a(this, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED ||
                            c.i.c.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        hasCameraPermission = false;
                    }
                }
                if (!hasCameraPermission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 103 marks a camera request; the result handler calls takePhoto once
                        // storage and camera are both granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                    }
                    hasCameraPermission = false;
                }
                if (hasCameraPermission) {
                    takePhoto();
                }

                break;

            case R.id.how_it_work_card:
                // Opens the link with ACTION_VIEW in an app that can handle it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tutorials.example/playlist")));
                break;

            case R.id.instagram_card:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/photo_app")));
                break;

            case R.id.saved_photo_card:
                boolean hasSavedPhotoPermission = true;
                // Viewing saved photos checks the camera permission as well as storage, exactly
                // like the other two cards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (c.i.c.a.a(this, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED ||
                            c.i.c.a.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        hasSavedPhotoPermission = false;
                    }
                } else {
                    if (c.i.c.a.a(this, Manifest.permission.CAMERA) !=
                            PackageManager.PERMISSION_GRANTED ||
                            c.i.c.a.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                    PackageManager.PERMISSION_GRANTED) {
                        hasSavedPhotoPermission = false;
                    }
                }
                if (!hasSavedPhotoPermission) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // 105 marks a saved-photos request, which resumes in
                        // onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 105);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 105);
                    }
                    hasSavedPhotoPermission = false;
                }
                if (hasSavedPhotoPermission) {
                    Intent savedImage = new Intent(this, SavedImagesActivity.class);
                    // When both App.instance checks pass, starting SavedImagesActivity is handed
                    // to showInterstitialThenStart with the prepared intent; otherwise it starts
                    // at once.
                    if (App.instance.hasInterstitialAd() && App.instance.shouldShowInterstitial()) {
                        App.instance.showInterstitialThenStart(this, savedImage, false);
                    } else {
                        startActivity(savedImage);
                    }
                }

                break;

            case R.id.settings:

                // The popup is anchored to the settings button and built anew on each click from
                // the same menu_main resource that the options menu uses.
                PopupMenu popup = new PopupMenu(this, settingsButton);
                popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every branch returns true, including unknown ids, so the popup always
                        // reports the click as handled.
                        switch (item.getItemId()) {

                            case R.id.privacy: {
                                // The privacy dialog has a negative button that opens the policy
                                // page and a positive button that only dismisses the dialog.
                                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                                builder.setTitle(R.string.privacy_policy);
                                builder.setMessage(R.string.privacy_message);
                                builder.setNegativeButton(R.string.privacy_policy_link, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
                                    }
                                });
                                // Set up the buttons

                                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }

                                });
                                AlertDialog show = builder.create();

                                show.show();

                                // The message view exists only after show() has run, which is why
                                // the scrolling setup and button colours come after it; scrolling
                                // lets a long policy text be read inside the dialog.
                                TextView message = show.findViewById(android.R.id.message);
                                message.setScroller(new Scroller(SplashActivity.this));
                                message.setVerticalScrollBarEnabled(true);
                                message.setMovementMethod(new ScrollingMovementMethod());
                                show.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.text_color));
                                show.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.text_color));
                                show.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.text_color));

                            }
                            return true;
                            // These menu items reuse the card ids and open the same links as the
                            // matching onClick cases.
                            case R.id.instagram_card:
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/photo_app")));
                                return true;
                            case R.id.how_it_work_card:
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tutorials.example/playlist")));
                                return true;
                            case R.id.share:
                                // Shares plain text made of the app name and a Play Store listing
                                // link built from getPackageName. FLAG_ACTIVITY_NEW_TASK starts
                                // the receiving app in its own task.
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_SEND);
                                i.putExtra(Intent.EXTRA_TEXT, "Hey check out " + getString(R.string.app_name) + " app at: " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                                i.setType("text/plain");
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                return true;
                        }
                        return true;
                    }
                });
                popup.show();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        FrameLayout gallery = findViewById(R.id.gallery_card);
        FrameLayout camera = findViewById(R.id.camera_card);
        FrameLayout savedPhoto = findViewById(R.id.saved_photo_card);

        TextView galleryTxt = findViewById(R.id.gallery_txt);
        TextView cameraTxt = findViewById(R.id.camera_txt);
        TextView instagramTxt = findViewById(R.id.instagram_txt);
        TextView savedTxt = findViewById(R.id.saved_txt);
        TextView howTxt = findViewById(R.id.how_txt);

        RelativeLayout root = findViewById(R.id.root);
        settingsButton = findViewById(R.id.settings);

        camera.setOnClickListener(this);
        gallery.setOnClickListener(this);
        savedPhoto.setOnClickListener(this);

        settingsButton.setOnClickListener(this);

        AdView adView = findViewById(R.id.adView);

        // An ad is requested only when connected; offline the banner is set GONE and takes no
        // room.
        if (NetworkUtils.isConnected(this)) {
            d.g.b.a.a.f.a adRequestBuilder = new d.g.b.a.a.f.a();
            d.g.b.a.a.f adRequest = new d.g.b.a.a.f(adRequestBuilder);
            ArrayList<String> testDeviceIds = new ArrayList<>();
            List testDeviceList =  Arrays.asList(getString(R.string.test_device));
            testDeviceIds.clear();
            if (testDeviceList != null) {
                testDeviceIds.addAll(testDeviceList);
            }
            adView.a(adRequest);
            adView.setAdListener(new SplashAdListener(this, adView));
        }else {
            adView.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Privacy and share chosen from the action-bar menu only show a toast; other ids go to the
        // default handling.
        switch (item.getItemId()) {
            case R.id.privacy:
            case R.id.share:
                Toast.makeText(this, "ic_popup_sync selected", Toast.LENGTH_SHORT).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes match those issued in onClick. App.checkStoragePermission decides the
        // outcome, and for the camera (103) the camera grant too; grantResults is not read.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 103:
                // The camera code needs both storage and camera, while the other two codes need
                // storage only. So granting storage but denying camera after a gallery request
                // (104) still opens the gallery.
                if (!App.checkStoragePermission(this) || c.i.c.a.a(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    // On denial only a toast is shown, and the user must tap the card again to
                    // retry.
                    Toast.makeText(this, R.string.storage_permission_not_granted, Toast.LENGTH_SHORT).show();

                } else {
                    takePhoto();
                }
                break;

            case 104:
                if (!App.checkStoragePermission(this)) {

                    Toast.makeText(this, R.string.storage_permission_not_granted, Toast.LENGTH_SHORT).show();

                } else {
                    pickFromGallery();
                }
                break;
            case 105:
                if (!App.checkStoragePermission(this)) {

                    Toast.makeText(this, R.string.storage_permission_not_granted, Toast.LENGTH_SHORT).show();
                } else {
                    // This makes the same interstitial-or-direct-start choice as the
                    // saved_photo_card case in onClick.
                    Intent savedImage = new Intent(this, SavedImagesActivity.class);
                    if (App.instance.hasInterstitialAd() && App.instance.shouldShowInterstitial()) {
                        App.instance.showInterstitialThenStart(this, savedImage, false);
                    } else {
                        startActivity(savedImage);
                    }
                }
                break;
            default:
                // Ignore all other requests.
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called from the gallery card in onClick and from the 104 permission result, in each case
     * after storage has been found granted.
     */
    public final void pickFromGallery() {
        // Configured for the gallery with PNG and JPEG types; 107 is the code that
        // onActivityResult handles for this pick.
        d.f.a.a.b.a builder = d.f.a.a.b.a(this);
        builder.c = true;
        builder.a = d.f.a.a.d.a.GALLERY;
        String[] mimeTypes = new String[]{"image/png", "image/jpg", "image/jpeg"};
        builder.b = mimeTypes;
        // Uses the same maximum size as takePhoto.
        builder.d = MainActivity.MAX_WIDTH;
        builder.e = MainActivity.MAX_HEIGHT;
        builder.a(107);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled pick or photo leaves the screen as it
        // is.
        if (resultCode == RESULT_OK) {


            switch (requestCode) {

                // Camera (106) and gallery (107) results are handled the same way, and other codes
                // are ignored.
                case 106: {

                    Uri realUri = data.getData();
                    // MainActivity gets both forms: the String from c.u.a.h under the "image"
                    // extra, and the original uri as the intent's data.
                    String file = c.u.a.h(this, realUri);
                    Intent previewImage = new Intent(this, MainActivity.class);
                    previewImage.putExtra("image", file);
                    previewImage.setData(realUri);
                    startActivity(previewImage);

                }
                break;
                case 107: {

                    Uri realUri = data.getData();
                    String file = c.u.a.h(this, realUri);
                    Intent previewImage = new Intent(this, MainActivity.class);
                    previewImage.putExtra("image", file);
                    previewImage.setData(realUri);
                    startActivity(previewImage);

                }
                break;

            }
        }
    }

    /**
     * Called from the camera card in onClick and from the 103 permission result, in each case
     * after camera and storage have been found granted.
     */
    public final void takePhoto() {
        d.f.a.a.b.a builder = d.f.a.a.b.a(this);
        builder.c = true;
        builder.a = d.f.a.a.d.a.CAMERA;
        // getExternalFilesDir(DIRECTORY_PICTURES) gives the app-specific Pictures folder, whose
        // path goes on builder.f. The size limits are MainActivity's, as in pickFromGallery, and
        // 106 is the code that onActivityResult handles for this capture.
        builder.f = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        builder.d = MainActivity.MAX_WIDTH;
        builder.e = MainActivity.MAX_HEIGHT;
        builder.a(106);
    }
}
