// Stand-in for Huawei ML Kit's segmentation result: the foreground cut out by MLImageSegmentationAnalyzer.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    private final Bitmap foreground;

    MLImageSegmentation(Bitmap foreground) {
        this.foreground = foreground;
    }

    /** A new ARGB_8888 bitmap, or null when nothing was left. */
    public Bitmap getForeground() {
        return foreground;
    }
}
