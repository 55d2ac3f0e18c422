/*
 * Success callback of image segmentation that installs the foreground as MainActivity's cutout. A
 * null result, no existing cutout, or no foreground each lead to onSegmentationFailed. Otherwise
 * the foreground is kept in the static foregroundBitmap and the progress dialog is hidden. The
 * cutout, original and temp bitmaps are then recycled. With an image selected, the foreground
 * becomes the new cutout and the editor is set up and shown.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.valtelor.bgchanger.R;
import com.valtelor.bgchanger.view.MainActivity;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;

public class SegmentationResultListener implements OnSuccessListener<MLImageSegmentation> {
	public final MainActivity activity;

	public SegmentationResultListener(final MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(MLImageSegmentation mlImageSegmentation) {
		if (mlImageSegmentation != null) {
			if (activity.cutoutBitmap == null) {

				activity.onSegmentationFailed();
			} else {

				Bitmap bit = mlImageSegmentation.getForeground();

				if (bit != null) {
					MainActivity.foregroundBitmap = bit;
					if (activity.progressDialog != null) {
						// hide keeps the dialog object, so StartTaskListener can show it again for
						// the next run.
						activity.progressDialog.hide();
					}

					// These bitmaps are recycled before selectedImage is checked, so the failure
					// branch below also leaves all three fields null.
					Bitmap b = activity.cutoutBitmap;
					if (b != null) {
						b.recycle();
						activity.cutoutBitmap = null;
					}

					b = activity.originalBitmap;
					if (b != null) {
						b.recycle();
						activity.originalBitmap = null;
					}

					b = activity.tempBitmap;
					if (b != null) {
						b.recycle();
						activity.tempBitmap = null;
					}

					System.out.println(" 1");
					// The foreground becomes the cutout only when an image is selected. Otherwise
					// a toast is shown and, with no cutout left, the removal ends as a failure.
					if (activity.selectedImage != null) {
						activity.cutoutBitmap = bit;
					} else {
						Toast.makeText(activity, R.string.select_true_image, Toast.LENGTH_SHORT).show();
						activity.onSegmentationFailed();
						return;
					}
					if (activity.cutoutBitmap == null) {
						System.out.println(" 100");
					}

					System.out.println(" 3");
					Matrix matrix = new Matrix();

					System.out.println(" before setBitMap");

					b = activity.cutoutBitmap;
					// With full bounds and an identity matrix, Bitmap.createBitmap may return the
					// same object for an immutable source, so cutoutBitmap can still be
					// foregroundBitmap itself.
					activity.cutoutBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), activity.cutoutBitmap.getHeight(), matrix, true);
					activity.setupCanvas();
					activity.showEditor();
				} else {

					activity.onSegmentationFailed();
				}
			}
		} else {
			activity.onSegmentationFailed();
		}
	}
}
