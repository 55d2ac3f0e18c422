/*
 * Reports CAMERA or GALLERY to the callback according to the stored option when the view is
 * clicked, then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import d.f.a.a.e.b_2;

public final class ImageSourceClickListener implements View.OnClickListener {
    // 0 picks the camera, 1 picks the gallery
    public final int option;

    /**
     * Cast to b_2 on each click, so it must be of that type.
     */
    public final Object callback;
    /**
     * Must be an AlertDialog; it is dismissed only after the callback returns.
     */
    public final Object dialog;

    public ImageSourceClickListener(int option, Object callback, Object dialog) {
        this.option = option;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.option) {
            case 0:
                ((b_2) callback).onResult(d.f.a.a.d.a.CAMERA);
                ((AlertDialog) dialog).dismiss();
                return;
            case 1:
                ((b_2) callback).onResult(d.f.a.a.d.a.GALLERY);
                ((AlertDialog) dialog).dismiss();
                return;
            default:
                // Throwing null raises a NullPointerException for any other option.
                throw null;
        }
    }
}
