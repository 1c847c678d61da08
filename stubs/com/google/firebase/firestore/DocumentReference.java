// Stand-in for the Firebase Firestore SDK: a document of the in-memory document store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(getId(), firestore.read(path)));
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, Object> data) {
        write(data);
        return Tasks.forResult(null);
    }

    /** Changes one field; fails when the document does not exist, as Firestore does. */
    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = firestore.read(path);
        if (data == null) {
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        }
        data.put(field, value);
        write(data);
        return Tasks.forResult(null);
    }

    /** Deletes the document (not its subcollections); succeeds also when it does not exist. */
    public Task<Void> delete() {
        write(null);
        return Tasks.forResult(null);
    }

    void write(Map<String, Object> data) {
        firestore.write(path, data);
    }
}
