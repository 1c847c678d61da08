package es.sydazo;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.squareup.picasso.Picasso;

/**
 * AdminUserActivity que gestiona las tareas de administración de un perfil de usuario del usuario seleccionado:
 * cambio de rol y elminación del usuario en firebase.
 */
public class AdminUserActivity extends AppCompatActivity {

    private ImageView ivImgProfile;
    private TextView tvUserName;
    private AutoCompleteTextView autoCompleteTextView;
    private Button btnGuardaRol;
    private Button btnEliminar;
    private UserData userData;
    private FirebaseFirestore firebasedb;
    private FirebaseStorage firebaseStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Firebase instances are fetched before super.onCreate, so they exist before any view
        // or listener can use them.
        firebasedb = FirebaseFirestore.getInstance();
        firebaseStorage = FirebaseStorage.getInstance();
        super.onCreate(savedInstanceState);
        // Fixed to portrait, so rotation does not recreate the activity and reset the chosen role.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_admin_user);
        // With edge-to-edge drawing, the root view is padded by the system bar insets so content
        // is not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        ivImgProfile = findViewById(R.id.ivImgProfile);
        tvUserName = findViewById(R.id.tvUserName);
        autoCompleteTextView = findViewById(R.id.autoCompleteTextView);
        btnGuardaRol = findViewById(R.id.btnGuardaRol);
        btnEliminar= findViewById(R.id.btnEliminar);

        // userData is null when the intent carries no "userData" extra. Only the display block
        // checks for that; the buttons use it unchecked.
        userData = (UserData) getIntent().getSerializableExtra("userData");

        // Recepcion de datos de usuario: nombre, apellidos, img de perfil y rol del usuario.
        if( userData != null ) {
            Picasso.get().load(userData.getImgPerfil())
                .error(R.mipmap.ic_launcher)
                .transform(new CircleTransform())
                .into(ivImgProfile);
            tvUserName.setText(String.format("%s %s", userData.getNombre() , userData.getApellido()));
            String rol = userData.getRol();
            // Throws if the role is an empty string: substring(0, 1) needs at least one character.
            // For example, "ADMIN" becomes "Admin", matching the capitalised entries offered in
            // the drop-down.
            String rolCapitalizado = rol.substring(0, 1).toUpperCase() + rol.substring(1).toLowerCase();
            // Passing false sets the text without filtering, so the drop-down does not open on
            // load.
            autoCompleteTextView.setText(rolCapitalizado,false);
        }

        String [] roles = getResources().getStringArray(R.array.rol);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.drop_down_item, roles);
        if( autoCompleteTextView != null )
            autoCompleteTextView.setAdapter(arrayAdapter);

        autoCompleteTextView.setDropDownBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dropdown_bg_filled));

        /**
         * Si hay un rol seleccionado lo actualiza en la bd y cierra la actividad.
         */
        btnGuardaRol.setOnClickListener(view -> {
            String rolSeleccionado = autoCompleteTextView.getText().toString();
            // An empty field saves nothing and keeps the screen open.
            if (!rolSeleccionado.isEmpty()) {
                // Closes once Firestore confirms the update; a failed write keeps the screen open
                // with a message (see updateUserRol).
                updateUserRol(rolSeleccionado);
            }
        });

        btnEliminar.setOnClickListener(view -> new AlertDialog.Builder(this)
            .setTitle(R.string.warningDialogTitle)
            .setMessage(getString(R.string.infoUserDataDeleteDialogMsg) + "\n\n"+ userData.getId() + getString(R.string.confirmUserDataDeleteDialogAsk))
            .setPositiveButton(R.string.errorRegisterDialogButton, (dialog, which) ->
                deleteUserData(new DeleteUserDataCallback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(AdminUserActivity.this, R.string.toastSuccessUserDataDelete, Toast.LENGTH_LONG).show();
                        // Closes only after both the image and the document were deleted. On
                        // failure the screen stays open so the user can retry.
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        Toast.makeText(AdminUserActivity.this, R.string.toastErrorUserDataDelete, Toast.LENGTH_SHORT).show();
                    }
                })
            ).setNegativeButton(android.R.string.cancel, null).show()
        );

    }

    /**
     * Método de actualización del rol.
     * @param rol getText del autocompleteTextView.
     */
    private void updateUserRol(String rol) {
        // Roles are stored in lower case, while the field shows them capitalised, so "Admin" is
        // saved as "admin".
        rol = rol.toLowerCase();
        // The local copy is changed, and the activity closed, only when Firestore confirms.
        final String rolGuardado = rol;
        firebasedb.collection("users").document(userData.getId()).update("rol", rol)
            .addOnSuccessListener(unused -> {
                userData.setRol(rolGuardado);
                supportFinishAfterTransition();
            })
            .addOnFailureListener(e -> Toast.makeText(this, R.string.toastErrorUpdateRol, Toast.LENGTH_SHORT).show());
    }

    /**
     * Método de eliminación de las caracterísitcas del usuario seleccionado.
     * @param callback Interfaz de callback para realizar las operaciones de notificación al usuario.
     */
    private void deleteUserData(DeleteUserDataCallback callback) {
        StorageReference storageRef = firebaseStorage.getReference();
        StorageReference imageRef = storageRef.child("users/" + userData.getId() + "/profile.jpg");
        // Deletion is chained: the Firestore document is removed only after the profile image at
        // users/<id>/profile.jpg is deleted. If the image delete fails, the document is kept and
        // onFailure runs.
        imageRef.delete()
        .addOnSuccessListener(aVoid -> firebasedb.collection("users").document(userData.getId()).delete()
        .addOnSuccessListener(bVoid -> callback.onSuccess())
        .addOnFailureListener(e -> callback.onFailure()))
        .addOnFailureListener(e -> callback.onFailure());
    }

    /**
     * Interfaz para realizar callbacks con dos métodos.
     */
    public interface DeleteUserDataCallback {
        void onSuccess();
        void onFailure();
    }
}
