/*
 * Dialog button handler that discards all edits in MainActivity. It clears history, redraws the
 * original bitmap onto drawCanvas, and rebuilds editedBitmap as a fresh mutable copy. It then
 * disables undo and redo and clears hasChanges.
 */
package app.ui;

import android.content.DialogInterface;

import com.valtelor.bgchanger.view.MainActivity;

public class ApplyImageListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	public ApplyImageListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.resetHistory();
		activity.drawCanvas.drawBitmap(activity.originalBitmap, 0, 0, null);
		if (activity.editedBitmap != null) {
			// The old edited bitmap is recycled before the field is replaced, so its pixel memory
			// is freed at once.
			activity.editedBitmap.recycle();
			activity.editedBitmap = null;
		}
		// The true flag makes the copy mutable, so later edits can draw into it.
		activity.editedBitmap = activity.originalBitmap.copy(activity.originalBitmap.getConfig(), true);
		activity.touchImageView.invalidate();
		activity.undoButton.setEnabled(false);
		activity.redoButton.setEnabled(false);
		activity.hasChanges = false;
	}
}
