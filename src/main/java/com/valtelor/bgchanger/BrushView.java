/*
 * Draws a red marker over the image according to mode: 0 fills transparent and draws nothing else,
 * 1 a filled dot, 2 and 3 a stroked circle with a cross, and every nonzero mode also a small ring
 * at the center point. All positions and radii are computed once in the constructor from the
 * display density.
 */
package com.valtelor.bgchanger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws a marker around centerX/centerY in pixels. All sizes are scaled by the display density.
 */
public class BrushView extends AppCompatImageView {
    /**
     * Mode values are 1 for the dot, 2 for MODE_RING (declared below) and 3 for the cross; any
     * other nonzero value draws only the center ring.
     */
    public int MODE_DOT = 1;
    public int MODE_CROSS = 3;
    public int mode = 1;
    public DisplayMetrics displayMetrics;
    public float density;
    /**
     * Anchor point of every marker: at density 2 it is (332, 400) px.
     */
    public float centerX ;
    public float centerY ;
    public float crossRadius ;
    /**
     * Stroked in cross mode before the other shapes, so it sits beneath them.
     */
    public Path path;
    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = getResources().getDisplayMetrics();
        // Fractional densities are kept: at 2.75 centerX is 456.5 px, at 0.75 it is 124.5 px.
        density = displayMetrics.density;
        centerX = 166 * density;
        centerY = 200 * density;
        crossRadius = density * 33;
        path = new Path();
        // Markers are lifted above the center: modes 1 and 3 by nearOffset, mode 2 by farOffset.
        // At density 2, mode 1 draws a 66 px dot centered at (332, 200).
        nearOffset = 100 * density;
        ringRadius = 3 * density;
        farOffset = 66 * density;
        dotRadius = 33 * density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        canvas.restore();
        if(mode == 0){
            canvas.drawColor(Color.TRANSPARENT);
            return;
        }
        if(mode == MODE_CROSS){
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.darkRed));
            paint.setStrokeWidth(3 * density);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        // nearOffset is 100*density, always positive. The small ring at the center is therefore
        // drawn in every nonzero mode.
        if(nearOffset > 0 || mode == MODE_RING){
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.darkRed));
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * density);
            canvas.drawCircle(centerX, centerY, ringRadius, paint);
        }
        if(mode == MODE_DOT){
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.darkRed));
            paint.setAntiAlias(true);
            canvas.drawCircle(centerX, centerY - nearOffset, dotRadius, paint);
        }else if(mode == MODE_CROSS){
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.darkRed));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * density);
            paint.setAntiAlias(true);
            canvas.drawCircle(centerX, centerY - nearOffset, crossRadius, paint);
            paint.setStrokeWidth(1 * density);
            canvas.drawLine(centerX - crossRadius , centerY - nearOffset, crossRadius + centerX, centerY - nearOffset, paint);
            canvas.drawLine(centerX, centerY - crossRadius - nearOffset, centerX , centerY + crossRadius - nearOffset, paint);
        }else if(mode == MODE_RING){
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.darkRed));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4 * density);
            paint.setAntiAlias(true);
            canvas.drawCircle(centerX, centerY -farOffset, crossRadius, paint);
            paint.setStrokeWidth(1 * density);
            canvas.drawLine(centerX - crossRadius , centerY - farOffset, crossRadius + centerX, centerY - farOffset, paint);
            canvas.drawLine(centerX, centerY - crossRadius - farOffset, centerX , centerY + crossRadius - farOffset, paint);
        }
    }


    public float nearOffset ;
    public float ringRadius ;
    /**
     * Final, so it can only be set in the constructor; the other sizes can still be changed
     * afterwards.
     */
    public final float farOffset;
    public float dotRadius ;

    /**
     * Field initializers run before the constructor body wherever they appear in the class, so
     * MODE_RING is already 2 when onDraw reads it.
     */
    public int MODE_RING = 2;

    /**
     * Only stores the mode; no redraw is requested here.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

}
