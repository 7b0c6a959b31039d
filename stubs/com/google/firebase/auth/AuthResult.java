// Stand-in for the Firebase Authentication SDK: the result of a successful sign-in. The app only
// checks that the task succeeded, and reads the user from FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
