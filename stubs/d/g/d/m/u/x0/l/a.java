// Small working replacement for Firebase's value conversion: b(value, type) converts a JSON leaf to the type.
package d.g.d.m.u.x0.l;

public class a {
    public static <T> T b(Object value, Class<T> type) {
        if (value == null)
            return null;
        if (type.isInstance(value))
            return type.cast(value);
        if (type == String.class && (value instanceof Number || value instanceof Boolean))
            return type.cast(String.valueOf(value));
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == Long.class)
                return type.cast(number.longValue());
            if (type == Integer.class)
                return type.cast(number.intValue());
            if (type == Double.class)
                return type.cast(number.doubleValue());
        }
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName() + " to " + type.getName());
    }
}
