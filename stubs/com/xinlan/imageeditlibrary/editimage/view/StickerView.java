// Small working replacement for the image-edit library's sticker layer: draws each bank item's bitmap with its matrix.
package com.xinlan.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

public class StickerView extends View {
    private final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    /** Clears all stickers. */
    public void clear() {
        bank.clear();
        invalidate();
    }

    /**
     * Only draws; the library's StickerView also lets touches move, rotate and delete stickers.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem item : bank.values()) {
            if (item.bitmap != null && !item.bitmap.isRecycled())
                canvas.drawBitmap(item.bitmap, item.matrix, paint);
        }
    }
}
