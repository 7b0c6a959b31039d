// Stand-in for the Firebase Realtime Database SDK: thrown at once for input the real database
// rejects (bad keys, values other than Strings and maps, models it cannot fill).
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    DatabaseException(String message) {
        super(message);
    }
}
