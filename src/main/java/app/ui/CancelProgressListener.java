/*
 * Dialog button handler that cancels its dialog; the activity passed to the constructor is not
 * stored.
 */
package app.ui;

import android.content.DialogInterface;

import com.valtelor.bgchanger.view.MainActivity;

public class CancelProgressListener implements DialogInterface.OnClickListener {
	public CancelProgressListener(final MainActivity activity){
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.cancel();
	}
}
