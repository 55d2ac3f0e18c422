// Stand-in for Google Mobile Ads' AdListener: d failed, E clicked, g loaded, c closed, e impression, i opened.
package d.g.b.a.a;

public abstract class c_2 {
    public void d(l error) {
    }

    public void E() {
    }

    public void g() {
    }

    public void c() {
    }

    public void e() {
    }

    public void i() {
    }
}
