// Stand-in for Google Mobile Ads' internal ad size; c() is the app-open size.
package d.g.b.a.g.a;

public class ls2 {
    public static ls2 c() {
        return new ls2();
    }
}
