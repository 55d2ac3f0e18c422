// Small working replacement for the image picker library's image source.
package d.f.a.a.d;

public enum a {
    CAMERA,
    GALLERY
}
