// Hands on to Picasso: d() = get(), e(File) and f(String) = load.
package d.m.a;

import com.squareup.picasso.Picasso;

import java.io.File;

public class t {
    public final Picasso picasso;

    public t(Picasso picasso) {
        this.picasso = picasso;
    }

    public static t d() {
        return new t(Picasso.get());
    }

    public x e(File file) {
        return new x(picasso.load(file));
    }

    public x f(String path) {
        return new x(picasso.load(path));
    }
}
