// Stand-in for Google Mobile Ads' AdError (the stand-in ads never fail to show, so none is made).
package d.g.b.a.a;

public class a {
}
