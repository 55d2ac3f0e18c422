// Stand-in for Google Mobile Ads' internal ad request, built from i1; carries nothing.
package d.g.b.a.g.a;

public class j1 {
    public j1(i1 builder) {
    }
}
