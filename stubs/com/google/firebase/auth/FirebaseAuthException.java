// Stand-in for the Firebase Auth SDK: base of the sign-in errors.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {

    /**
     * Message only; Firebase's constructor also takes an error code first.
     */
    public FirebaseAuthException(String message) {
        super(message);
    }
}
