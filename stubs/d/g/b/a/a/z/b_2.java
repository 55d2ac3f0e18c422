// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: b(ad) loaded, a(error) failed.
package d.g.b.a.a.z;

import d.g.b.a.a.l;

public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(l error) {
    }
}
