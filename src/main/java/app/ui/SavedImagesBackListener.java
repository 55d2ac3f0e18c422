/*
 * Click handler that runs SavedImagesActivity's normal back behavior, the same as the system back
 * button.
 */
package app.ui;

import android.view.View;

import com.valtelor.bgchanger.view.SavedImagesActivity;

public class SavedImagesBackListener implements View.OnClickListener {
	public final SavedImagesActivity activity;

	public SavedImagesBackListener(final SavedImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
