package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.valtelor.bgchanger.view.PreviewImageActivity;

/**
 * A rating that clears the dialog's threshold opens the app's store page and closes the dialog.
 */
public class RateDialogRatingListener implements RatingDialog.Builder.RatingThresholdClearedListener {
	public final PreviewImageActivity activity;

	public RateDialogRatingListener(final PreviewImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
		ratingDialog.dismiss();
	}
}
