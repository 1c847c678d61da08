// Stand-in for the Firebase Firestore SDK: collects the writes of runTransaction, which applies
// them when the function returns.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Transaction {

    private final List<Runnable> writes = new ArrayList<>();

    Transaction() {
    }

    public Transaction set(DocumentReference documentRef, Map<String, Object> data) {
        Map<String, Object> copy = new HashMap<>(data);
        writes.add(() -> documentRef.write(copy));
        return this;
    }

    /**
     * Applies every write with no conflict check or retry, unlike Firestore.
     */
    void commit() {
        for (Runnable write : writes) {
            write.run();
        }
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }
}
