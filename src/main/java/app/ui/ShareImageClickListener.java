package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.valtelor.bgchanger.view.PreviewImageActivity;

import java.io.FileNotFoundException;

public class ShareImageClickListener implements View.OnClickListener {
	public final PreviewImageActivity activity;
	public final String imagePath;

	public ShareImageClickListener(final PreviewImageActivity activity, final String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	public void onClick(View v) {

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey view/download this image");
		String path = null;
		try {
			// Insertion copies the file into the media store, so every click adds another gallery
			// entry.
			path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), imagePath, "", null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// A null path comes from a failed insert or the caught missing-file case; either way no
		// share starts.
		if (path == null) {
			return;
		}
		Uri screenshotUri = Uri.parse(path);
		shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		shareIntent.setType("image/*");
		activity.startActivity(Intent.createChooser(shareIntent, "Share image via..."));
	}
}
