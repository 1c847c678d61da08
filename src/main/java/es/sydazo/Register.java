/*
 * Registers a new account and opens the main screen once it exists. A tap on the register button
 * checks that the name, surname, email and password fields are not empty. It then checks the email
 * format and that both passwords match, and passes the email and password to Firebase Auth. The
 * asynchronous result comes back through a RegistrationCallback. On success, a profile document is
 * written to the Firestore "users" collection under the new user's UID and MainActivity is
 * started. On failure, a dialog shows a message chosen from the exception type. The String fields
 * hold the values of the latest submission, shared between the click handler and the callback.
 */
package es.sydazo;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class Register extends AppCompatActivity {
    private TextInputLayout tilNombre, tilApellido, tilEmail, tilPassword, tilConfirmPassword;
    private EditText tietNombre, tietApellido, tietEmail, tietPassword, tietConfirmPassword;
    private Button btnRegister;
    private FirebaseAuth firebaseAuth;
    private FirebaseFirestore firebasedb;

    /**
     * Email and password are stored before the account request is sent, while name, surname, role
     * and image are only read once it succeeds.
     */
    private String nombre;
    private String apellido;
    private String email;
    private String password;
    private String confirmPassword;
    private String defaultRol;
    private String defaultImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        firebasedb = FirebaseFirestore.getInstance();
        firebaseAuth = FirebaseAuth.getInstance();

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_register);
        // EdgeToEdge lets content draw behind the system bars, so the root view is padded by their
        // insets to keep the form out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        //Inicio variables
        tietNombre = findViewById(R.id.tietNombre);
        tilNombre = findViewById(R.id.tilNombre);

        tietApellido = findViewById(R.id.tietApellido);
        tilApellido = findViewById(R.id.tilApellido);

        tilEmail = findViewById(R.id.tilEmail);
        tietEmail = findViewById(R.id.tietEmail);

        tilPassword = findViewById(R.id.tilPassword);
        tietPassword = findViewById(R.id.tietPassword);

        tilConfirmPassword = findViewById(R.id.tilConfirmPassword);
        tietConfirmPassword = findViewById(R.id.tietConfirmPassword);

        btnRegister = findViewById(R.id.btnRegister);

        tietNombre.requestFocus();

        //Comprobaciones
        checkPasswordLength(tilPassword, tietPassword);
        // These watchers only show or clear a length error while typing; the submit path does not
        // read them, so a short password is still sent if the other checks pass.
        checkPasswordLength(tilConfirmPassword, tietConfirmPassword);

        btnRegister.setOnClickListener(v -> {
            // Each check runs separately rather than inside one short-circuit condition, so every
            // empty field shows its error on the same tap. The confirm field is not checked for
            // emptiness; with password "secret1" and an empty confirm field, checkPassword reports
            // a mismatch instead.
            boolean isEmptyName = isEmptyField(tietNombre, tilNombre);
            boolean isEmptySurname = isEmptyField(tietApellido, tilApellido);
            boolean isEmptyEmail = isEmptyField(tietEmail, tilEmail);
            boolean isEmptyPassword = isEmptyField(tietPassword, tilPassword);

            if (!isEmptyName && !isEmptySurname && !isEmptyEmail && !isEmptyPassword) {

                email = tietEmail.getText().toString();
                password = tietPassword.getText().toString();
                confirmPassword = tietConfirmPassword.getText().toString();

                // The && short-circuits: if the email is invalid, checkPassword does not run, and
                // any earlier mismatch error on the confirm field stays as it was.
                if (checkEmail(email) && checkPassword(password, confirmPassword)){
                    registerUser(email, password, new RegistrationCallback() {
                        @Override
                        public void onSuccess() {

                            // Name and surname are read here, after the request completes, so the
                            // stored values are whatever the fields hold at that moment.
                            nombre = tietNombre.getText().toString();
                            apellido = tietApellido.getText().toString();
                            defaultRol = getString(R.string.defaultRol);
                            defaultImg = getString(R.string.defaultImg);

                            // insertUser only starts an asynchronous Firestore write, and
                            // MainActivity is launched without waiting for it to finish.
                            insertUser(nombre, apellido, email, defaultRol, defaultImg);

                            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(Register.this);
                            Intent intent = new Intent(Register.this, MainActivity.class);
                            startActivity(intent, options.toBundle());
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            new AlertDialog.Builder(Register.this)
                                    .setTitle(R.string.errorRegisterDialogTitle)
                                    .setMessage(errorMessage)
                                    .setPositiveButton(R.string.errorRegisterDialogButton, null)
                                    .show();
                        }
                    });
                }
            }
        });

    }

    /**
     * Input is trimmed, so a field holding only spaces counts as empty. The error is set when the
     * field is empty and cleared otherwise, and the method returns true exactly when it is empty.
     */
    protected boolean isEmptyField(EditText tiet, TextInputLayout til){
        String input = tiet.getText().toString().trim();

        if (input.isEmpty()) {
            til.setError(getString(R.string.errorEmptyField));
            return true;
        }else{
            til.setError(null);
            return false;
        }
    }

    /**
     * The watcher fires after every change to the text, and the length is measured untrimmed. For
     * example, "abc" shows the error and "abcdef" clears it.
     */
    protected void checkPasswordLength(TextInputLayout til, EditText tiet){
        tiet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // No necesitamos implementar esto
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() < 6) {
                    til.setError(getString(R.string.errorPassLength));
                } else {
                    til.setError(null);
                }
            }
        });
    }

    /**
     * EMAIL_ADDRESS must match the whole string. On failure the email field gets the error and the
     * focus, and false is returned. A valid address clears any earlier error.
     */
    protected boolean checkEmail(String email){
        boolean checkMail = true;

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            tilEmail.setError(getString(R.string.errorMailNotValid));
            tietEmail.requestFocus();
            checkMail = false;
        }else{
            tilEmail.setError(null);
        }

        return checkMail;

    }

    /**
     * The comparison is exact, with no trimming and case-sensitive, so "abc " and "abc" count as a
     * mismatch. The error and the focus go to the confirm field.
     */
    protected boolean checkPassword(String pass, String confirmPass){
        boolean checkPass = true;

        if (!pass.equals(confirmPass)) {
            tilConfirmPassword.setError(getString(R.string.errorPassNotMatch));
            tietConfirmPassword.requestFocus();
            checkPass = false;
        }else{
            tilConfirmPassword.setError(null);
        }

        return checkPass;
    }

    /**
     * The listener is scoped to this activity, so the Tasks API drops it when the activity stops.
     * On success, the callback runs before the toast, so MainActivity has already been started
     * when the toast appears.
     */
    protected void registerUser(String email, String password, RegistrationCallback callback){
        firebaseAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        callback.onSuccess();

                        Toast.makeText(Register.this, R.string.toastSuccesfulRegister, Toast.LENGTH_SHORT).show();
                    } else {
                        String errorMessage;
                        // A collision exception means the email already has an account, and a
                        // network exception means the request could not reach the server. Any
                        // other failure, including a null exception, gets the generic message.
                        if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                            errorMessage = getString(R.string.emailInUseDialogMsg);
                        } else if (task.getException() instanceof FirebaseNetworkException) {
                            errorMessage = getString(R.string.networkErrorDialogMsg);
                        } else {
                            errorMessage = getString(R.string.errorRegisterDialogMsg);
                        }

                        callback.onFailure(errorMessage);
                    }
                });
    }

    /**
     * This method relies on getCurrentUser returning the account just created, which Firebase
     * signs in after a successful createUserWithEmailAndPassword. If there is no current user,
     * nothing is written.
     */
    protected void insertUser(String nombre, String apellido, String email, String rol, String imgPerfil){
        FirebaseUser user = firebaseAuth.getCurrentUser();

        //Creo el HashMap que es el dato que se añadirá a Firestore y lo relleno
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("nombre", nombre);
        userInfo.put("apellido", apellido);
        userInfo.put("email", email);
        userInfo.put("rol", rol);
        userInfo.put("imgPerfil", imgPerfil);

        if (user != null) {
            String userId = user.getUid(); // ID del usuario autenticado

            //Conexión a Firestore para insertar los datos del nuevo usuario
            firebasedb.collection("users").document(userId).set(userInfo)
                    .addOnSuccessListener(aVoid -> {
                        Log.d("Firestore", "Documento agregado con éxito");
                    })
                    .addOnFailureListener(e -> {
                        Log.w("Firestore", "Error al agregar documento", e);
                    });
        }

    }

    /**
     * Carries the result of registerUser back to the caller. onFailure receives a message that is
     * already localized and ready to show.
     */
    public interface RegistrationCallback {
        void onSuccess();
        void onFailure(String errorMessage);
    }
}
