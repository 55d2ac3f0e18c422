/*
 * Fling handler for the zoomable image whose body is empty; the activity argument is not stored,
 * so flings cause nothing here.
 */
package app.ui;

import android.view.MotionEvent;

import com.valtelor.bgchanger.view.ChangeBGActivity;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;

public class ChangeBGFlingListener implements ImageViewTouch.OnImageFlingListener {

	public ChangeBGFlingListener(final ChangeBGActivity activity){

	}

	@Override
	public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

	}
}
