/*
 * Click handler that runs MainActivity's normal back behavior, the same as the system back button.
 */
package app.ui;

import android.view.View;

import com.valtelor.bgchanger.view.MainActivity;

public class MainBackListener implements View.OnClickListener {
	public final MainActivity activity;

	public MainBackListener(final MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
