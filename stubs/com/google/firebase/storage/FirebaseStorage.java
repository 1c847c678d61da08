// Stand-in for the Firebase Storage SDK: files are stored as copies in the app's files folder
// (getFilesDir()/storage/<path>), and which paths hold a file is kept in memory for the process.
// As with the real SDK, the listeners of the returned Tasks run later on the main thread.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    private static final FirebaseStorage instance = new FirebaseStorage();

    // Stored path -> its copy on disk.
    final Map<String, File> files = new HashMap<>();

    private FirebaseStorage() {
    }

    /**
     * Works without FirebaseApp initialised, unlike the SDK, which throws.
     */
    public static FirebaseStorage getInstance() {
        return instance;
    }

    /** Empties the in-memory state: every stored file is deleted. */
    public static void clear() {
        for (File file : instance.files.values()) {
            file.delete();
        }
        instance.files.clear();
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /**
     * The app's context: FirebaseApp's when it has been initialised, otherwise the running
     * Application (some screens reach the storage without FirebaseApp.initializeApp).
     */
    static Context context() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialised) {
            try {
                return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw notInitialised;
            }
        }
    }
}
