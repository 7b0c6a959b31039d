// Stand-in for the Firebase Authentication SDK: email and password accounts held in memory,
// created by the host side as the Firebase console would, and one signed-in user per process.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** Accounts by lower-cased email: { uid, email, password }. */
    private static final Map<String, String[]> accounts = new LinkedHashMap<>();
    private static final List<AuthStateListener> listeners = new ArrayList<>();
    private static FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Host side only (tests and the start harness), never called by the app: creates or replaces
     * the account with this uid, as adding a user in the Firebase console would.
     */
    public static void addAccountForHost(String uid, String email, String password) {
        if (uid == null || uid.isEmpty() || email == null || email.isEmpty()
                || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("uid, email and password must not be empty");
        }
        synchronized (INSTANCE) {
            Iterator<String[]> existing = accounts.values().iterator();
            while (existing.hasNext()) {
                if (existing.next()[0].equals(uid)) {
                    existing.remove();
                }
            }
            accounts.put(email.toLowerCase(Locale.ROOT), new String[] {uid, email, password});
        }
    }

    /**
     * Host side only (tests and the start harness), never called by the app: removes every
     * account and listener and signs out, without telling any listener.
     */
    public static void resetForHost() {
        synchronized (INSTANCE) {
            accounts.clear();
            listeners.clear();
            currentUser = null;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The signed-in user's uid, or null when signed out. */
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /**
     * Succeeds only for a known email with its password; the user is then signed in. Otherwise
     * the task fails with the message the real service gives.
     */
    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        requireText(email);
        requireText(password);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Tasks.forException(new Exception("The email address is badly formatted."));
        }
        String[] account = accounts.get(email.toLowerCase(Locale.ROOT));
        if (account == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to "
                    + "this identifier. The user may have been deleted."));
        }
        if (!account[2].equals(password)) {
            return Tasks.forException(new Exception(
                    "The password is invalid or the user does not have a password."));
        }
        FirebaseUser user = new FirebaseUser(account[0]);
        boolean changed = currentUser == null || !currentUser.getUid().equals(user.getUid());
        currentUser = user;
        if (changed) {
            tellListeners();
        }
        return Tasks.forResult(new AuthResult());
    }

    public synchronized void signOut() {
        if (currentUser != null) {
            currentUser = null;
            tellListeners();
        }
    }

    /** Succeeds only for an email that has an account; no mail is sent anywhere. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        requireText(email);
        if (!accounts.containsKey(email.toLowerCase(Locale.ROOT))) {
            return Tasks.forException(new Exception("There is no user record corresponding to "
                    + "this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    /** Told of the current state, and then of each sign-in or sign-out, on the main thread. */
    public synchronized void addAuthStateListener(AuthStateListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        listeners.add(listener);
        post(listener);
    }

    private void tellListeners() {
        for (AuthStateListener listener : listeners) {
            post(listener);
        }
    }

    private void post(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseAuth.this) {
                    if (!listeners.contains(listener)) {
                        return;
                    }
                }
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }

    private static void requireText(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }
}
