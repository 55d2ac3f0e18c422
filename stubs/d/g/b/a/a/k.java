// Stand-in for Google Mobile Ads' FullScreenContentCallback: a dismissed, b failed to show, c shown.
package d.g.b.a.a;

public abstract class k {
    public void a() {
    }

    public void b(d.g.b.a.a.a adError) {
    }

    public void c() {
    }
}
