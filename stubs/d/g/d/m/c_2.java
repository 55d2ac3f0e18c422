// Small working replacement for Firebase's DataSnapshot: a_4 is the node (children in file order, a_4.a_4 its value).
package d.g.d.m;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import d.g.d.m.w.m;

public class c_2 {
    public final Node a_4;

    c_2(Object value) {
        this.a_4 = new Node(value);
    }

    /** The node: iterates its children as w.m (name and JSON value); a_4 holds its own value. */
    public static final class Node implements Iterable<m> {
        public final Value a_4;

        Node(Object value) {
            this.a_4 = new Value(value);
        }

        @Override
        public Iterator<m> iterator() {
            List<m> children = new ArrayList<>();
            Object value = a_4.raw;
            if (value instanceof JSONObject) {
                JSONObject object = (JSONObject) value;
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String name = keys.next();
                    children.add(new m(name, object.opt(name)));
                }
            } else if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                for (int i = 0; i < array.length(); i++)
                    children.add(new m(String.valueOf(i), array.opt(i)));
            }
            return children.iterator();
        }
    }

    /** A node's value: getValue() gives the JSON leaf (String, Number, Boolean), or null. */
    public static final class Value {
        final Object raw;

        Value(Object raw) {
            this.raw = raw;
        }

        public Object getValue() {
            return raw == JSONObject.NULL ? null : raw;
        }
    }
}
