package es.sydazo;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.regex.Pattern;

public class Login extends AppCompatActivity {

    private TextInputLayout tilEmail;
    private EditText tietEmail;

    private EditText tietPassword;
    private Button btnLogin;
    private Button btnRegister;
    private Button btnReminder;
    private FirebaseUser user;
    private FirebaseFirestore firebasedb;
    private FirebaseAuth firebaseAuth;


    /**
     * Este método se llama cuando la actividad es creada por primera vez.
     *
     * @param savedInstanceState Si la actividad se está recreando desde un estado guardado anteriormente,
     *                           este objeto contiene los datos proporcionados en onSaveInstanceState(Bundle).
     *                           De lo contrario, es nulo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Firebase is initialised before getInstance, so that this screen can be the first one to
        // use Firebase.
        FirebaseApp.initializeApp(getApplicationContext());
        firebaseAuth = FirebaseAuth.getInstance();

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_login);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Asignar los componentes.
        tilEmail = findViewById(R.id.tilEmail);
        tietEmail = findViewById(R.id.tietEmail);
        tietPassword = findViewById(R.id.tietPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnRegister = findViewById(R.id.btnRegister);
        btnReminder = findViewById(R.id.btnReminder);

        // Al hacer click en el botón de iniciar sesión, recuperamos los campos y lanzamos el método
        // de logear al usuario. En caso de error, en los clientes listeners aparecerán los indicios
        // de error.
        btnLogin.setOnClickListener(v -> {
            String email = tietEmail.getText().toString();
            String password = tietPassword.getText().toString();

            // Only empty fields are caught here. Checking the email format and the credentials is
            // left to Firebase, and its errors are mapped to messages below.
            if (!email.isEmpty() && !password.isEmpty()) {
                firebaseAuth.signInWithEmailAndPassword(email, password)
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // Si se autentica correctamente, obtenemos el usuario y salimos hacia la pantalla
                                    // según su rol.
                                    user = firebaseAuth.getCurrentUser();
                                    firebasedb = FirebaseFirestore.getInstance();
                                    // Where to go next depends on the "rol" field of the
                                    // users/{uid} document.
                                    DocumentReference docRef = firebasedb.collection("users").document(user.getUid());
                                    docRef.get()
                                            .addOnSuccessListener(documentSnapshot -> {
                                                // If the user document is missing, or the read
                                                // fails, the result is only logged: the user is
                                                // signed in but stays on this screen with no
                                                // message.
                                                if (documentSnapshot.exists()) {
                                                    String role = documentSnapshot.getString("rol");

                                                    // Only the exact value "administrador" opens the
                                                    // admin list. Any other value, or a missing role,
                                                    // sends the user to MainActivity.
                                                    if (role != null && role.equals("administrador")) {
                                                        // Si el rol es administrador, lanza la activity principal de administrador
                                                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(Login.this);
                                                        Intent intent = new Intent(Login.this, ListUserActivity.class);
                                                        startActivity(intent, options.toBundle());
                                                    } else {
                                                        // Si el rol es habitual, lanza la activity principal de habitual
                                                        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(Login.this);
                                                        Intent intent = new Intent(Login.this, MainActivity.class);
                                                        startActivity(intent, options.toBundle());
                                                    }
                                                } else {
                                                    Log.d("Firestore", "El documento del usuario no existe");
                                                }
                                            })
                                            .addOnFailureListener(e -> {
                                                Log.w("Firestore", "Error al obtener el documento", e);
                                            });

                                } else {
                                    // Si sucede algún error en el logeo, mostramos un diálogo con información sobre el error.
                                    String message;
                                    // Exception types are checked from the most specific to the
                                    // least. Unknown user, wrong credentials, too many attempts
                                    // and network error each get their own message, and anything
                                    // else, including a null exception, gets the generic login
                                    // message.
                                    if (!(task.getException() instanceof FirebaseAuthInvalidUserException)) {
                                        if (!(task.getException() instanceof FirebaseAuthInvalidCredentialsException)) {
                                            if (!(task.getException() instanceof FirebaseTooManyRequestsException)) {
                                                if (task.getException() instanceof FirebaseNetworkException) {
                                                    message = getString(R.string.networkErrorDialogMsg);
                                                } else {
                                                    message = getString(R.string.errorLoginDialogMsg);
                                                }
                                            } else {
                                                message = getString(R.string.tooManyRequestsDialogMsg);
                                            }
                                        } else {
                                            message = getString(R.string.invalidCredentialsDialogMsg);
                                        }
                                    } else {
                                        message = getString(R.string.userNotFoundDialogMsg);
                                    }

                                    new AlertDialog.Builder(Login.this)
                                            .setTitle(R.string.errorDialogTitle)
                                            .setMessage(message)
                                            .setPositiveButton(android.R.string.ok, null)
                                            .show();
                                }
                            }
                        });
            } else {
                Toast.makeText(this, R.string.toastErrorLogin, Toast.LENGTH_SHORT).show();
            }
        });

        // Si se hace click en el botón de registro, lanzamos la activity correspondiente.
        btnRegister.setOnClickListener(v -> {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
            Intent intent = new Intent(this, Register.class);
            startActivity(intent, options.toBundle());
        });

        // Si se hace click en el botón de recordatorio, lanzamos la recuperación de la contraseña
        // lanzando un mail al email, si es que es un mail con formato correcto.
        btnReminder.setOnClickListener(v -> {
            String email = tietEmail.getText().toString();
            // A badly formatted email stops here, and checkEmail has already shown the error on
            // the field, so no request is sent.
            if (!checkEmail(email)) {
                return;
            }

            firebaseAuth.sendPasswordResetEmail(email)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Toast.makeText(Login.this, R.string.toastSendRecoveryMail, Toast.LENGTH_SHORT).show();
                            } else {
                                String message;
                                if (!(task.getException() instanceof FirebaseAuthInvalidUserException)) {
                                    if (task.getException() instanceof FirebaseNetworkException) {
                                        message = getString(R.string.networkErrorDialogMsg);
                                    } else {
                                        message = getString(R.string.errorRecoveryEmailDialogMsg);
                                    }
                                } else {
                                    message = getString(R.string.userNotFoundDialogMsg);
                                }

                                new AlertDialog.Builder(Login.this)
                                        .setTitle(R.string.errorDialogTitle)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, null)
                                        .show();
                            }
                        }
                    });
        });
    }

    /**
     * Este método verifica si la dirección de correo electrónico proporcionada es válida.
     * Utiliza un patrón de expresión regular para comprobar si el email tiene un formato correcto.
     * Si el email no coincide con el patrón, se muestra un mensaje de error en la interfaz de usuario.
     *
     * @param mail El correo electrónico que se debe verificar.
     * @return true si el correo electrónico es válido, false si no cumple con el formato esperado.
     */
    protected boolean checkEmail(String mail) {
        boolean check = true;
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        // An empty string does not match EMAIL_ADDRESS, so an empty field counts as invalid.
        if (!pattern.matcher(mail).matches()) {
            tilEmail.setError(getString(R.string.errorMailNotValid));
            tietEmail.requestFocus();
            check = false;
        }else tilEmail.setError(null);
        return check;
    }
}
