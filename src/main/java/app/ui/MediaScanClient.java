/*
 * Bridges a saved file into ChangeBGActivity. When MainActivity's mediaScanner connects, filePath
 * is scanned. On completion the scanner is disconnected and ChangeBGActivity starts with the path
 * as "sticker_image" and the scanned URI as data.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.valtelor.bgchanger.view.ChangeBGActivity;
import com.valtelor.bgchanger.view.MainActivity;

public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
	public final MainActivity activity;
	public final String filePath;

	public MediaScanClient(final MainActivity activity, final String filePath) {
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void onMediaScannerConnected() {
		// A null MIME type lets the scanner infer the type from the file extension.
		activity.mediaScanner.scanFile(filePath, null);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

		activity.mediaScanner.disconnect();
		Intent editIntent = new Intent(activity, ChangeBGActivity.class);
		editIntent.putExtra("sticker_image", filePath.toString());
		editIntent.setData(uri);
		activity.startActivity(editIntent);
	}
}
