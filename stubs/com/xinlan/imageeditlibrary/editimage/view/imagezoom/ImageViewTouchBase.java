// Small working replacement for the image-edit library's ImageViewTouchBase: the base of ImageViewTouch, with its display type.
package com.xinlan.imageeditlibrary.editimage.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewTouchBase extends AppCompatImageView {

    public ImageViewTouchBase(Context context) {
        super(context);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library also offers NONE and FIT_IF_BIGGER.
     */
    public enum DisplayType {
        FIT_TO_SCREEN
    }
}
