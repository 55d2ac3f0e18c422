// Small working replacement for the image-edit library's display type of ImageViewTouch.
package d.n.a.c.i.b.a;

public enum c_2 {
    FIT_TO_SCREEN
}
