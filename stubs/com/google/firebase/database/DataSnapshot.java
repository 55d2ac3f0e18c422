// Small working replacement for Firebase's DataSnapshot: one node of the JSON data file.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    /** The child snapshots, in file order; a leaf or a missing node has none. */
    public Iterable<DataSnapshot> getChildren() {
        // Firebase orders children by key; this keeps the JSON order.
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Iterator<String> keys = object.keys();
            while (keys.hasNext())
                children.add(new DataSnapshot(object.opt(keys.next())));
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++)
                children.add(new DataSnapshot(array.opt(i)));
        }
        return children;
    }

    /** The node's JSON leaf converted to the type (String, Long, Integer, Double), or null. */
    public <T> T getValue(Class<T> type) {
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
