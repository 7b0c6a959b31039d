// Stand-in for the Firebase Realtime Database SDK: the callback told of the data at a location.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    /** Never called by this stand-in: the in-memory tree has no access rules and no network. */
    void onCancelled(DatabaseError error);
}
