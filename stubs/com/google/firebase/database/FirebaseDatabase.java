// Stand-in for the Firebase Realtime Database SDK: one in-memory tree per process, holding
// Strings and nested maps, with value listeners told of changes on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    /**
     * Child order: keys that read as 32-bit integers come first, by number; the others follow
     * in plain string order.
     */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInteger(a);
            Integer ib = asInteger(b);
            if (ia != null && ib != null) {
                return Integer.compare(ia, ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The whole tree: null when empty, else a map whose values are Strings or maps. */
    private static Object root;

    private static final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        if (path == null) {
            throw new NullPointerException(
                    "Can't pass null for argument 'pathString' in FirebaseDatabase.getReference()");
        }
        return new DatabaseReference(join(Collections.<String>emptyList(), path));
    }

    /**
     * Host side only (tests and the start harness), never called by the app: empties the whole
     * tree and drops every listener, so nothing from an earlier test is delivered afterwards.
     */
    public static synchronized void resetForHost() {
        root = null;
        for (Registration registration : registrations) {
            registration.active = false;
        }
        registrations.clear();
    }

    /** Host side only (tests), never called by the app: how many listeners are still added. */
    public static synchronized int listenersForHost() {
        return registrations.size();
    }

    // ---- paths ----

    /** Appends the "/"-separated segments of pathString to base; empty segments are skipped. */
    static List<String> join(List<String> base, String pathString) {
        List<String> result = new ArrayList<>(base);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            checkSegment(segment, pathString);
            result.add(segment);
        }
        return Collections.unmodifiableList(result);
    }

    private static void checkSegment(String segment, String pathString) {
        for (int i = 0; i < segment.length(); i++) {
            char c = segment.charAt(i);
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 32 || c == 127) {
                throw new DatabaseException("Invalid Firebase Database path: " + pathString
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
    }

    static void checkKey(String key) {
        if (key == null || key.isEmpty() || key.contains("/")) {
            throw new DatabaseException("Invalid key: " + key
                    + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
        }
        checkSegment(key, key);
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static Integer asInteger(String key) {
        if (!key.matches("0|-?[1-9][0-9]{0,9}")) {
            return null;
        }
        long number = Long.parseLong(key);
        if (number < Integer.MIN_VALUE || number > Integer.MAX_VALUE) {
            return null;
        }
        return (int) number;
    }

    // ---- values ----

    /**
     * Turns a value given by a caller into the stored form: a String stays as it is, a map
     * becomes a fresh sorted copy (null entries and empty maps dropped), null means "nothing".
     */
    static Object normalize(Object value) {
        if (value == null || value instanceof String) {
            return value;
        }
        if (value instanceof Map) {
            TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                String key = entry.getKey() == null ? null : entry.getKey().toString();
                checkKey(key);
                Object child = normalize(entry.getValue());
                if (child != null) {
                    copy.put(key, child);
                }
            }
            return copy.isEmpty() ? null : copy;
        }
        throw new DatabaseException("This stand-in stores only Strings and Maps, not "
                + value.getClass().getName());
    }

    /** A deep copy of a stored value, so callers cannot change the tree or a snapshot. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    static Object valueAt(Object node, List<String> path) {
        Object current = node;
        for (String segment : path) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    /** Returns node with value put at path (null removes), dropping maps left empty. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        if (!(node instanceof Map) && value == null) {
            return node;
        }
        Map<String, Object> map = node instanceof Map
                ? (Map<String, Object>) node : new TreeMap<String, Object>(KEY_ORDER);
        String segment = path.get(index);
        Object child = with(map.get(segment), path, index + 1, value);
        if (child == null) {
            map.remove(segment);
        } else {
            map.put(segment, child);
        }
        return map.isEmpty() ? null : map;
    }

    // ---- reads and writes (called by DatabaseReference and Query) ----

    static synchronized void set(List<String> path, Object normalizedValue) {
        root = with(root, path, 0, normalizedValue);
        changed(path);
    }

    /** Applies every entry (key = relative path) at once, then tells listeners once. */
    static synchronized void update(List<String> path, Map<List<String>, Object> normalizedValues) {
        for (Map.Entry<List<String>, Object> entry : normalizedValues.entrySet()) {
            List<String> target = new ArrayList<>(path);
            target.addAll(entry.getKey());
            root = with(root, target, 0, entry.getValue());
        }
        changed(path);
    }

    /** The value a query sees now, as a private copy. */
    static synchronized Object read(Query query) {
        Object value = valueAt(root, query.path);
        if (query.orderByChildKey == null || !query.hasEqualTo) {
            return copy(value);
        }
        if (!(value instanceof Map)) {
            return null;
        }
        List<String> keyPath = join(Collections.<String>emptyList(), query.orderByChildKey);
        TreeMap<String, Object> matches = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object field = valueAt(entry.getValue(), keyPath);
            boolean match = query.equalToValue == null
                    ? !(field instanceof String)
                    : query.equalToValue.equals(field);
            if (match) {
                matches.put((String) entry.getKey(), copy(entry.getValue()));
            }
        }
        return matches.isEmpty() ? null : matches;
    }

    // ---- listeners ----

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        boolean active = true;
        boolean delivered;
        Object lastValue;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    static synchronized void register(Query query, ValueEventListener listener) {
        final Registration registration = new Registration(query, listener);
        registrations.add(registration);
        post(new Runnable() {
            @Override
            public void run() {
                deliverIfChanged(registration);
            }
        });
    }

    static synchronized void unregister(Query query, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            Query added = registration.query;
            if (registration.listener == listener && added.path.equals(query.path)
                    && Objects.equals(added.orderByChildKey, query.orderByChildKey)
                    && added.hasEqualTo == query.hasEqualTo
                    && Objects.equals(added.equalToValue, query.equalToValue)) {
                registration.active = false;
                it.remove();
            }
        }
    }

    /** Schedules a check for every listener at, under or above the written path. */
    private static void changed(List<String> path) {
        final List<Registration> concerned = new ArrayList<>();
        for (Registration registration : registrations) {
            List<String> watched = registration.query.path;
            if (startsWith(watched, path) || startsWith(path, watched)) {
                concerned.add(registration);
            }
        }
        if (concerned.isEmpty()) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (Registration registration : concerned) {
                    deliverIfChanged(registration);
                }
            }
        });
    }

    /** Runs on the main thread: calls the listener unless it already saw this very data. */
    private static void deliverIfChanged(Registration registration) {
        Object value;
        synchronized (FirebaseDatabase.class) {
            if (!registration.active) {
                return;
            }
            value = read(registration.query);
            if (registration.delivered && Objects.equals(value, registration.lastValue)) {
                return;
            }
            registration.delivered = true;
            registration.lastValue = value;
        }
        List<String> path = registration.query.path;
        String key = path.isEmpty() ? null : path.get(path.size() - 1);
        registration.listener.onDataChange(new DataSnapshot(key, value));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
