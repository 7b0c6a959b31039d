// Stand-in for the Firebase Realtime Database SDK: an unchanging copy of the data at one
// location (a String, or a map of Strings and maps), as handed to a ValueEventListener.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The last path segment of this location; null at the root. */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    /** The stored String, a copy of the stored map, or null when nothing is here. */
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    /**
     * Fills a new valueType (public no-arg constructor) from the keys here: for each key k, the
     * public setter "set" + k (first letter upper-cased) taking a String, else a field named k.
     * Keys that match neither are skipped.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType.isInstance(value)) {
            return valueType.cast(FirebaseDatabase.copy(value));
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert object of type "
                    + value.getClass().getName() + " to type " + valueType.getName());
        }
        T bean;
        try {
            bean = valueType.getConstructor().newInstance();
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new DatabaseException("Class " + valueType.getName()
                    + " does not define a public no-argument constructor.");
        } catch (InvocationTargetException e) {
            throw new DatabaseException("Constructor of " + valueType.getName() + " failed: "
                    + e.getCause());
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            fill(bean, (String) entry.getKey(), entry.getValue());
        }
        return bean;
    }

    private static void fill(Object bean, String name, Object fieldValue) {
        Class<?> type = bean.getClass();
        try {
            if (fieldValue instanceof String) {
                String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                try {
                    Method method = type.getMethod(setter, String.class);
                    method.invoke(bean, fieldValue);
                    return;
                } catch (NoSuchMethodException e) {
                    // no setter: try the field below
                }
            }
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                Field field;
                try {
                    field = c.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    continue;
                }
                if (!Modifier.isStatic(field.getModifiers())
                        && field.getType().isInstance(fieldValue)) {
                    field.setAccessible(true);
                    field.set(bean, FirebaseDatabase.copy(fieldValue));
                }
                return;
            }
        } catch (IllegalAccessException e) {
            throw new DatabaseException("Can't set " + name + " on " + type.getName() + ": " + e);
        } catch (InvocationTargetException e) {
            throw new DatabaseException("Setter for " + name + " on " + type.getName()
                    + " failed: " + e.getCause());
        }
    }

    /** The data at a relative path ("a" or "a/b") below this one; empty if there is none. */
    public DataSnapshot child(String path) {
        if (path == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> segments = FirebaseDatabase.join(Collections.<String>emptyList(), path);
        if (segments.isEmpty()) {
            return this;
        }
        return new DataSnapshot(segments.get(segments.size() - 1),
                FirebaseDatabase.valueAt(value, segments));
    }

    /** The direct children, in key order; none for a String or an empty location. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
