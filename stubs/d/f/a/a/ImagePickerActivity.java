// Small working replacement for the image picker library's activity: gallery or camera, scaled down, no crop.
package d.f.a.a;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import d.f.a.a.d.a;

/**
 * Has no UI of its own. Extras (set by d.f.a.a.b.a): EXTRA_PROVIDER ("CAMERA" or "GALLERY"),
 * EXTRA_MIME_TYPES, EXTRA_CROP (ignored), EXTRA_MAX_WIDTH, EXTRA_MAX_HEIGHT (0: no limit) and
 * EXTRA_SAVE_DIRECTORY. Finishes with RESULT_OK and the written picture's file Uri as data, or
 * RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {
    public static final String EXTRA_PROVIDER = "extra.image_provider";
    public static final String EXTRA_MIME_TYPES = "extra.mime_types";
    /**
     * Nothing reads this extra, so the picture is never cropped; the library opens a crop screen
     * when crop is asked for.
     */
    public static final String EXTRA_CROP = "extra.crop";
    public static final String EXTRA_MAX_WIDTH = "extra.max_width";
    public static final String EXTRA_MAX_HEIGHT = "extra.max_height";
    public static final String EXTRA_SAVE_DIRECTORY = "extra.save_directory";

    private static final String TAG = "ImagePicker";
    private static final int REQUEST_GALLERY = 4101;
    private static final int REQUEST_CAMERA = 4102;

    private File cameraFile;
    private String decodedMimeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (a.CAMERA.name().equals(getIntent().getStringExtra(EXTRA_PROVIDER)))
                startCamera();
            else
                startGallery();
        } catch (RuntimeException e) {
            Log.e(TAG, "could not open the image source", e);
            cancel();
        }
    }

    private void startGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        String[] mimeTypes = getIntent().getStringArrayExtra(EXTRA_MIME_TYPES);
        if (mimeTypes != null && mimeTypes.length > 0)
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void startCamera() {
        File dir = saveDirectory();
        if (dir == null)
            dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null)
            dir = getFilesDir();
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA)
            return;
        if (resultCode != RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() == 0)
                cameraFile.delete();
            cancel();
            return;
        }
        try {
            File result;
            if (requestCode == REQUEST_CAMERA) {
                result = cameraFile;
                Bitmap bitmap = decode(Uri.fromFile(cameraFile));
                write(bitmap, result, Bitmap.CompressFormat.JPEG);
            } else {
                Uri uri = data == null ? null : data.getData();
                if (uri == null)
                    throw new IOException("no picture was picked");
                Bitmap bitmap = decode(uri);
                boolean png = "image/png".equals(decodedMimeType);
                File dir = saveDirectory();
                if (dir == null)
                    dir = getCacheDir();
                dir.mkdirs();
                result = new File(dir, "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
                write(bitmap, result, png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(result)));
            finish();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "could not read the picture", e);
            cancel();
        }
    }

    private File saveDirectory() {
        String path = getIntent().getStringExtra(EXTRA_SAVE_DIRECTORY);
        return path == null || path.isEmpty() ? null : new File(path);
    }

    /** Decodes the picture scaled down (never up) to fit max width x max height; notes its mime type. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        decodedMimeType = bounds.outMimeType;
        int maxWidth = getIntent().getIntExtra(EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(EXTRA_MAX_HEIGHT, 0);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        float scale = 1f;
        if (maxWidth > 0 && width > 0)
            scale = Math.min(scale, (float) maxWidth / width);
        if (maxHeight > 0 && height > 0)
            scale = Math.min(scale, (float) maxHeight / height);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (scale * options.inSampleSize * 2 <= 1f)
            options.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null)
            throw new IOException("not a picture: " + uri);

        int targetWidth = Math.max(1, Math.round(width * scale));
        if (targetWidth >= bitmap.getWidth())
            return bitmap;
        Bitmap result = Bitmap.createScaledBitmap(bitmap, targetWidth,
                Math.max(1, Math.round(height * scale)), true);
        if (result != bitmap)
            bitmap.recycle();
        return result;
    }

    private InputStream open(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return new FileInputStream(uri.getPath());
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null)
            throw new IOException("cannot open " + uri);
        return in;
    }

    private static void write(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, format == Bitmap.CompressFormat.PNG ? 100 : 90, out))
                throw new IOException("could not write " + file);
        } finally {
            bitmap.recycle();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
