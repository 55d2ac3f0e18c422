// Small working replacement for Firebase's ValueEventListener: b(snapshot) data, a(error) cancelled.
package d.g.d.m;

public interface q {
    void b(c_2 snapshot);

    void a(d_2 error);
}
