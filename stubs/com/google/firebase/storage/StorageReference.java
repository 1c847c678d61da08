// Stand-in for the Firebase Storage SDK: a path of the storage kept in the app's files folder.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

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
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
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
            source.setException(new StorageException("Could not upload " + uri + ": " + e));
            return new UploadTask(source.getTask());
        }
        // Stored only once both streams are closed.
        storage.files.put(path, file);
        source.setResult(new UploadTask.TaskSnapshot(this));
        return new UploadTask(source.getTask());
    }

    /** A file: Uri of the stored copy; fails when nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        File file = storage.files.get(path);
        if (file == null) {
            source.setException(new StorageException("Object does not exist at location: " + path));
        } else {
            source.setResult(Uri.fromFile(file));
        }
        return source.getTask();
    }

    /** Fails when nothing is stored at this path, as the service does. */
    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        File file = storage.files.remove(path);
        if (file == null) {
            source.setException(new StorageException("Object does not exist at location: " + path));
        } else {
            file.delete();
            source.setResult(null);
        }
        return source.getTask();
    }
}
