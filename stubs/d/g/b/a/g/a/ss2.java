// Stand-in for Google Mobile Ads' internal app-open orientation (1 = portrait); carries nothing.
package d.g.b.a.g.a;

public class ss2 {
    public ss2(int orientation) {
    }
}
