/*
 * Flattens the stickers onto an image off the main thread, then saves it. onPreExecute shows a
 * progress dialog that cannot be cancelled. doInBackground draws every sticker from the activity's
 * stickerView onto a mutable copy of the first bitmap argument. onPostExecute clears the stickers,
 * passes the result to activity.saveImage, and dismisses the dialog, as both cancel callbacks also
 * do.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Build;

import com.valtelor.bgchanger.R;
import com.valtelor.bgchanger.view.ChangeBGActivity;
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3;
import com.xinlan.imageeditlibrary.editimage.view.StickerItem;

import java.util.Iterator;
import java.util.LinkedHashMap;

public abstract class SaveImageTask extends AsyncTask<Bitmap, Void, Bitmap> {
    public ChangeBGActivity activity;
    public Dialog progressDialog;


    public SaveImageTask(ChangeBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap doInBackground(Bitmap... mBitmap) {

        Matrix matrix = activity.mainImage.getImageViewMatrix();
        // Only the first argument is used; a Canvas needs a mutable bitmap, hence the ARGB_8888
        // mutable copy.
        Bitmap result = Bitmap.createBitmap(mBitmap[0]).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        float[] values = new float[9];
        matrix.getValues(values);
        Matrix inverseMatrix = new Matrix();
        // Sticker matrices place stickers in view coordinates, and the inverse image matrix maps
        // them to bitmap pixels: with the image scaled 2x and shifted 100, view x 300 becomes (300
        // - 100) / 2 = 100.
        inverseMatrix.setValues(new Matrix3(values).inverseMatrix().getValues());
        LinkedHashMap<Integer, StickerItem> stickers = activity.stickerView.getBank();
        // LinkedHashMap keeps insertion order, so stickers added later are drawn on top.
        Iterator<Integer> iter = stickers.keySet().iterator();

        while (iter.hasNext()) {
            StickerItem value = stickers.get(iter.next());
            Matrix stickerMatrix = value.matrix;
            // postConcat changes the sticker's own matrix in place. stickerMatrix is that same object,
            // so the draw uses the combined transform.
            value.matrix.postConcat(inverseMatrix);
            Bitmap bitmap = value.bitmap;
            canvas.drawBitmap(bitmap, stickerMatrix, null);
        }

        return result;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onCancelled(Bitmap result) {
        super.onCancelled(result);
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onPostExecute(Bitmap resultBit) {
        super.onPostExecute(resultBit);
        // The stickers are now drawn into the bitmap, so they are removed from the overlay before
        // saving.
        activity.stickerView.clear();
        if (resultBit != null) {
            activity.saveImage(resultBit, true);
        } else {
            // When there is no result, the static source bitmap is saved instead.
            activity.saveImage(ChangeBGActivity.sourceBitmap, true);
        }
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // A finishing activity gets no dialog, so progressDialog stays null for this run and the
        // callbacks have nothing to dismiss.
        if (activity.isFinishing()) {
            return;
        }

        Context context = activity;

        String saving_image = context.getString(R.string.saving_image);
        ProgressDialog dialog = new ProgressDialog(context);
        // Not cancelable, so back cannot close it; only the post-execute or cancel callbacks
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setMessage(saving_image);
        progressDialog = dialog;
        dialog.show();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        if (progressDialog != null)
            progressDialog.dismiss();
    }

}
