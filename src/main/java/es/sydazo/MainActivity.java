package es.sydazo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Pantalla principal de los usuarios no administradores: saluda al usuario con su nombre y su rol
 * y da acceso a registrar una observación, buscar una especie, ver el mapa y cerrar sesión.
 */
public class MainActivity extends AppCompatActivity {

    private TextView tvHello;
    private TextView textViewRoles;
    private Button btnRegistrarObservacion;
    private Button btnBuscarEspecie;
    private Button btnVerMapa;
    private Button btnCerrarSesion;
    private FirebaseFirestore db;
    private FirebaseUser usuarioFirebase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Asignar los componentes.
        tvHello = findViewById(R.id.tvHello);
        textViewRoles = findViewById(R.id.textViewRoles);
        btnRegistrarObservacion = findViewById(R.id.btnRegistrarObservacion);
        btnBuscarEspecie = findViewById(R.id.btnBuscarEspecie);
        btnVerMapa = findViewById(R.id.btnVerMapa);
        btnCerrarSesion = findViewById(R.id.btnCerrarSesion);

        // A signed-in user is required: the greeting is read from users/{uid}.
        usuarioFirebase = FirebaseAuth.getInstance().getCurrentUser();
        db = FirebaseFirestore.getInstance();
        // Called after db is set, since obtenerDatosUsuario reads it.
        obtenerDatosUsuario();

        btnRegistrarObservacion.setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, RegistrarObservacion_Activity.class)));

        btnBuscarEspecie.setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, BuscarEspecie_Activity.class)));

        // Sin extras, MapsActivity muestra todas las observaciones.
        btnVerMapa.setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, MapsActivity.class)));

        // Cierra la sesión en Firebase y vuelve a la pantalla de Login.
        btnCerrarSesion.setOnClickListener(v -> {
            // Signs out before Login starts, so Login finds no current user.
            FirebaseAuth.getInstance().signOut();
            startActivity(new Intent(MainActivity.this, Login.class));
            // finish removes this screen, so Back from Login does not return to a signed-out main
            // screen.
            finish();
        });
    }

    /**
     * Lee el nombre y el rol del usuario autenticado de la colección "users" y los muestra en el
     * saludo.
     */
    private void obtenerDatosUsuario() {
        // Precondition: a user is signed in. If getCurrentUser returned null, getUid would throw
        // here.
        DocumentReference usuarioRef = db.collection("users").document(usuarioFirebase.getUid());
        // The read is asynchronous, so the greeting is filled in after onCreate has returned.
        usuarioRef.get()
                .addOnSuccessListener(documentSnapshot -> {
                    // A missing "nombre" field is null, which string concatenation shows as the
                    // text "null".
                    tvHello.setText(getString(R.string.hello) + " " + documentSnapshot.getString("nombre"));
                    textViewRoles.setText(documentSnapshot.getString("rol"));
                })
                .addOnFailureListener(e -> Log.w("Firestore", "Error al obtener el documento", e));
    }
}
