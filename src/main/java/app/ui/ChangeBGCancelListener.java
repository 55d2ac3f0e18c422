/*
 * Dialog button handler that finishes the whole ChangeBGActivity rather than just closing the
 * dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.valtelor.bgchanger.view.ChangeBGActivity;

public class ChangeBGCancelListener implements DialogInterface.OnClickListener {
	public final ChangeBGActivity activity;

	public ChangeBGCancelListener(final ChangeBGActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.finish();
	}
}
