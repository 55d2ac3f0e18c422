// Small working replacement for the image-edit library's sticker item: bitmap a drawn with matrix g.
package d.n.a.c.i;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class a {
    public Bitmap a;
    public Matrix g = new Matrix();
}
