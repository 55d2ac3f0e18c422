// Small working replacement for Firebase's DataSnapshot children: iterates the child snapshots (once).
package d.g.d.m;

import java.util.Iterator;

import d.g.d.m.w.m;

public class b_2 implements Iterable<c_2> {
    private final Iterator<m> children;

    public b_2(c_2 snapshot, Iterator<m> children) {
        this.children = children;
    }

    @Override
    public Iterator<c_2> iterator() {
        return new Iterator<c_2>() {
            @Override
            public boolean hasNext() {
                return children.hasNext();
            }

            @Override
            public c_2 next() {
                m child = children.next();
                return new c_2(child.value);
            }
        };
    }
}
