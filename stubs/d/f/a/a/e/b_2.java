// Small working replacement for the image picker library's result listener (the chooser dialog's choice).
package d.f.a.a.e;

public interface b_2<T> {
    void onResult(T result);
}
