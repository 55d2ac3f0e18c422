/*
 * Dialog button handler that starts background removal. It closes the dialog and shows loadingView
 * and, if present, progressDialog. It then runs a new RemoveBackgroundTask of MainActivity with no
 * string arguments.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.valtelor.bgchanger.view.MainActivity;

public class StartTaskListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	public StartTaskListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
		activity.loadingView.setVisibility(View.VISIBLE);
		if (activity.progressDialog != null) {
			activity.progressDialog.show();
		}
		activity.new RemoveBackgroundTask(null).execute(new String[0]);
	}
}
