// Stand-in for Google Mobile Ads' internal client holder: it2.j.b is the client API.
package d.g.b.a.g.a;

public class it2 {
    public static final it2 j = new it2();

    public final gt2 b = new gt2();
}
