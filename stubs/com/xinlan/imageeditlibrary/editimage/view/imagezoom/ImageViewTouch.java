// Small working replacement for the image-edit library's ImageViewTouch: shows the picture fitted, reports flings.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ImageViewTouch extends ImageViewTouchBase {
    private Matrix drawMatrix;
    private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
    private OnImageFlingListener flingListener;
    private GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        super(context);
        init(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        drawMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (flingListener != null)
                    flingListener.onFling(e1, e2, velocityX, velocityY);
                return true;
            }
        });
        fit();
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        fit();
    }

    /** A copy of the matrix mapping the picture to this view's coordinates, as drawn. */
    public Matrix getImageViewMatrix() {
        Matrix matrix = new Matrix(drawMatrix);
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    public void setFlingListener(OnImageFlingListener listener) {
        flingListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * Only flings are reported; the library's ImageViewTouch also pinch-zooms, double-tap-zooms
     * and pans, none of which this view does, so the matrix stays the fitted one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector != null && gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    /** FIT_TO_SCREEN: scaled (up or down) to fit the view, aspect kept, centred. */
    private void fit() {
        if (drawMatrix == null)
            return; // called from the super constructor, before init
        drawMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && displayType != null && viewWidth > 0 && viewHeight > 0) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            if (width > 0 && height > 0) {
                float scale = Math.min((float) viewWidth / width, (float) viewHeight / height);
                drawMatrix.setScale(scale, scale);
                drawMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
            }
        }
        setImageMatrix(drawMatrix);
    }

    /** Fling listener. */
    public interface OnImageFlingListener {
        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }
}
