// Stand-in for Huawei's OnSuccessListener: a(result).
package d.i.c.a;

public interface d_2<T> {
    void a(T result);
}
