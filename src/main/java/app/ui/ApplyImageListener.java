package app.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.valtelor.bgchanger.view.MainActivity;

/**
 * Discards all edits. It redraws the original onto the canvas, replaces the edited copy and
 * disables undo and redo.
 */
public class ApplyImageListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;

	public ApplyImageListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		activity.resetHistory();
		Canvas canvas = activity.drawCanvas;
		Bitmap b = activity.originalBitmap;
		float f = 0.0f;
		canvas.drawBitmap(b, f, f, null);
		if (activity.editedBitmap != null) {
			// The old edited bitmap is recycled first to release its pixel memory before the new
			// copy is made.
			activity.editedBitmap.recycle();
			activity.editedBitmap = null;
		}
		Bitmap b2 = activity.originalBitmap;
		// This is a mutable copy, so later edits never touch originalBitmap.
		activity.editedBitmap = b2.copy(b2.getConfig(), true);
		activity.touchImageView.invalidate();
		activity.undoButton.setEnabled(false);
		activity.redoButton.setEnabled(false);
		activity.hasChanges = false;
	}
}
