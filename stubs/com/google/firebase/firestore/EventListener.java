// Stand-in for the Firebase Firestore SDK: receives the snapshots of a snapshot listener.
package com.google.firebase.firestore;

public interface EventListener<T> {

    void onEvent(T value, FirebaseFirestoreException error);
}
