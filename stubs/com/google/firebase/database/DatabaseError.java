// Stand-in for the Firebase Realtime Database SDK: the error type of ValueEventListener.onCancelled.
// The in-memory tree never cancels a listener, so no instance is ever made.
package com.google.firebase.database;

public final class DatabaseError {

    private DatabaseError() {
    }
}
