/*
 * Base activity that subclasses extend for shared touch, menu, permission and click behavior.
 * Touch dispatch hides the soft keyboard when a tap is released outside a focused EditText. The
 * home menu item acts as back. preventDoubleClick and lastClickTime together drop repeated taps.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class BaseActivity extends AppCompatActivity {

    /**
     * Elapsed realtime of the last accepted click; 0 at start, so the first click passes once the
     * device has been up over a second.
     */
    public long lastClickTime = 0L;
    /**
     * Subclasses set this to false to keep the keyboard open on outside taps.
     */
    public boolean keyboardHideEnabled = true;

    static {
        // Runs once when the class loads, before any subclass instance exists, enabling vector
        // drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    // Hides the soft keyboard when a touch ends outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        try {
            // Focus is read before dispatch, so the check is about the field that was focused when
            // the touch arrived.
            View view = getCurrentFocus();
            ret = super.dispatchTouchEvent(ev);

            if (keyboardHideEnabled && view instanceof EditText) {
                View w = getCurrentFocus();
                int scrcoords[] = new int[2];
                if (w != null) {
                    w.getLocationOnScreen(scrcoords);
                    // Raw coordinates are on screen; adding getLeft and subtracting the view's
                    // screen x moves them into the parent's frame, for example raw 50, left 20,
                    // screen x 100 gives -30, below left, so outside.
                    float x = ev.getRawX() + w.getLeft() - scrcoords[0];
                    float y = ev.getRawY() + w.getTop() - scrcoords[1];

                    if (ev.getAction() == MotionEvent.ACTION_UP
                            && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()))

                    {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), 0);
                    }
                }
            }
            return ret;
        } catch (Exception e) {
            // If anything throws, the touch counts as unhandled (false) unless super dispatch had
            // already returned.
            return ret;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back is triggered, but the item still goes to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Interrupted requests arrive with empty arrays; only the first permission is checked.
        if (permissions.length <= 0) {
            return;
        }
        String permission = permissions[0];
        boolean result = c.i.c.a.a(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!result) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                shouldShowRequestPermissionRationale(permission);
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    // Ignores clicks that come within one second of the previous one: true tells the caller to
    // skip this click.
    public boolean preventDoubleClick(View view) {
        // Example: last accepted 5000 ms, now 5800 ms gives 800 < 1000, so true is returned and
        // lastClickTime is unchanged; the window counts from the last accepted click.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return true;
        lastClickTime = SystemClock.elapsedRealtime();
        return false;
    }
}
