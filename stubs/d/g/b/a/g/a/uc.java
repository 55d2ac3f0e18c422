// Stand-in for Google Mobile Ads' internal adapter creator; does nothing.
package d.g.b.a.g.a;

public class uc {
}
