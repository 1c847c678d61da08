// Stand-in for the Firebase Storage SDK: a path of the storage kept in the app's files folder.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /** Copies the bytes of the Uri, read through the app's ContentResolver, to this path. */
    public UploadTask putFile(Uri uri) {
        // Copies on the calling thread before returning, unlike the SDK, which uploads in the
        // background.
        Context context = FirebaseStorage.context();
        File file = new File(new File(context.getFilesDir(), "storage"), path);
        file.getParentFile().mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            file.delete();
            return new UploadTask(Tasks.forException(new StorageException("Could not upload " + uri + ": " + e)));
        }
        // Stored only once both streams are closed.
        storage.files.put(path, file);
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(this)));
    }

    /** A file: Uri of the stored copy; fails when nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        File file = storage.files.get(path);
        if (file == null) {
            return Tasks.forException(new StorageException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    /** Fails when nothing is stored at this path, as the service does. */
    public Task<Void> delete() {
        File file = storage.files.remove(path);
        if (file == null) {
            return Tasks.forException(new StorageException("Object does not exist at location: " + path));
        }
        file.delete();
        return Tasks.forResult(null);
    }
}
