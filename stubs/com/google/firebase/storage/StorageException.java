// Stand-in for the Firebase Storage SDK: error of a storage operation.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {

    public StorageException(String message) {
        super(message);
    }
}
