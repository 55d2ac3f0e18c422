// Hands on to Picasso's RequestCreator: e = placeholder, d = resize, c = into, a = get.
package d.m.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

public class x {
    public final RequestCreator request;

    public x(RequestCreator request) {
        this.request = request;
    }

    public x e(int placeholderRes) {
        request.placeholder(placeholderRes);
        return this;
    }

    public x d(int width, int height) {
        request.resize(width, height);
        return this;
    }

    public void c(ImageView target, Callback callback) {
        request.into(target, callback);
    }

    public Bitmap a() throws IOException {
        return request.get();
    }
}
