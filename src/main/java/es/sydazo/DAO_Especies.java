/*
 * Loads every document of the Firestore "especies" collection together with its "observaciones"
 * subcollection, and keeps the result in a static list shared by all instances. obtenerEspecies
 * serves that cache synchronously when it is present. Otherwise it starts an asynchronous download
 * that runs one observations query per species and notifies the listener once all of them have
 * succeeded. vaciarListaEspecies sets the cache back to null so that the next call downloads
 * again. Failures are reported only with a Toast on the stored context.
 */
package es.sydazo;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class DAO_Especies {

    /**
     * Static, so it survives across DAO instances and activities; null means no complete download
     * has finished yet.
     */
    private static ArrayList<Especie> listaEspecies;
    private FirebaseFirestore db;
    /**
     * Used only to show the failure Toasts.
     */
    private Context contexto;

    public DAO_Especies(Context context) {
        contexto = context;
    }

    /**
     * Returns the cache as it stands when the call ends. That is either the full list, already
     * passed to listener before returning, or null when a download was just started, in which case
     * the listener is called later from the success callbacks.
     */
    public ArrayList<Especie> obtenerEspecies(OnEspeciesObtenidasListener listener) {

        db = FirebaseFirestore.getInstance();

        if (listaEspecies == null) {
            // The species query and the per-species observation queries complete asynchronously.
            // Their listeners are registered without an executor and so run on the main thread,
            // which makes the adds to especiesCargadas happen one at a time.
            db.collection("especies").get().addOnSuccessListener(
                    new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshotsEspecies) {
                            // Each download fills its own list, which becomes the cache only once
                            // every species has its observations. Until then the cache stays null,
                            // so a repeat call starts its own download instead of getting a
                            // partial list.
                            ArrayList<Especie> especiesCargadas = new ArrayList<>();
                            // With no species there is nothing to wait for: the empty list is
                            // handed on at once.
                            if (queryDocumentSnapshotsEspecies.size() == 0) {
                                listaEspecies = especiesCargadas;
                                listener.onEspeciesObtenidas(listaEspecies);
                            }
                            for (QueryDocumentSnapshot document : queryDocumentSnapshotsEspecies) {
                                String id = document.getId();
                                String filo = document.getString("filo");
                                String clase = document.getString("clase");
                                String orden = document.getString("orden");
                                String familia = document.getString("familia");
                                String genero = document.getString("genero");
                                String especie = document.getString("especie");

                                // getString returns null for a missing field, and that null is
                                // stored as is.
                                final Especie miEspecie = new Especie(id, filo, clase, orden, familia, genero, especie);

                                db.collection("especies").document(miEspecie.getId()).collection("observaciones").get().addOnSuccessListener(
                                        new OnSuccessListener<QuerySnapshot>() {
                                            @Override
                                            public void onSuccess(QuerySnapshot queryDocumentSnapshotsObservaciones) {
                                                ArrayList<Observacion> listaObservaciones = new ArrayList<>();
                                                for (QueryDocumentSnapshot documentObservacion : queryDocumentSnapshotsObservaciones) {
                                                    // Obtenemos los campos de Observacion
                                                    String idObservacion = documentObservacion.getId();
                                                    String region = documentObservacion.getString("region");
                                                    String imagenURL = documentObservacion.getString("imagenURL");
                                                    // getDouble returns a Double that is unboxed here,
                                                    // so each observation document needs latitud,
                                                    // longitud and profundidad.
                                                    double latitud = documentObservacion.getDouble("latitud");
                                                    double longitud = documentObservacion.getDouble("longitud");
                                                    double profundidad = documentObservacion.getDouble("profundidad");
                                                    String usuario = documentObservacion.getString("usuario");
                                                    String idUsuario = documentObservacion.getString("usuarioID");

                                                    final Observacion miObservacion = new Observacion(idObservacion, region, imagenURL, latitud, longitud, profundidad, usuario, idUsuario);

                                                    listaObservaciones.add(miObservacion);
                                                }
                                                miEspecie.setListaObservaciones(listaObservaciones);
                                                especiesCargadas.add(miEspecie);
                                                // Se avisa al listener cuando todas las especies tienen sus observaciones
                                                if (especiesCargadas.size() == queryDocumentSnapshotsEspecies.size()) {
                                                    listaEspecies = especiesCargadas;
                                                    listener.onEspeciesObtenidas(especiesCargadas);
                                                }
                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                    // This species is never added, so the count stays short and
                                    // the listener is not called for this download.
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // The incomplete list never becomes the cache, so a later call
                                        // downloads again.
                                        Toast.makeText(contexto, R.string.toastErrorObtenerObservaciones, Toast.LENGTH_SHORT).show();
                                    }
                                });

                            }

                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // When the species query itself fails, the cache stays null and the listener
                    // is not called.
                    Toast.makeText(contexto, R.string.toastErrorObtenerEspecies, Toast.LENGTH_SHORT).show();
                }
            });

        }

        // This fires only for a cache filled before this call. A download started above has not
        // finished at this point, so it is skipped then.
        if (listaEspecies != null)
            listener.onEspeciesObtenidas(listaEspecies);

        return listaEspecies;
    }

    // Función para vaciar la lista de especies
    public static void vaciarListaEspecies() {
        // The next obtenerEspecies call will start a fresh download.
        listaEspecies = null;
    }
}
