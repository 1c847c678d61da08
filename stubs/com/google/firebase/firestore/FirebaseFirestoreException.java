// Stand-in for the Firebase Firestore SDK: error of a document store operation.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/**
 * Takes no Code, unlike the SDK's exception.
 */
public class FirebaseFirestoreException extends FirebaseException {

    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
