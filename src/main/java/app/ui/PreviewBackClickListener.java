/*
 * Click handler that runs PreviewImageActivity's normal back behavior, the same as the system back
 * button.
 */
package app.ui;

import android.view.View;

import com.valtelor.bgchanger.view.PreviewImageActivity;

public class PreviewBackClickListener implements View.OnClickListener {
	public final PreviewImageActivity activity;

	public PreviewBackClickListener(final PreviewImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
