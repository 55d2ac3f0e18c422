/*
 * Shows one image from a file path with a toolbar, a shaking share button, a rating prompt and a
 * banner ad. All setup happens in onCreate. It shows the rating dialog and wires the toolbar. It
 * then reads the path from the launching intent's "image" extra, or from its "file" extra when
 * "image" is absent, loads that file with Picasso and passes the same path to the share listener.
 * The banner is requested only when NetworkUtils reports a connection and is hidden otherwise.
 */
package com.valtelor.bgchanger.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valtelor.bgchanger.R;
import com.google.android.gms.ads.AdView;

import app.permission.PermissionActivity;
import app.ui.PreviewBackClickListener;
import app.ui.PreviewAdListener;
import app.ui.PreviewHomeClickListener;
import app.ui.RateDialogLaterListener;
import app.ui.RateDialogRatingListener;
import app.ui.ShareImageClickListener;
import app.network.NetworkUtils;
import d.g.b.a.a.f;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreviewImageActivity extends PermissionActivity  {
    public ImageView drawingImageView;
    public ImageView homeButton;
    public Toolbar toolbar;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping has to happen here, before the context is attached, so that views inflated
        // later in onCreate go through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the platform's default back behaviour does not run and
        // BackPressHelper alone decides what happens.
        BackPressHelper.handleBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);

        // The rating prompt is built and shown on each onCreate, and session(2) and the threshold
        // are left to the library to apply. A rating that clears the threshold goes to
        // RateDialogRatingListener and one that fails it goes to RateDialogLaterListener.
        RatingDialog.Builder builder = new RatingDialog.Builder(this);
        builder.icon(getResources().getDrawable(R.drawable.logo));
        builder.session(2);
        builder.title(getString(R.string.new_rate_dialog_title));
        builder.titleTextColor(R.color.black);
        builder.positiveButtonText(getString(R.string.new_rate_dialog_later));
        builder.negativeButtonText("Never");
        builder.positiveButtonTextColor(R.color.text_color);
        builder.negativeButtonTextColor(R.color.light_red);
        builder.ratingBarColor(R.color.yellow_color_picker);
        builder.onThresholdCleared(new RateDialogRatingListener(this));
        builder.onThresholdFailed(new RateDialogLaterListener(this));
        new RatingDialog(this, builder).show();

        drawingImageView = findViewById(R.id.drawingImageView);
        homeButton = findViewById(R.id.home);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before;
        // moving these calls above it would throw a NullPointerException.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow));
        toolbar.setNavigationOnClickListener(new PreviewBackClickListener(this));

        final Intent intent = getIntent();
        if (intent != null) {

            String image = intent.getStringExtra("image");
            // "image" wins when both extras are present. The chosen path stays in image, so the
            // share button below gets the same file that is displayed.
            if (image != null) {
                RequestCreator request = Picasso.get().load(new File(image));
                request.placeholder(R.color.text_color);
                // The text_color resource fills the view until the file loads; the null callback
                // means success or failure of the load is not reported back.
                request.into(drawingImageView, null);
            } else {
                image = intent.getStringExtra("file");
                RequestCreator request = Picasso.get().load(new File(image));
                request.placeholder(R.color.text_color);
                request.into(drawingImageView, null);
            }

            ImageButton save = findViewById(R.id.set);
            save.setOnClickListener(new ShareImageClickListener(this, image));
            Animation mAnimation = AnimationUtils.loadAnimation(save.getContext(), R.anim.shake);
            // The 300 ms value overrides the duration in the shake resource, and the animation
            // starts as soon as the screen is created.
            mAnimation.setDuration(300);
            save.startAnimation(mAnimation);

            AdView adView = findViewById(R.id.adView);

            // When offline no ad request is made, and GONE removes the banner from the layout so
            // it takes no space.
            if (NetworkUtils.isConnected(this)) {
                f.a adRequestBuilder = new f.a();
                f adRequest = new f(adRequestBuilder);
                ArrayList<String> testDeviceIds = new ArrayList<>();
                List testDeviceList =  Arrays.asList(getString(R.string.test_device));
                testDeviceIds.clear();
                if (testDeviceList != null) {
                    testDeviceIds.addAll(testDeviceList);
                }
                adView.a(adRequest);
                adView.setAdListener(new PreviewAdListener(this, adView));
            }else {
                adView.setVisibility(View.GONE);
            }
        }

        // This is set outside the intent check, so the home button works even when no intent is
        // present.
        homeButton.setOnClickListener(new PreviewHomeClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
