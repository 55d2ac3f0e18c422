/*
 * Dialog button handler that asks ChangeBGActivity to reload, leaving the dialog itself to its
 * default closing.
 */
package app.ui;

import android.content.DialogInterface;

import com.valtelor.bgchanger.view.ChangeBGActivity;

public class ChangeBGReloadListener implements DialogInterface.OnClickListener {
	public final ChangeBGActivity activity;

	public ChangeBGReloadListener(final ChangeBGActivity activity ){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.reload();
	}
}
