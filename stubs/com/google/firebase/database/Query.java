// Stand-in for the Firebase Realtime Database SDK: a read of one location of the in-memory tree,
// optionally narrowed to the children whose given child equals a value.
package com.google.firebase.database;

import java.util.List;

public class Query {

    final List<String> path;
    final String orderByChildKey;
    final boolean hasEqualTo;
    final String equalToValue;

    Query(List<String> path, String orderByChildKey, boolean hasEqualTo, String equalToValue) {
        this.path = path;
        this.orderByChildKey = orderByChildKey;
        this.hasEqualTo = hasEqualTo;
        this.equalToValue = equalToValue;
    }

    /**
     * Only used before equalTo here: children are always given in key order, which is also the
     * real order once all of them hold the same value.
     */
    public Query orderByChild(String path) {
        if (path == null) {
            throw new NullPointerException("Key can't be null");
        }
        if (orderByChildKey != null) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        FirebaseDatabase.join(this.path, path); // throws for keys the real database rejects
        return new Query(this.path, path, false, null);
    }

    /** Keeps the children whose orderByChild child is exactly this String (null: has none). */
    public Query equalTo(String value) {
        if (orderByChildKey == null) {
            throw new IllegalArgumentException("This stand-in needs orderByChild before equalTo");
        }
        if (hasEqualTo) {
            throw new IllegalArgumentException("Query: EqualTo was already set.");
        }
        return new Query(path, orderByChildKey, true, value);
    }

    /**
     * Delivers the current data on the main thread after this call returns, then again after
     * each write that changes what this query sees.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        FirebaseDatabase.register(this, listener);
        return listener;
    }

    /** Stops calls to this listener where it was added to this same location and query. */
    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        FirebaseDatabase.unregister(this, listener);
    }
}
