// Small working replacement for Firebase's NamedNode: one child of a node (its name and JSON value).
package d.g.d.m.w;

public class m {
    public final String name;
    public final Object value;

    public m(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
