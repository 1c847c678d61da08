// Stand-in for the Firebase Firestore SDK: handle of a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
