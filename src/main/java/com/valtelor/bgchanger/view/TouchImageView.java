/*
 * Draws the editor's current bitmap fitted, centred and shifted by the pan offset, and turns
 * touches into either panning or erasing. Drawing and touch handling both go through imageMatrix,
 * so the erase point is found by inverting the same transform used to paint, and changing one
 * means changing the other. Erase gestures reach the activity as eraseStart, then eraseTo calls,
 * then eraseEnd, all in bitmap pixels, while the BrushView marker follows the finger. Nothing is
 * drawn or handled until activity is set.
 */
package com.valtelor.bgchanger.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valtelor.bgchanger.BrushView;

/**
 * Shows the photo (then the edited cutout) fitted into the view and moved by the pan offset.
 * Erase mode: the finger moves the BrushView marker and erases under its dot, which sits
 * nearOffset above the finger. Pan mode: the finger moves the picture.
 */
public class TouchImageView extends View {
    /**
     * Supplies the bitmaps and receives the erase calls; while null, touches fall back to View's
     * default handling.
     */
    public MainActivity activity;
    public boolean pan;
    /**
     * Pan offset in view pixels; this class only ever adds to it, so it persists across bitmap
     * changes.
     */
    public float panX, panY;
    /**
     * Updated on every pan event, including DOWN, so the first MOVE of a drag adds no jump from an
     * old position.
     */
    private float lastX, lastY;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public Bitmap shownBitmap() {
        if (activity == null) {
            return null;
        }
        // The edited bitmap wins over the cutout, and a recycled bitmap counts as none because
        // drawing it would throw.
        Bitmap b = activity.editedBitmap != null ? activity.editedBitmap : activity.cutoutBitmap;
        return b == null || b.isRecycled() ? null : b;
    }

    /** Bitmap to view: fitted and centred (identity before layout), then panned. */
    public Matrix imageMatrix(Bitmap b) {
        Matrix m = new Matrix();
        int w = getWidth(), h = getHeight();
        if (b != null && w > 0 && h > 0) {
            // Uniform fit: e.g. a 200x300 bitmap in a 540x800 view takes min(2.7, 2.667) = 2.667
            // and becomes about 533x800.
            float s = Math.min((float) w / b.getWidth(), (float) h / b.getHeight());
            m.setScale(s, s);
            // Splits the leftover space evenly; in the example that is a 3.3 px left margin and no
            // top margin.
            m.postTranslate((w - b.getWidth() * s) / 2f, (h - b.getHeight() * s) / 2f);
        }
        // Pan is added last, in view pixels, so it is not scaled; before layout or without a
        // bitmap the matrix is this translation only.
        m.postTranslate(panX, panY);
        return m;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap b = shownBitmap();
        if (b != null) {
            canvas.drawBitmap(b, imageMatrix(b), bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (activity == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        float x = event.getX(), y = event.getY();
        if (pan) {
            if (action == MotionEvent.ACTION_MOVE) {
                panX += x - lastX;
                panY += y - lastY;
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }
        // Only editedBitmap is erasable; returning false on DOWN means the view gets no more
        // events of that gesture.
        Bitmap b = activity.editedBitmap;
        if (b == null || b.isRecycled()) {
            return false;
        }
        BrushView brush = activity.brushView;
        float offset = 0f, radius = 1f;
        if (brush != null) {
            // getLeft and getTop are relative to each view's parent, so this converts the touch
            // into BrushView coordinates when both share a parent.
            brush.centerX = x + getLeft() - brush.getLeft();
            brush.centerY = y + getTop() - brush.getTop();
            offset = brush.nearOffset;
            radius = brush.dotRadius;
            brush.invalidate();
        }
        Matrix inverse = new Matrix();
        imageMatrix(b).invert(inverse);
        // The erased point is nearOffset above the finger, where the marker's dot is drawn, mapped
        // back into bitmap pixels.
        float[] p = {x, y - offset};
        inverse.mapPoints(p);
        if (action == MotionEvent.ACTION_DOWN) {
            // Twice the dot radius is converted to bitmap pixels: 99 view px at scale 2.667 gives
            // about 37, and the floor is 1.
            activity.eraseStart(p[0], p[1], Math.max(1f, inverse.mapRadius(2f * radius)));
        } else if (action == MotionEvent.ACTION_MOVE) {
            activity.eraseTo(p[0], p[1]);
        } else if (action == MotionEvent.ACTION_UP) {
            // The release point gets its last segment before the stroke is closed; CANCEL only
            // closes it.
            activity.eraseTo(p[0], p[1]);
            activity.eraseEnd();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            activity.eraseEnd();
        }
        return true;
    }
}
