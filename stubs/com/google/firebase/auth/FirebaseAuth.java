// Stand-in for the Firebase Auth SDK: email/password accounts kept in memory for the process.
// Nothing leaves the machine. Tasks complete at once; as with the real SDK, their listeners run
// later on the main thread.
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    // Cuentas por email en minúsculas (el servicio no distingue mayúsculas en el email).
    private final Map<String, Account> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    private static class Account {
        final String password;
        final FirebaseUser user;

        Account(String password, FirebaseUser user) {
            this.password = password;
            this.user = user;
        }
    }

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** Empties the in-memory state: no accounts, nobody signed in. */
    public static void clear() {
        instance.accounts.clear();
        instance.currentUser = null;
    }

    /**
     * Unlike Firebase, a badly formatted email is accepted here, and a short password fails with a
     * plain FirebaseAuthException, not FirebaseAuthWeakPasswordException.
     */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = email.toLowerCase(Locale.ROOT);
        if (accounts.containsKey(key)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("The email address is already used by another account."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("The password must have at least 6 characters."));
        }
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        accounts.put(key, new Account(password, user));
        // La cuenta nueva queda con la sesión iniciada.
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Account account = accounts.get(email.toLowerCase(Locale.ROOT));
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The email address is badly formatted."));
        }
        if (account == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("There is no account with this email."));
        }
        if (!account.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The password is invalid."));
        }
        currentUser = account.user;
        return Tasks.forResult(new AuthResult(account.user));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (accounts.containsKey(email.toLowerCase(Locale.ROOT))) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new FirebaseAuthInvalidUserException("There is no account with this email."));
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
