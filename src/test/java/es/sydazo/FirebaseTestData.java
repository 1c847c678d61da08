package es.sydazo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Puts test data into the Firebase stand-ins through the same public calls the app uses, empties them between
 * tests, and does the part of the host that Robolectric leaves out.
 */
final class FirebaseTestData {

    /** An image address that Picasso and Glide load on this machine. */
    static final String IMAGEN = "android.resource://es.sydazo/drawable/default_profile";

    private FirebaseTestData() {
    }

    /**
     * Empties the stand-ins and DAO_Especies' cache. As Android does at start, Picasso's provider is created; and
     * as on a device, the public Downloads folder lies in the shared storage that FileProvider's external-path
     * names (each test has its own storage folder, so FileProvider's static cache of roots is emptied too).
     */
    static void reset() throws ReflectiveOperationException {
        // Clearing all three stores keeps accounts, documents and files from leaking between tests
        // that reuse the same emails and names.
        FirebaseAuth.clear();
        FirebaseFirestore.clear();
        FirebaseStorage.clear();
        DAO_Especies.vaciarListaEspecies();
        Robolectric.setupContentProvider(PicassoProvider.class, "es.sydazo.com.squareup.picasso");
        // The storage root is set to the parent of Downloads so that the exported file lies under
        // it, where the provider can map it to a content URI.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Reflection on a private field: if the name changes, reset throws and every test fails in
        // setUp instead of using stale roots.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs what is posted to the main thread: Task listeners, snapshot listeners, started activities. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates an account, signed in, with its users/{uid} document; returns the uid. */
    static String usuario(String email, String password, String nombre, String apellido, String rol) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The uid is read right after the call without idling, so the account must be signed in
        // once the call returns. It stays signed in; callers sign out when they need a signed-out
        // start.
        auth.createUserWithEmailAndPassword(email, password);
        String uid = auth.getCurrentUser().getUid();
        Map<String, Object> datos = new HashMap<>();
        datos.put("nombre", nombre);
        datos.put("apellido", apellido);
        datos.put("email", email);
        datos.put("rol", rol);
        datos.put("imgPerfil", IMAGEN);
        FirebaseFirestore.getInstance().collection("users").document(uid).set(datos);
        return uid;
    }

    /** Stores a species document; returns its id. */
    static String especie(String filo, String clase, String orden, String familia, String genero, String especie) {
        // document() with no path gives a new generated id, so equal arguments still create
        // separate species.
        DocumentReference doc = FirebaseFirestore.getInstance().collection("especies").document();
        Map<String, Object> datos = new HashMap<>();
        datos.put("filo", filo);
        datos.put("clase", clase);
        datos.put("orden", orden);
        datos.put("familia", familia);
        datos.put("genero", genero);
        datos.put("especie", especie);
        doc.set(datos);
        return doc.getId();
    }

    /** Stores an observation of a species; returns its id. */
    static String observacion(String idEspecie, String region, double latitud, double longitud, double profundidad,
                              String usuario, String usuarioID) {
        // Observations live in a subcollection of their species document, keyed by the id especie
        // returned.
        DocumentReference doc = FirebaseFirestore.getInstance().collection("especies").document(idEspecie)
                .collection("observaciones").document();
        Map<String, Object> datos = new HashMap<>();
        datos.put("region", region);
        datos.put("imagenURL", IMAGEN);
        datos.put("latitud", latitud);
        datos.put("longitud", longitud);
        datos.put("profundidad", profundidad);
        datos.put("usuario", usuario);
        datos.put("usuarioID", usuarioID);
        doc.set(datos);
        return doc.getId();
    }
}
