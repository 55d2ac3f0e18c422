/*
 * Dialog button handler that dismisses its dialog; dismiss, unlike cancel, does not fire an
 * OnCancelListener.
 */
package app.ui;

import android.content.DialogInterface;

import com.valtelor.bgchanger.view.ChangeBGActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

	public DismissDialogListener(final ChangeBGActivity activity){
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
