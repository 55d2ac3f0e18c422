/*
 * Holds the SavedImagesActivity for SavedImagesAdapter's image click listener and adds no methods
 * of its own.
 */
package app.ui;

import com.valtelor.bgchanger.view.SavedImagesActivity;

import app.adapter.SavedImagesAdapter;

public class SavedImagesHolder implements SavedImagesAdapter.OnImageClickListener {
	public final SavedImagesActivity activity;

	public SavedImagesHolder(final SavedImagesActivity activity){
		this.activity = activity;
	}
}
