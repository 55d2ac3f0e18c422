/*
 * Shows the files in the public DCIM Background_Changer folder as a two-column grid, newest first,
 * above a banner ad. onCreate sets up the toolbar, the ad, the grid and its adapter, then runs an
 * ImageLoadTask. That task shows the progress bar, lists the folder on a background thread and
 * sorts it by modification time into imagePaths. Back on the main thread it reverses the list,
 * hands it to the adapter and attaches the adapter, so the grid stays empty until then. imagePaths
 * is written in the background step and read in the main-thread step, and AsyncTask runs them in
 * that order.
 */
package com.valtelor.bgchanger.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelor.bgchanger.R;
import com.google.android.gms.ads.AdView;

import app.adapter.SavedImagesAdapter;
import app.adapter.SpacingItemDecoration;
import app.network.NetworkUtils;
import app.permission.PermissionActivity;
import app.ui.SavedImagesAdListener;
import app.ui.SavedImagesBackListener;
import app.ui.SavedImagesHolder;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SavedImagesActivity extends PermissionActivity {

    public static final int START_POSITION = 0;
    public RecyclerView recyclerView;
    public ProgressBar progressbar;

    public SavedImagesAdapter imageAdapter;

    public Toolbar toolbar;
    private ArrayList<String> bPaths = new ArrayList<>();
    private ArrayList<String> savedPath = new ArrayList<>();
    /**
     * Each load replaces this list as a whole; after onPostExecute the adapter's paths field
     * refers to this same list object, not a copy.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * -1 means no load has finished yet; since a list size is never negative, the first load
     * always changes it.
     */
    public int lastImageCount = -1;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        BackPressHelper.handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_image);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow));
        toolbar.setNavigationOnClickListener(new SavedImagesBackListener(this));

        AdView adView = findViewById(R.id.adView);

        // An ad is requested only when connected; offline the banner is set GONE and takes no room
        // in the layout.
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
            adView.setAdListener(new SavedImagesAdListener(this, adView));
        }else {
            adView.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.backgrounds);
        progressbar = findViewById(R.id.progressBar);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacingInPixels));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip a
        // full relayout when items change.
        recyclerView.setHasFixedSize(true);

        imageAdapter = new SavedImagesAdapter(this);
        // The listener is set on the adapter before the adapter is attached in onPostExecute.
        imageAdapter.listener = new SavedImagesHolder(this);

        // An AsyncTask instance can be executed only once, so a new one is created on each
        // onCreate.
        ImageLoadTask loadTask = new ImageLoadTask();
        loadTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... unused) {

            ArrayList<String> paths = new ArrayList<>();
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+File.separator+"Background_Changer").toString());
            // listFiles returns null when the folder is missing or unreadable; the list then stays
            // empty and the grid shows no items. Every entry in the folder is listed, with no
            // filter on file type.
            File[] files = dir.listFiles();
            if (files != null) {
                // Oldest first, so that the reverse in onPostExecute gives newest first.
                Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
                // For modification times 300, 100 and 200, the order here becomes 100, 200, 300,
                // and after the reverse in onPostExecute it becomes 300, 200, 100. Long.compare
                // avoids the overflow that subtracting the two times could cause.
                for (File file : files) {
                    paths.add(file.getAbsolutePath());
                }
                Log.d("SavedImagesActivity", "" + paths.size());
            }

            // The field is set only after the list is complete, so the main thread never sees a
            // half-built list.
            imagePaths = paths;

            return (null);
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            progressbar.setVisibility(View.GONE);

            if (lastImageCount != imagePaths.size()) {
                lastImageCount = imagePaths.size();
            }

            Log.i("SavedImagesActivity", "onPostExecute: All:"+imagePaths.size());
            Log.i("SavedImagesActivity", "onPostExecute: Fav:"+imagePaths.size());

            // newest images first
            Collections.reverse(imagePaths);
            imageAdapter.paths = imagePaths;
            // Attaching the adapter only after paths is set means the first bind already sees the
            // full newest-first list.
            recyclerView.setAdapter(imageAdapter);

        }
    }

}
