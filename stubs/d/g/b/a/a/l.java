// Stand-in for Google Mobile Ads' LoadAdError: b is its message.
package d.g.b.a.a;

public class l {
    public String b;

    public l(String message) {
        this.b = message;
    }
}
