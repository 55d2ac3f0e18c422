/*
 * Handles a rating below RatingDialog's threshold by closing the dialog, with nothing sent or
 * stored.
 */
package app.ui;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.valtelor.bgchanger.view.PreviewImageActivity;

/**
 * A rating below the threshold only closes the dialog.
 */
public class RateDialogLaterListener implements RatingDialog.Builder.RatingThresholdFailedListener {
	public final PreviewImageActivity activity;

	public RateDialogLaterListener(final PreviewImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onThresholdFailed(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {
		ratingDialog.dismiss();
	}
}
