/*
 * onCreate decodes the cutout path from the intent into the static sourceBitmap and shows it. It
 * then wires the background list, the colour and save buttons and the banner, and calls reload to
 * fetch picture entries. Chosen backgrounds arrive through BackgroundAdapter.BackgroundLoadTask,
 * which reads sourceBitmap for its size and sets backgroundBitmap and backgroundView; the save
 * button passes composeImage's result to SaveImageTask. sourceBitmap must be set before any
 * background load or save, which onCreate ensures by finishing early when decoding fails. Back
 * presses go through a confirm dialog instead of closing the screen directly.
 */
package com.valtelor.bgchanger.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.bgchanger.R;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import app.adapter.BackgroundAdapter;
import app.colors.ColorPickerFragment;
import app.network.NetworkUtils;
import app.permission.PermissionActivity;
import app.ui.ChangeBGActivityHolder;
import app.ui.ChangeBGAdListener;
import app.ui.ChangeBGBackListener;
import app.ui.ChangeBGCancelListener;
import app.ui.ChangeBGFlingListener;
import app.ui.ChangeBGReloadListener;
import app.ui.DismissDialogListener;
import app.ui.SaveImageTask;
import app.ui.SelectionResultHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the cutout ("sticker_image") over a background of the same size, chosen from the
 * database's background pictures or from a colour, and saves the composition as a PNG.
 */
public class ChangeBGActivity extends PermissionActivity implements ColorPickerFragment.ColorPickListener {

    /**
     * Path of the cutout PNG this screen was opened with.
     */
    public static String FILE_PATH;
    /**
     * The cutout, decoded as ARGB_8888. Backgrounds are made at its size.
     */
    public static Bitmap sourceBitmap;

    public Toolbar toolbar;
    public ImageViewTouch mainImage;
    public ImageViewTouch backgroundView;
    public StickerView stickerView;
    public RecyclerView backgroundRecycler;
    /**
     * Null until a picture or colour is chosen; the saved image is then the cutout alone.
     */
    public Bitmap backgroundBitmap;
    /**
     * Passed as this same object to BackgroundAdapter, so the field must keep this instance;
     * replacing it would leave the adapter showing the old list.
     */
    public ArrayList<String> backgroundList = new ArrayList<>();
    public BackgroundAdapter backgroundAdapter;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bg);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow));
        toolbar.setNavigationOnClickListener(new ChangeBGBackListener(this));

        mainImage = findViewById(R.id.main_image);
        backgroundView = findViewById(R.id.background_view);
        stickerView = findViewById(R.id.sticker_view);

        FILE_PATH = getIntent().getStringExtra("sticker_image");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null for a missing or unreadable file, which ends in the same exit as
        // a missing extra.
        sourceBitmap = FILE_PATH == null ? null : BitmapFactory.decodeFile(FILE_PATH, options);
        if (sourceBitmap == null) {
            Toast.makeText(this, R.string.select_true_image, Toast.LENGTH_SHORT).show();
            // finish plus return skips the views' images, the adapter, the ad and the network
            // request, since the screen is closing anyway.
            finish();
            return;
        }
        // Both views have the same size and get bitmaps of the same size with FIT_TO_SCREEN, so
        // the background lies exactly under the cutout.
        mainImage.setImageBitmap(sourceBitmap);
        mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        mainImage.setFlingListener(new ChangeBGFlingListener(this));
        backgroundView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

        backgroundRecycler = findViewById(R.id.backgrounds);
        // Horizontal and not reversed: the first list entry is the leftmost.
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        backgroundAdapter = new BackgroundAdapter(this, backgroundList);
        // The listener must be a ChangeBGActivityHolder, since the adapter casts it to one to
        // reach this activity.
        backgroundAdapter.listener = new ChangeBGActivityHolder(this);
        backgroundRecycler.setAdapter(backgroundAdapter);

        Button colorButton = findViewById(R.id.color_button);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerFragment fragment = new ColorPickerFragment();
                // The fragment reports the picked colour back to this activity through
                // ColorPickListener.
                fragment.listener = ChangeBGActivity.this;
                fragment.show(getSupportFragmentManager(), "color_picker");
            }
        });
        Button saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // composeImage runs here, on the main thread and at tap time, so the saved image
                // holds whatever background was set at that moment.
                new SaveImageTask(ChangeBGActivity.this) {
                }.execute(composeImage());
            }
        });

        AdView adView = findViewById(R.id.adView);
        if (NetworkUtils.isConnected(this)) {
            d.g.b.a.a.f.a adRequestBuilder = new d.g.b.a.a.f.a();
            d.g.b.a.a.f adRequest = new d.g.b.a.a.f(adRequestBuilder);
            ArrayList<String> testDeviceIds = new ArrayList<>();
            List testDeviceList = Arrays.asList(getString(R.string.test_device));
            testDeviceIds.clear();
            if (testDeviceList != null) {
                testDeviceIds.addAll(testDeviceList);
            }
            adView.a(adRequest);
            adView.setAdListener(new ChangeBGAdListener(this, adView));
        } else {
            // Without a network the banner is hidden rather than left empty.
            adView.setVisibility(View.GONE);
        }

        // Runs last, once the adapter is attached, so the entries the database delivers have a
        // list and an adapter to land in.
        reload();
    }

    /**
     * Loads the background list when a network is there; otherwise asks to try again or leave.
     */
    public void reload() {
        // addValueEventListener keeps listening: SelectionResultHandler is called with the current
        // data and again each time the backgrounds node changes, not just once.
        if (NetworkUtils.isConnected(this)) {
            FirebaseDatabase.getInstance().getReference("backgrounds")
                    .addValueEventListener(new SelectionResultHandler(this));
        } else {
            // setCancelable(false) means neither back nor an outside tap closes it, so the user
            // must pick reload or leave.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.change_bg_offline_title)
                    .setMessage(R.string.change_bg_offline_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.change_bg_reload, new ChangeBGReloadListener(this))
                    .setNegativeButton(R.string.change_bg_leave, new ChangeBGCancelListener(this))
                    .show();
        }
    }

    /**
     * The background (if any) with the cutout drawn over it, both at the cutout's size.
     */
    public Bitmap composeImage() {
        // Example: a 720x1280 cutout gives a 720x1280 canvas. A background of any size is scaled
        // into the full Rect, while the cutout is drawn 1:1 at the origin, so the output always
        // has the cutout's exact size and the background shows through the cutout's transparent
        // pixels.
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        Bitmap composed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composed);
        // With no background, the result stays transparent wherever the cutout is transparent.
        if (backgroundBitmap != null) {
            canvas.drawBitmap(backgroundBitmap, null, new Rect(0, 0, width, height), null);
        }
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        return composed;
    }

    /**
     * Writes the bitmap as a PNG named with the time into DCIM/Background_Changer and returns its
     * path (null when it could not be written). openPreview opens PreviewImageActivity on it.
     */
    public String saveImage(Bitmap bitmap, boolean openPreview) {
        // A public DCIM folder, so the result sits alongside camera photos. The result of mkdirs
        // is not checked; a folder that can't be made surfaces as the IOException below.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Background_Changer");
        dir.mkdirs();
        // The millisecond clock in the name keeps repeated saves from overwriting each other.
        File file = new File(dir, "BG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and keeps the alpha channel; the quality value is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.change_bg_save_failed, Toast.LENGTH_SHORT).show();
            return null;
        }
        // Scanning adds the new file to the media store so galleries list it without waiting for a
        // rescan.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        if (openPreview) {
            Intent intent = new Intent(this, PreviewImageActivity.class);
            intent.putExtra("image", file.getAbsolutePath());
            startActivity(intent);
        }
        return file.getAbsolutePath();
    }

    @Override
    public void onBackPressed() {
        // Overriding without calling super means back never closes this screen by itself; only the
        // dialog's buttons decide.
        new AlertDialog.Builder(this)
                .setTitle(R.string.change_bg_leave_title)
                .setMessage(R.string.change_bg_leave_message)
                .setPositiveButton(R.string.change_bg_leave, new ChangeBGCancelListener(this))
                .setNegativeButton(R.string.change_bg_stay, new DismissDialogListener(this))
                .show();
    }
}
