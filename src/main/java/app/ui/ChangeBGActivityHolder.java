/*
 * Holds the ChangeBGActivity for BackgroundAdapter's background click listener and adds no methods
 * of its own.
 */
package app.ui;

import com.valtelor.bgchanger.view.ChangeBGActivity;

import app.adapter.BackgroundAdapter;

public class ChangeBGActivityHolder implements BackgroundAdapter.OnBackgroundClickListener {
	public final ChangeBGActivity activity;

	public ChangeBGActivityHolder(final ChangeBGActivity activity){
		this.activity = activity;
	}
}
