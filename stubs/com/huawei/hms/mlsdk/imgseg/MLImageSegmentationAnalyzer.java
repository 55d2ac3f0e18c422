// Stand-in for Huawei ML Kit's segmentation analyzer: clears the pixels near the border colour, off the UI thread.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

public class MLImageSegmentationAnalyzer {
    /** Largest difference per RGB channel from the border colour that still counts as background. */
    private static final int TOLERANCE = 48;

    public MLImageSegmentationAnalyzer() {
    }

    /**
     * On a background thread, makes every pixel within TOLERANCE of the border pixels' average colour
     * transparent (the frame is not changed), then posts onSuccess.onSuccess(result) on the main looper. A frame
     * with no opaque pixel left, or one that cannot be read, gives a null foreground.
     */
    public void asyncAnalyseFrame(final Bitmap frame, final OnSuccessListener<MLImageSegmentation> onSuccess, OnFailureListener onFailure) {
        // ML Kit reports errors to the failure listener; here onFailure is never called, so a
        // failed cut-out reaches onSuccess as a null foreground.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap foreground = null;
                try {
                    foreground = cutOut(frame);
                } catch (RuntimeException e) {
                    Log.e("MLImageSegmentation", "segmentation failed", e);
                }
                final MLImageSegmentation result = new MLImageSegmentation(foreground);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (onSuccess != null)
                            onSuccess.onSuccess(result);
                    }
                });
            }
        }, "MLImageSegmentation").start();
    }

    /**
     * ML Kit uses a trained model; this stub only clears colours near the border average, so a
     * subject matching the border is lost.
     */
    private static Bitmap cutOut(Bitmap frame) {
        if (frame == null || frame.isRecycled())
            return null;
        int width = frame.getWidth();
        int height = frame.getHeight();
        if (width == 0 || height == 0)
            return null;
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);

        long red = 0, green = 0, blue = 0, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y != 0 && y != height - 1 && x != 0 && x != width - 1)
                    continue;
                int pixel = pixels[y * width + x];
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        int borderRed = (int) (red / count);
        int borderGreen = (int) (green / count);
        int borderBlue = (int) (blue / count);

        boolean opaqueLeft = false;
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            if (Math.abs(Color.red(pixel) - borderRed) <= TOLERANCE
                    && Math.abs(Color.green(pixel) - borderGreen) <= TOLERANCE
                    && Math.abs(Color.blue(pixel) - borderBlue) <= TOLERANCE)
                pixels[i] = Color.TRANSPARENT;
            else if (Color.alpha(pixel) != 0)
                opaqueLeft = true;
        }
        if (!opaqueLeft)
            return null;
        Bitmap foreground = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        foreground.setPixels(pixels, 0, width, 0, 0, width, height);
        return foreground;
    }
}
