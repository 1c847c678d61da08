// Stand-in for the Firebase Firestore SDK: a document store kept in memory for the process.
// Each document is kept under its path ("especies/{id}/observaciones/{id}"); a collection holds
// the documents whose path is its own plus one id. Reads and writes take place when called; as
// with the real SDK, the listeners of the returned Tasks, and the snapshot listeners, run later
// on the main thread. With the network disabled, reads are served from the store as from the
// local cache, and transactions fail, as they need the server.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    // Ordered by path, so a collection lists its documents by id, as Firestore does.
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private boolean online = true;

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /** Empties the in-memory state: no documents and no snapshot listeners. */
    public static void clear() {
        instance.documents.clear();
        instance.registrations.clear();
        instance.online = true;
    }

    public Task<Void> disableNetwork() {
        online = false;
        return Tasks.forResult(null);
    }

    /**
     * No segment check here; Firestore throws IllegalArgumentException for a path with an even
     * number of segments.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Runs the function at once; its writes are applied when it returns. If it throws, nothing
     * is written and the task fails with that exception. Offline, it fails without running.
     */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        if (!online) {
            return Tasks.forException(new FirebaseFirestoreException("UNAVAILABLE: Transaction failed because the client is offline."));
        }
        Transaction transaction = new Transaction();
        TResult result;
        try {
            result = updateFunction.apply(transaction);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        transaction.commit();
        return Tasks.forResult(result);
    }

    /** Copy of the document's fields, or null when it does not exist. */
    Map<String, Object> read(String documentPath) {
        Map<String, Object> data = documents.get(documentPath);
        return data == null ? null : new HashMap<>(data);
    }

    /** Stores the document (null deletes it) and tells the listeners of its collection. */
    void write(String documentPath, Map<String, Object> data) {
        if (data == null) {
            documents.remove(documentPath);
        } else {
            documents.put(documentPath, new HashMap<>(data));
        }
        String collectionPath = documentPath.substring(0, documentPath.lastIndexOf('/'));
        for (Registration registration : registrations) {
            if (registration.collectionPath.equals(collectionPath)) {
                deliver(registration);
            }
        }
    }

    QuerySnapshot query(String collectionPath) {
        String prefix = collectionPath + "/";
        List<QueryDocumentSnapshot> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            // Solo los documentos directos de la colección, no los de sus subcolecciones.
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                list.add(new QueryDocumentSnapshot(path.substring(prefix.length()), new HashMap<>(entry.getValue())));
            }
        }
        return new QuerySnapshot(list);
    }

    ListenerRegistration listen(String collectionPath, EventListener<QuerySnapshot> listener) {
        Registration registration = new Registration(collectionPath, listener);
        registrations.add(registration);
        deliver(registration);
        return registration;
    }

    // The snapshot is taken now and handed over later on the main thread.
    private void deliver(Registration registration) {
        QuerySnapshot snapshot = query(registration.collectionPath);
        new Handler(Looper.getMainLooper()).post(() -> {
            // A listener removed in the meantime gets nothing more.
            if (registrations.contains(registration)) {
                registration.listener.onEvent(snapshot, null);
            }
        });
    }

    private class Registration implements ListenerRegistration {
        final String collectionPath;
        final EventListener<QuerySnapshot> listener;

        Registration(String collectionPath, EventListener<QuerySnapshot> listener) {
            this.collectionPath = collectionPath;
            this.listener = listener;
        }

        @Override
        public void remove() {
            registrations.remove(this);
        }
    }
}
