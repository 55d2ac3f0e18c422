// Stand-in for Google Mobile Ads' AdRequest (full-screen ads) and its Builder a (a() = build); carries nothing.
package d.g.b.a.a;

public class f_2 {
    public static class a {
        public f_2 a() {
            return new f_2();
        }
    }
}
