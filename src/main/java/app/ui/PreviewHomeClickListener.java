/*
 * Click handler that restarts the app from SplashActivity and finishes the preview screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.valtelor.bgchanger.view.PreviewImageActivity;
import com.valtelor.bgchanger.view.SplashActivity;

public class PreviewHomeClickListener implements View.OnClickListener {
	public final PreviewImageActivity activity;

	public PreviewHomeClickListener(final PreviewImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(activity, SplashActivity.class);
		// CLEAR_TASK with NEW_TASK removes every activity in the current task, so back from the
		// splash screen does not return here.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
