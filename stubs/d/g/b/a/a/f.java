// Stand-in for Google Mobile Ads' AdRequest (banner) and its Builder a; carries nothing.
package d.g.b.a.a;

public class f {
    public f(a builder) {
    }

    public static class a {
    }
}
