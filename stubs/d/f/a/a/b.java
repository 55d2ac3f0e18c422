// Small working replacement for the image picker library's entry point and builder (crop is not done).
package d.f.a.a;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class b {
    /** ImagePicker.with(activity). */
    public static a a(Activity activity) {
        return new a(activity);
    }

    /**
     * Fields: a image source (null: ask with a chooser dialog), b mime types, c crop (ignored),
     * d max width, e max height (0: no limit), f save directory (null: app default).
     */
    public static class a {
        private final Activity activity;

        public d.f.a.a.d.a a;
        public String[] b;
        /**
         * Passed on as EXTRA_CROP, but ImagePickerActivity here never crops, unlike the library.
         */
        public boolean c;
        public int d;
        public int e;
        public String f;

        a(Activity activity) {
            this.activity = activity;
        }

        /** Starts: the result reaches activity.onActivityResult(requestCode, ...) with the picture's file Uri. */
        public void a(int requestCode) {
            if (a == null)
                showChooser(requestCode);
            else
                start(requestCode);
        }

        private void start(int requestCode) {
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra(ImagePickerActivity.EXTRA_PROVIDER, a.name());
            intent.putExtra(ImagePickerActivity.EXTRA_MIME_TYPES, b);
            intent.putExtra(ImagePickerActivity.EXTRA_CROP, c);
            intent.putExtra(ImagePickerActivity.EXTRA_MAX_WIDTH, d);
            intent.putExtra(ImagePickerActivity.EXTRA_MAX_HEIGHT, e);
            intent.putExtra(ImagePickerActivity.EXTRA_SAVE_DIRECTORY, f);
            activity.startActivityForResult(intent, requestCode);
        }

        private void showChooser(final int requestCode) {
            LinearLayout rows = new LinearLayout(activity);
            rows.setOrientation(LinearLayout.VERTICAL);
            TextView camera = row("Camera");
            TextView gallery = row("Gallery");
            rows.addView(camera);
            rows.addView(gallery);
            AlertDialog dialog = new AlertDialog.Builder(activity).setView(rows).create();
            d.f.a.a.e.b_2<d.f.a.a.d.a> callback = new d.f.a.a.e.b_2<d.f.a.a.d.a>() {
                @Override
                public void onResult(d.f.a.a.d.a provider) {
                    a = provider;
                    start(requestCode);
                }
            };
            camera.setOnClickListener(new unnamed.ImageSourceClickListener(0, callback, dialog));
            gallery.setOnClickListener(new unnamed.ImageSourceClickListener(1, callback, dialog));
            dialog.show();
        }

        private TextView row(String text) {
            TextView row = new TextView(activity);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    activity.getResources().getDisplayMetrics());
            row.setPadding(padding * 3 / 2, padding, padding * 3 / 2, padding);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.setText(text);
            row.setClickable(true);
            row.setFocusable(true);
            return row;
        }
    }
}
