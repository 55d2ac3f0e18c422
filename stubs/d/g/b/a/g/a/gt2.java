// Stand-in for Google Mobile Ads' internal client API; does nothing.
package d.g.b.a.g.a;

public class gt2 {
}
