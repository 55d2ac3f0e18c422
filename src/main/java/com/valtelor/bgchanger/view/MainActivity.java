/*
 * Loads the picked photo, downsized, into cutoutBitmap, then on request runs RemoveBackgroundTask,
 * which hands it to the segmentation analyzer. Once the foreground is in cutoutBitmap, setupCanvas
 * makes originalBitmap and the editable editedBitmap, and showEditor reveals the tools. Erasing
 * must go eraseStart, then eraseTo any number of times, then eraseEnd: the first makes the current
 * stroke, the middle ones draw it live, and the last files it in strokes. Undo and redo then
 * rebuild editedBitmap from originalBitmap. saveCutout writes the result as a PNG and passes its
 * path to MediaScanClient through a media scan.
 */
package com.valtelor.bgchanger.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.valtelor.bgchanger.BrushView;
import com.valtelor.bgchanger.R;

import app.ui.ApplyImageListener;
import app.ui.BaseActivity;
import app.ui.CancelDialogListener;
import app.ui.CancelProgressListener;
import app.ui.MainActivityCallback;
import app.ui.MainBackListener;
import app.ui.MediaScanClient;
import app.ui.ResetPanListener;
import app.ui.SegmentationResultListener;
import app.ui.StartTaskListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Removes the background of the picked photo, lets the user erase more of the cutout by touch
 * (with undo, redo and reset), then saves the cutout and opens ChangeBGActivity with it.
 */
public class MainActivity extends BaseActivity {
    /**
     * Upper bounds for the loaded photo. loadPhoto keeps the aspect ratio, so a 4000x3000 photo
     * ends at 1080x810.
     */
    public static final int MAX_WIDTH = 1080;
    public static final int MAX_HEIGHT = 1920;
    /**
     * Tool ids given to selectTool. Only TOOL_PAN is compared, so any other value means erase.
     */
    public static final int TOOL_ERASE = 1;
    public static final int TOOL_PAN = 5;

    /** Set by SegmentationResultListener: the last foreground the analyzer returned. */
    public static Bitmap foregroundBitmap;

    // cutoutBitmap: the loaded photo, then the foreground. originalBitmap: the foreground kept for
    // reset and redraws. editedBitmap: the edited copy, shown by touchImageView; drawCanvas draws
    // on it (made again when ApplyImageListener replaces it). tempBitmap: unused here, freed by
    // SegmentationResultListener when set.
    public Canvas drawCanvas;
    public Bitmap originalBitmap, editedBitmap, cutoutBitmap, tempBitmap;
    public ProgressDialog progressDialog;
    public AlertDialog removeDialog;
    /** Path of the picked photo, or its Uri as text when no path was given. */
    public String selectedImage;
    public View loadingView, editorControls;
    public MediaScannerConnection mediaScanner;
    /**
     * panMode mirrors the selected tool. hasChanges becomes true on any finished stroke, undo or
     * redo, and false again in setupCanvas.
     */
    public boolean panMode, hasChanges;
    public BrushView brushView;
    public TouchImageView touchImageView;
    public Toolbar toolbar;
    public Button eraseButton, panButton, undoButton, redoButton, resetButton, doneButton;
    /**
     * Set by the task's own constructor, so the progress dialog's cancel can reach the running
     * task.
     */
    public RemoveBackgroundTask removeTask;

    /** Finished erase strokes in bitmap coordinates, oldest first, and the undone ones. */
    public final ArrayList<Stroke> strokes = new ArrayList<>();
    public final ArrayList<Stroke> redoStrokes = new ArrayList<>();
    /**
     * The stroke being drawn. It is null between strokes, which makes eraseTo and eraseEnd do
     * nothing.
     */
    private Stroke currentStroke;
    /**
     * The bitmap drawCanvas was built on; canvas() compares it to notice when editedBitmap has
     * been replaced.
     */
    private Bitmap canvasTarget;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow));
        toolbar.setNavigationOnClickListener(new MainBackListener(this));

        touchImageView = findViewById(R.id.touchImageView);
        touchImageView.activity = this;
        brushView = findViewById(R.id.brushView);
        loadingView = findViewById(R.id.loadingView);
        editorControls = findViewById(R.id.editorControls);
        eraseButton = findViewById(R.id.eraseButton);
        panButton = findViewById(R.id.panButton);
        undoButton = findViewById(R.id.undoButton);
        redoButton = findViewById(R.id.redoButton);
        resetButton = findViewById(R.id.resetButton);
        doneButton = findViewById(R.id.doneButton);

        eraseButton.setOnClickListener(v -> selectTool(TOOL_ERASE));
        panButton.setOnClickListener(new ResetPanListener(this));
        undoButton.setOnClickListener(v -> undo());
        redoButton.setOnClickListener(v -> redo());
        resetButton.setOnClickListener(v -> confirmReset());
        doneButton.setOnClickListener(v -> saveCutout());
        // Nothing can be undone or redone before the first stroke; updateHistoryButtons keeps
        // these buttons in step afterwards.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        // When both are present, the extra path wins over the intent's data Uri, as it does in
        // decode.
        String path = getIntent().getStringExtra("image");
        Uri uri = getIntent().getData();
        cutoutBitmap = loadPhoto(path, uri);
        if (cutoutBitmap == null) {
            Toast.makeText(this, R.string.main_image_load_failed, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        selectedImage = path != null ? path : String.valueOf(uri);
        touchImageView.invalidate();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.main_removing_background));
        // Neither back nor an outside tap closes it; the negative button is the way to stop.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.main_cancel),
                new CancelProgressListener(this));
        // Runs only when the dialog is cancelled, not on a plain dismiss. cancel(false) does not
        // interrupt the worker: it makes isCancelled true, which doInBackground checks once before
        // starting the analyzer, and AsyncTask then skips onPostExecute.
        progressDialog.setOnCancelListener(dialog -> {
            loadingView.setVisibility(View.GONE);
            if (removeTask != null) {
                removeTask.cancel(false);
            }
        });

        removeDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.main_remove_title)
                .setMessage(R.string.main_remove_message)
                .setPositiveButton(R.string.main_start, new StartTaskListener(this))
                .setNegativeButton(R.string.main_cancel, new CancelDialogListener(this))
                .create();
        // Shown at once, so nothing is analysed until the user answers.
        removeDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissing here avoids the leaked-window error Android reports when an activity is
        // destroyed with a dialog still showing.
        dismiss(progressDialog);
        dismiss(removeDialog);
        super.onDestroy();
    }

    private static void dismiss(android.app.Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Decodes the photo (path first, else the Uri), scaled down to fit MAX_WIDTH x MAX_HEIGHT. */
    public Bitmap loadPhoto(String path, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Bounds-only pass: no pixels are allocated and decode returns null, but outWidth and
            // outHeight are filled. A value of 0 or -1 means the data could not be read.
            decode(path, uri, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            // fit is the shrink needed to meet both limits, never above 1.
            float fit = Math.min(1f, Math.min((float) MAX_WIDTH / bounds.outWidth, (float) MAX_HEIGHT / bounds.outHeight));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inSampleSize = 1;
            // Picks the largest power-of-two sample that doesn't go below the target size.
            // Example: 4000x3000 gives fit = min(1080/4000, 1920/3000) = 0.27 and 1/fit = 3.7, so
            // inSampleSize stops at 2 (4 > 3.7) and decodes about 2000x1500.
            while (options.inSampleSize * 2 <= 1f / fit) {
                options.inSampleSize *= 2;
            }
            // For a Uri, decode opens the stream afresh, since the bounds pass used up its stream.
            Bitmap decoded = decode(path, uri, options);
            if (decoded == null) {
                return null;
            }
            // Exact scaling of what was decoded: 2000x1500 gives min(0.54, 1.28) = 0.54, so
            // 1080x810. Math.max keeps a very thin image at least 1 pixel wide and high.
            float scale = Math.min(1f, Math.min((float) MAX_WIDTH / decoded.getWidth(), (float) MAX_HEIGHT / decoded.getHeight()));
            Bitmap scaled = scale >= 1f ? decoded : Bitmap.createScaledBitmap(decoded,
                    Math.max(1, Math.round(decoded.getWidth() * scale)), Math.max(1, Math.round(decoded.getHeight() * scale)), true);
            // copy gives a mutable ARGB_8888 bitmap that a Canvas can draw on. The check keeps
            // decoded from being recycled twice when no scaling happened.
            Bitmap result = scaled.copy(Bitmap.Config.ARGB_8888, true);
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
            return result;
        } catch (IOException e) {
            return null;
        }
    }

    private Bitmap decode(String path, Uri uri, BitmapFactory.Options options) throws IOException {
        if (path != null) {
            return BitmapFactory.decodeFile(path, options);
        }
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream after each decode pass.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Called with the new foreground in cutoutBitmap: keeps it for reset and edits a copy. */
    public void setupCanvas() {
        // setHasAlpha marks the bitmap as transparent, so drawing and PNG output keep the cleared
        // pixels.
        originalBitmap = cutoutBitmap.copy(Bitmap.Config.ARGB_8888, true);
        originalBitmap.setHasAlpha(true);
        // An old editedBitmap is recycled unless it is the very object in cutoutBitmap, which is
        // still in use.
        if (editedBitmap != null && editedBitmap != cutoutBitmap) {
            editedBitmap.recycle();
        }
        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Clearing drawCanvas makes canvas() build a new one on the new editedBitmap.
        drawCanvas = null;
        canvas();
        resetHistory();
        hasChanges = false;
        // The pan offsets go back to 0, so the new picture is shown unmoved.
        touchImageView.panX = touchImageView.panY = 0f;
        touchImageView.invalidate();
    }

    public void showEditor() {
        dismiss(progressDialog);
        loadingView.setVisibility(View.GONE);
        editorControls.setVisibility(View.VISIBLE);
        brushView.setVisibility(View.VISIBLE);
        // The editor always opens in erase mode.
        selectTool(TOOL_ERASE);
        updateHistoryButtons();
        touchImageView.invalidate();
    }

    public void onSegmentationFailed() {
        dismiss(progressDialog);
        loadingView.setVisibility(View.GONE);
        Toast.makeText(this, R.string.main_segmentation_failed, Toast.LENGTH_LONG).show();
        touchImageView.invalidate();
    }

    /** TOOL_ERASE (1): touches erase at the brush marker. TOOL_PAN (5): touches move the image. */
    public void selectTool(int tool) {
        panMode = tool == TOOL_PAN;
        touchImageView.setPan(panMode);
        brushView.setMode(panMode ? 0 : 1);
        brushView.invalidate();
        eraseButton.setSelected(!panMode);
        panButton.setSelected(panMode);
    }

    public void resetHistory() {
        strokes.clear();
        redoStrokes.clear();
        currentStroke = null;
    }

    /** The canvas over editedBitmap; made again when editedBitmap was replaced (reset). */
    public Canvas canvas() {
        // Both checks are needed: drawCanvas is null at first and after setupCanvas, while
        // canvasTarget catches a replaced editedBitmap while drawCanvas is still set.
        if (drawCanvas == null || canvasTarget != editedBitmap) {
            drawCanvas = new Canvas(editedBitmap);
            canvasTarget = editedBitmap;
        }
        return drawCanvas;
    }

    public static Paint clearPaint(float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes every pixel under the stroke fully transparent, whatever its colour. The
        // ROUND cap and join give round ends and corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width);
        return paint;
    }

    /** Starts an erase stroke (a dot until it moves) at (x, y) in bitmap coordinates, width in bitmap pixels. */
    public void eraseStart(float x, float y, float width) {
        // A missing or recycled bitmap leaves currentStroke null, so the eraseTo and eraseEnd
        // calls that follow do nothing.
        if (editedBitmap == null || editedBitmap.isRecycled()) {
            return;
        }
        currentStroke = new Stroke(width);
        currentStroke.path.moveTo(x, y);
        currentStroke.lastX = x;
        currentStroke.lastY = y;
        // A tiny first segment, so a tap clears a round dot on every Skia version.
        eraseTo(x + 0.01f, y);
    }

    public void eraseTo(float x, float y) {
        if (currentStroke == null) {
            return;
        }
        currentStroke.path.lineTo(x, y);
        // Drawing only the newest segment keeps each move cheap; the stroke's Path records the
        // same points for later redraws.
        canvas().drawLine(currentStroke.lastX, currentStroke.lastY, x, y, currentStroke.paint);
        currentStroke.lastX = x;
        currentStroke.lastY = y;
        touchImageView.invalidate();
    }

    /** Finishes the stroke: it becomes undoable, redo is cleared, the picture is redrawn exactly. */
    public void eraseEnd() {
        if (currentStroke == null) {
            return;
        }
        strokes.add(currentStroke);
        currentStroke = null;
        // A new stroke drops whatever was undone: after undoing B from [A, B] and drawing C,
        // strokes is [A, C] and B can no longer be redone.
        redoStrokes.clear();
        hasChanges = true;
        redrawEdits();
        updateHistoryButtons();
    }

    public void undo() {
        moveLastStroke(strokes, redoStrokes);
    }

    public void redo() {
        moveLastStroke(redoStrokes, strokes);
    }

    /**
     * Moves the newest entry, so undo and redo work as two stacks. From strokes [A, B], undo
     * leaves [A] with redo [B], and redo puts B back at the end. An empty source list changes
     * nothing.
     */
    private void moveLastStroke(ArrayList<Stroke> from, ArrayList<Stroke> to) {
        if (!from.isEmpty()) {
            to.add(from.remove(from.size() - 1));
            hasChanges = true;
            redrawEdits();
            updateHistoryButtons();
        }
    }

    /** editedBitmap = originalBitmap minus every remaining stroke. */
    public void redrawEdits() {
        if (editedBitmap == null || originalBitmap == null) {
            return;
        }
        Canvas canvas = canvas();
        // Clearing first makes the result an exact copy of originalBitmap; drawing it over the old
        // pixels would blend with them where the foreground is semi-transparent.
        editedBitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(originalBitmap, 0f, 0f, null);
        // Strokes are replayed oldest first. The order doesn't change the result, since CLEAR only
        // removes pixels.
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        touchImageView.invalidate();
    }

    public void updateHistoryButtons() {
        undoButton.setEnabled(!strokes.isEmpty());
        redoButton.setEnabled(!redoStrokes.isEmpty());
    }

    /** Asks before discarding all edits; yes is ApplyImageListener. */
    public void confirmReset() {
        if (originalBitmap == null || editedBitmap == null) {
            return;
        }
        canvas();
        // Declining closes the dialog and changes nothing.
        new AlertDialog.Builder(this)
                .setMessage(R.string.main_reset_message)
                .setPositiveButton(R.string.main_yes, new ApplyImageListener(this))
                .setNegativeButton(R.string.main_no, null)
                .show();
    }

    /** Writes the cutout as a PNG in the app's own storage, scans it, then MediaScanClient opens ChangeBGActivity. */
    public File saveCutout() {
        // Falls back to cutoutBitmap when editing never began, so Done then saves the photo as
        // loaded.
        Bitmap bitmap = editedBitmap != null ? editedBitmap : cutoutBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, and internal
        // storage is used instead. Both places are app-private, so no storage permission is
        // needed.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir = new File(dir, "cutouts");
        dir.mkdirs();
        File file = new File(dir, "cutout_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.main_save_failed, Toast.LENGTH_LONG).show();
            return null;
        }
        String path = file.getAbsolutePath();
        // The connection is kept in a field, and connect only starts it; the file is returned
        // before the scan finishes.
        MediaScanClient client = new MediaScanClient(this, path);
        mediaScanner = new MediaScannerConnection(this, client);
        mediaScanner.connect();
        return file;
    }

    /** Built with one argument (the frame, null = the loaded photo); runs the segmentation analyzer. */
    public class RemoveBackgroundTask extends AsyncTask<String, Void, Boolean> {
        public final Bitmap frame;

        public RemoveBackgroundTask(Bitmap frame) {
            this.frame = frame;
            removeTask = this;
        }

        @Override
        public Boolean doInBackground(String... unused) {
            // Reads cutoutBitmap from the worker thread, so it must not be recycled or replaced
            // while the task runs.
            Bitmap source = frame != null ? frame : cutoutBitmap;
            if (source == null || source.isRecycled() || isCancelled()) {
                return false;
            }
            // asyncAnalyseFrame only starts the analysis; its result or failure comes later
            // through the two listeners. So true here means started, not finished.
            new MLImageSegmentationAnalyzer().asyncAnalyseFrame(source,
                    new SegmentationResultListener(MainActivity.this), new MainActivityCallback(MainActivity.this));
            return true;
        }

        @Override
        public void onPostExecute(Boolean started) {
            // Only a failure to start is reported here; the isFinishing check avoids a toast on a
            // closing screen.
            if (!started && !isFinishing()) {
                onSegmentationFailed();
            }
        }
    }

    /** One erase stroke in bitmap coordinates. */
    public static class Stroke {
        /**
         * The path keeps every point for redrawEdits. lastX and lastY mark the end of the last
         * segment drawn live by eraseTo.
         */
        public final Path path = new Path();
        public final Paint paint;
        public float lastX, lastY;

        public Stroke(float width) {
            paint = clearPaint(width);
        }
    }
}
