// Stand-in for the Firebase Realtime Database SDK: a location in the in-memory tree, with the
// writes the app makes; each write changes the tree at once and returns a completed Task.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null, false, null);
    }

    /** pathString may hold several "/"-separated segments. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        return new DatabaseReference(FirebaseDatabase.join(path, pathString));
    }

    /** Replaces the value here: a String, or a map of Strings and maps; null removes it. */
    public Task<Void> setValue(Object value) {
        FirebaseDatabase.set(path, FirebaseDatabase.normalize(value));
        return Tasks.forResult(null);
    }

    /**
     * Merges: each key (a child name or a relative path) is replaced by its value, null removes
     * it, and children not named are kept.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            String key = entry.getKey();
            List<String> relative = key == null
                    ? null : FirebaseDatabase.join(new ArrayList<String>(), key);
            if (relative == null || relative.isEmpty()) {
                FirebaseDatabase.checkKey(key);
            }
            values.put(relative, FirebaseDatabase.normalize(entry.getValue()));
        }
        FirebaseDatabase.update(path, values);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
