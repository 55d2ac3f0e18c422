/*
 * Click handler that runs the activity's normal back behavior, the same as the system back button.
 */
package app.ui;

import android.view.View;

import com.valtelor.bgchanger.view.ChangeBGActivity;

public class ChangeBGBackListener implements View.OnClickListener {
	public final ChangeBGActivity activity;

	public ChangeBGBackListener(final ChangeBGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.onBackPressed();
	}
}
