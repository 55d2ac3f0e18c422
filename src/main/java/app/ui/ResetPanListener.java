/*
 * Switches MainActivity to pan. It enables panning on the image view, sets panMode and selects
 * TOOL_PAN. It then sets brushView to mode 0 and redraws it.
 */
package app.ui;

import android.view.View;

import com.valtelor.bgchanger.view.MainActivity;

public class ResetPanListener implements View.OnClickListener {
	public final MainActivity activity;

	public ResetPanListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.touchImageView.setPan(true);
		activity.panMode = true;
		activity.selectTool(MainActivity.TOOL_PAN);
		activity.brushView.setMode(0);
		activity.brushView.invalidate();
	}
}
