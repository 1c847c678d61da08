package es.sydazo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrarEspecieObservacion_Activity extends AppCompatActivity implements View.OnFocusChangeListener {
    private FirebaseFirestore db;
    private AutoCompleteTextView actvFilo,
                                 actvClase,
                                 actvOrden,
                                 actvFamilia,
                                 actvGenero,
                                 actvEspecie,
                                 actvRegion,
                                 actvProfundidad,
                                 actvLatitud,
                                 actvLongitud;


    private TextInputLayout tilFilo,
                            tilClase,
                            tilOrden,
                            tilFamilia,
                            tilGenero,
                            tilEspecie,
                            tilRegion,
                            tilProfundidad,
                            tilLatitud,
                            tilLongitud;
    private ScrollView scrollView;
    private Button btnSeleccionarImagen, btnRegistrarEspecieObservacion, btnCancelar;
    private TextView tvImagenSeleccionada;
    private ProgressBar progressBar;
    private String nombreEspecieARegistrar;
    private String uriStringStorage;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser usuarioFirebase;
    private FirebaseStorage firebaseStorage;
    private Uri imagenSeleccionadaUri;
    private Context contexto;
    private DAO_Especies especiesDAO;
    private ArrayList<Especie> listaEspecies;
    private UserData usuarioData;

    //Lanzador de intent de resultado para la selección de una imagen desde el almacenamiento del dispositivo, relacionado con el botón btnSeleccionarImagen
    private ActivityResultLauncher<Intent> seleccionarImagenLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bloquear la orientación para ser vertical y no cambie a horizontal
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_registrar_especie_observacion);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        //Recupero de las instancias de los atributos Autocomplete y TextInputLayout
        actvFilo              = findViewById(R.id.actvRegistrarEspecieObservacion_Filo);
        actvClase             = findViewById(R.id.actvRegistrarEspecieObservacion_Clase);
        actvOrden             = findViewById(R.id.actvRegistrarEspecieObservacion_Orden);
        actvFamilia           = findViewById(R.id.actvRegistrarEspecieObservacion_Familia);
        actvGenero            = findViewById(R.id.actvRegistrarEspecieObservacion_Genero);
        actvEspecie           = findViewById(R.id.actvRegistrarEspecieObservacion_Especie);
        actvRegion            = findViewById(R.id.actvRegistrarEspecieObservacion_Region);
        actvProfundidad       = findViewById(R.id.actvRegistrarEspecieObservacion_Profundidad);
        actvLatitud           = findViewById(R.id.actvRegistrarEspecieObservacion_Latitud);
        actvLongitud          = findViewById(R.id.actvRegistrarEspecieObservacion_Longitud);

        tilFilo               = findViewById(R.id.tilRegistrarEspecieObservacion_Filo);
        tilClase              = findViewById(R.id.tilRegistrarEspecieObservacion_Clase);
        tilOrden              = findViewById(R.id.tilRegistrarEspecieObservacion_Orden);
        tilFamilia            = findViewById(R.id.tilRegistrarEspecieObservacion_Familia);
        tilGenero             = findViewById(R.id.tilRegistrarEspecieObservacion_Genero);
        tilEspecie            = findViewById(R.id.tilRegistrarEspecieObservacion_Especie);
        tilRegion             = findViewById(R.id.tilRegistrarEspecieObservacion_Region);
        tilProfundidad        = findViewById(R.id.tilRegistrarEspecieObservacion_Profundidad);
        tilLatitud            = findViewById(R.id.tilRegistrarEspecieObservacion_Latitud);
        tilLongitud           = findViewById(R.id.tilRegistrarEspecieObservacion_Longitud);

        progressBar           = findViewById(R.id.pbRegistrarEspecieObservacion_ProgressBar);
        scrollView            = findViewById(R.id.ScrollView_RegistrarEspecieObservacion);
        btnRegistrarEspecieObservacion   = findViewById(R.id.btnRegistrarEspecieObservacion_Registrar);
        btnCancelar           = findViewById(R.id.btnRegistrarEspecieObservacion_Cancelar);
        btnSeleccionarImagen  = findViewById(R.id.btnRegistrarEspecieObservacion_SeleccionarImagen);
        tvImagenSeleccionada  = findViewById(R.id.tvRegistrarEspecieObservacion_EstadoSeleccionImagen);

        contexto              = this;
        firebaseAuth          = FirebaseAuth.getInstance();
        usuarioFirebase       = firebaseAuth.getCurrentUser();
        firebaseStorage       = FirebaseStorage.getInstance();
        db                    = FirebaseFirestore.getInstance();
        especiesDAO           = new DAO_Especies(contexto);

        //Implementación de seleccionarImagenLauncher
        seleccionarImagenLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            imagenSeleccionadaUri = data.getData();

                            //Obtengo el nombre del archivo seleccionado para ponerlo en el TextView
                            Cursor cursor = getContentResolver().query(imagenSeleccionadaUri, null, null, null, null);

                            // The display name is only shown when the provider returns at least
                            // one row; the cursor is closed either way.
                            if (cursor != null && cursor.moveToFirst()) {
                                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                String nombreImagen = cursor.getString(nameIndex);
                                tvImagenSeleccionada.setText(nombreImagen);
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            }
        );

        // Recuperar el nombre recibido desde el Intent si existe
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extras exist but hold no "nombreEspecie", getString returns null and the
            // species field is left empty.
            nombreEspecieARegistrar = extras.getString("nombreEspecie");
            //Escribir el nombre de la especie a registrar en el actvEspecie
            actvEspecie.setText(nombreEspecieARegistrar);
        }

        // Llama al método para obtener la lista de especies y manejar el callback
        cargarEspecies();

        //Solicito el foco en el primer AutoCompleteTextView para abrir el teclado de forma automática
        actvFilo.requestFocus();

        //Verificar que cuando se seleccione un valor específico en el AutoCompleteTextView se elimine el mensaje de error
        establecerTextWatcherParaLimpiarError(actvFilo, tilFilo);
        establecerTextWatcherParaLimpiarError(actvClase, tilClase);
        establecerTextWatcherParaLimpiarError(actvOrden, tilOrden);
        establecerTextWatcherParaLimpiarError(actvFamilia, tilFamilia);
        establecerTextWatcherParaLimpiarError(actvGenero, tilGenero);
        establecerTextWatcherParaLimpiarError(actvEspecie, tilEspecie);
        establecerTextWatcherParaLimpiarError(actvRegion, tilRegion);
        establecerTextWatcherParaLimpiarError(actvProfundidad, tilProfundidad);
        establecerTextWatcherParaLimpiarError(actvLatitud, tilLatitud);
        establecerTextWatcherParaLimpiarError(actvLongitud, tilLongitud);

        //Registrar el listener de cambio de foco para los AutoCompleteTextView y EditText
        registerFocusChangeListener(findViewById(R.id.main));

        //Ajusta el comportamiento del teclado y de la ventana, SOFT_INPUT_ADJUST_RESIZE: Redimensiona la vista
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //Listener para ajustar el padding del ScrollView, cuando se abre o se cierra el teclado éste cambia.Esto mantiene el scroll cuando se abre el teclado
        final View activityRootView = findViewById(android.R.id.content);
        // The keyboard height is estimated from the visible frame. For example, with a root view
        // 2000 px tall and r.bottom at 1200, keypadHeight is 800, which is above the 15% threshold
        // of 300 px, so 800 px of bottom padding is added to the ScrollView.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = activityRootView.getRootView().getHeight();

                // Calcula la altura estimada del teclado
                int keypadHeight = screenHeight - r.bottom;

                // The 15% threshold separates a real keyboard from smaller differences such as the
                // navigation bar, which also make r.bottom smaller than the root height.
                if (keypadHeight > screenHeight * 0.15) {
                    // Si el teclado está visible, ajusta el padding del ScrollView
                    scrollView.setPadding(scrollView.getPaddingLeft(),  scrollView.getPaddingTop(), scrollView.getPaddingRight(), keypadHeight);
                } else {
                    // Si el teclado no está visible, restablece el padding
                    scrollView.setPadding(scrollView.getPaddingLeft(),  scrollView.getPaddingTop(), scrollView.getPaddingRight(), 0);
                }
            }
        });
    }

    //El listener anónimo onEspeciesObtenidas se crea y se pasa al método obtenerEspecies, donde se establece automáticamente la conexión con la interfaz
    //OnEspeciesObtenidasListener, lo que permite que el método reciba el callback y se use en el método obtenerEspecies
    private void cargarEspecies() {
        // The click listeners for the three buttons are attached only inside this callback, so
        // until the species list arrives the buttons do nothing when tapped.
        especiesDAO.obtenerEspecies(new OnEspeciesObtenidasListener() {
            @Override
            public void onEspeciesObtenidas(ArrayList<Especie> especies) {
                // The list is also kept in listaEspecies. The lists passed to the adapters are
                // built from it with the unique values of each taxonomic attribute.
                listaEspecies = especies;
                //Rellenar el resto de campos de los AutoCompleteTextView entre paramétros existentes
                rellenaAutoCompleteTextView(actvFilo, listaEspecies, "filo");
                rellenaAutoCompleteTextView(actvClase, listaEspecies, "clase");
                rellenaAutoCompleteTextView(actvOrden, listaEspecies, "orden");
                rellenaAutoCompleteTextView(actvFamilia, listaEspecies, "familia");
                rellenaAutoCompleteTextView(actvGenero, listaEspecies, "genero");

                /*Processing btnSeleccionarImagen*/
                btnSeleccionarImagen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        seleccionarImagenLauncher.launch(intent);
                    }
                });

                /*Processing btnRegistrarEspecie*/
                btnRegistrarEspecieObservacion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Si todos los campos no están vacíos
                        if (!esUnCampoVacio(actvFilo,tilFilo) && !esUnCampoVacio(actvClase, tilClase) &&
                            !esUnCampoVacio(actvOrden, tilOrden) && !esUnCampoVacio(actvFamilia, tilFamilia) &&
                            !esUnCampoVacio(actvGenero, tilGenero) && !esUnCampoVacio(actvEspecie, tilEspecie) &&
                            !esUnCampoVacio(actvRegion, tilRegion) && !esUnCampoVacio(actvProfundidad, tilProfundidad) &&
                            !esUnCampoVacio(actvLatitud, tilLatitud) && !esUnCampoVacio(actvLongitud, tilLongitud) &&
                            !Utils.esUnNumeroNoValido(actvProfundidad, tilProfundidad) && !Utils.esUnNumeroNoValido(actvLatitud, tilLatitud) &&
                            !Utils.esUnNumeroNoValido(actvLongitud, tilLongitud)
                        ) {
                            //Si no hay ninguna imagen seleccionada
                            if (imagenSeleccionadaUri == null) {
                                //Muestro un mensaje al usuario para que seleccione una imagen
                                Toast.makeText(contexto, R.string.toastImagenNoSeleccionada_RegistrarEspecieObservacion, Toast.LENGTH_SHORT).show();
                            } else { //Si hay una imagen seleccionada se muestra el ProgressBar y se intenta registrar la especie en la BD
                                progressBar.setVisibility(View.VISIBLE);
                                //deshabilitar la interación en la pantalla
                                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                // The order is fixed: first the image upload, then the download
                                // URL, then the user data, and finally the transaction. Each step
                                // starts only from the success callback of the one before, so a
                                // failure at any step stops the chain and unlocks the screen.
                                subirImagenAFirebase(imagenSeleccionadaUri);
                            }
                        }
                    }
                });

                /*Processing btnCancelar*/
                btnCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Cierro la actividad y regreso a la anterior
                        finish();
                    }
                });

            }
        });
    }

    /*Método para rellenar los campos de los AutoCompleteTextView con los valores de los campos taxonómicos de las especies registradas en la BD*/
    private void rellenaAutoCompleteTextView(AutoCompleteTextView autoComplete, final List<Especie> especies, String nombreAtributo) {
        // Any attribute name other than these five leaves the field without an adapter.
        switch (nombreAtributo) {
            case "filo":
                //Adaptadores de AutoCompleteTextView
                ArrayAdapter<String>  arrayAdapterFilo = new ArrayAdapter<>(contexto, R.layout.drop_down_item, Utils.getValoresAtributosTaxonomicosUnicos(especies, "filo"));
                autoComplete.setAdapter(arrayAdapterFilo);
                autoComplete.setDropDownBackgroundDrawable(ContextCompat.getDrawable(contexto, R.drawable.dropdown_bg_outlined));
                break;
            case "clase":
                ArrayAdapter<String>  arrayAdapterClase = new ArrayAdapter<>(contexto, R.layout.drop_down_item, Utils.getValoresAtributosTaxonomicosUnicos(especies, "clase"));
                autoComplete.setAdapter(arrayAdapterClase);
                autoComplete.setDropDownBackgroundDrawable(ContextCompat.getDrawable(contexto, R.drawable.dropdown_bg_outlined));
                break;
            case "orden":
                ArrayAdapter<String>  arrayAdapterOrden = new ArrayAdapter<>(contexto, R.layout.drop_down_item, Utils.getValoresAtributosTaxonomicosUnicos(especies, "orden"));
                autoComplete.setAdapter(arrayAdapterOrden);
                autoComplete.setDropDownBackgroundDrawable(ContextCompat.getDrawable(contexto, R.drawable.dropdown_bg_outlined));
                break;
            case "familia":
                ArrayAdapter<String>  arrayAdapterFamilia = new ArrayAdapter<>(contexto, R.layout.drop_down_item, Utils.getValoresAtributosTaxonomicosUnicos(especies, "familia"));
                autoComplete.setAdapter(arrayAdapterFamilia);
                autoComplete.setDropDownBackgroundDrawable(ContextCompat.getDrawable(contexto, R.drawable.dropdown_bg_outlined));
                break;
            case "genero":
                ArrayAdapter<String>  arrayAdapterGenero = new ArrayAdapter<>(contexto, R.layout.drop_down_item, Utils.getValoresAtributosTaxonomicosUnicos(especies, "genero"));
                autoComplete.setAdapter(arrayAdapterGenero);
                autoComplete.setDropDownBackgroundDrawable(ContextCompat.getDrawable(contexto, R.drawable.dropdown_bg_outlined));
                break;
        }
    }

    public void subirImagenAFirebase(Uri imagenUri) {
        // Crear una referencia al almacenamiento de Firebase
        StorageReference storageRef = firebaseStorage.getReference();
        //Nombre de especie taxonómica a registrar
        String nombreEspecie= actvEspecie.getText().toString();
        // The storage path is built from the species text and the last segment of the picked URI,
        // so two uploads with the same species name and the same last segment land on the same
        // object path.
        StorageReference imagenRef = storageRef.child("observaciones/" + nombreEspecie + "/" + imagenUri.getLastPathSegment());
        // Subir imagen a Firebase
        UploadTask uploadTask = imagenRef.putFile(imagenUri);

        //si la imagen pudo subirse se ejecuta el callback onSuccess
        uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // Obtener la URL de descarga de la imagen subida
                taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        // Obtener el valor de la imagen a través de la URL
                        uriStringStorage = uri.toString();

                        //Se obtienen los datos del usuario para obtener el nombre, apellido e id del usuario
                        obtenerDatosUsuario();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(contexto, R.string.toastErrorRegistrarEspecieObservacion, Toast.LENGTH_SHORT).show();
                        desbloquearPantalla();
                    }
                });
            }
        })

        //si la imagen no se subió a Firebase se ejecuta el callback onFailure
        .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                //Mensaje de error por consola
                Log.w("Error al subir la imagen", e);
                Toast.makeText(contexto, R.string.toastErrorRegistrarEspecieObservacion, Toast.LENGTH_SHORT).show();
                desbloquearPantalla();
            }
        });
    }

    /*Método que oculta el ProgressBar y vuelve a permitir la interacción cuando falla un paso del registro*/
    private void desbloquearPantalla() {
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void obtenerDatosUsuario() {
        usuarioData = new UserData();
        //Obtener ID del usuario autenticado en Firebase
        final String uID = usuarioFirebase.getUid();
        //Recuperar datos de la colección 'users' que requiere el id del usuario (documento a recuperar)
        DocumentReference usuarioRef = db.collection("users").document(uID);
        usuarioRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // The id comes from the authenticated user rather than from the document, so it is
                // set even when the fields read from the document are null.
                usuarioData.setId(uID);
                usuarioData.setNombre(documentSnapshot.getString("nombre"));
                usuarioData.setApellido(documentSnapshot.getString("apellido"));
                usuarioData.setEmail(documentSnapshot.getString("email"));
                usuarioData.setImgPerfil(documentSnapshot.getString("imgPerfil"));
                usuarioData.setRol(documentSnapshot.getString("rol"));

                //Se registra la especie observación en la BD
                registrarEspecieObservacion();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(contexto, R.string.toastErrorDatosUsuario_RegistrarEspecieObservacion, Toast.LENGTH_SHORT).show();
                desbloquearPantalla();
            }
        });
    }

    //Agregar la especie a la base de datos
    private void registrarEspecieObservacion() {
        // Obtención de los datos ingresados por el Usuario
        String filo = actvFilo.getEditableText().toString();
        String clase = actvClase.getEditableText().toString();
        String orden = actvOrden.getEditableText().toString();
        String familia = actvFamilia.getEditableText().toString();
        String genero = actvGenero.getEditableText().toString();
        String especie = actvEspecie.getEditableText().toString();
        String region = actvRegion.getEditableText().toString();
        String imagenURL = uriStringStorage;
        // Profundidad, latitud and longitud were checked to hold numbers before the image upload.
        Double profundidad = Double.parseDouble(actvProfundidad.getEditableText().toString());
        Double latitud = Double.parseDouble(actvLatitud.getEditableText().toString());
        Double longitud = Double.parseDouble(actvLongitud.getEditableText().toString());
        // If nombre or apellido is missing in the document, string concatenation inserts the text
        // "null" into the name.
        String nombreUsuario = usuarioData.getNombre() + " " + usuarioData.getApellido();
        String usuarioID = usuarioData.getId();

        // Crear un mapa con los datos de la especie
        Map<String, Object> especieMap = new HashMap<>();
        especieMap.put("filo", filo);
        especieMap.put("clase", clase);
        especieMap.put("orden", orden);
        especieMap.put("familia", familia);
        especieMap.put("genero", genero);
        especieMap.put("especie", especie);

        // Crear un mapa con los datos de la observación
        Map<String, Object> observacionMap = new HashMap<>();
        observacionMap.put("region", region);
        observacionMap.put("imagenURL", imagenURL);
        observacionMap.put("profundidad", profundidad);
        observacionMap.put("latitud", latitud);
        observacionMap.put("longitud", longitud);
        observacionMap.put("usuario", nombreUsuario);
        observacionMap.put("usuarioID", usuarioID);

        // Realizar la transacción
        db.runTransaction(new Transaction.Function<Void>() {
                    @Nullable
                    @Override
                    public Void apply(@NonNull Transaction transaction) throws FirebaseFirestoreException {
                        // Referencia al documento de la especie
                        DocumentReference especieRef = db.collection("especies").document(); // Esto generará un ID automático

                        // Escribir los datos de la especie
                        transaction.set(especieRef, especieMap);

                        // Referencia al documento de la observación dentro de la subcolección
                        DocumentReference observacionRef = especieRef.collection("observaciones").document();

                        // Escribir los datos de la observación
                        transaction.set(observacionRef, observacionMap);

                        // Operaciones completadas con éxito
                        return null;
                    }
                }).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Muestro un diálogo al usuario de la especie-observación registrada
                        mostrarDialogoEspecieObservacionRegistradaConExito();
                        //oculto el progressbar
                        progressBar.setVisibility(View.GONE);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Error en la transacción
                        Toast.makeText(RegistrarEspecieObservacion_Activity.this, R.string.toastErrorRegistrarEspecieObservacion, Toast.LENGTH_SHORT).show();
                        desbloquearPantalla();
                    }
                });
    }

    public void mostrarDialogoEspecieObservacionRegistradaConExito() {
        AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
        //Se establece el título y el mensaje del diálogo
        builder.setTitle(R.string.dialogTitulo_RegistrarEspecieObservacion);
        builder.setMessage(R.string.dialogMensaje_RegistrarEspecieObservacion);
        //Botón positivo con acción
        builder.setPositiveButton(R.string.dialogPositiveButton_RegistrarEspecieObservacion, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                //Vaciar la lista estática de especies
                DAO_Especies.vaciarListaEspecies();
                //cierro la actividad RegistrarEspecieObservacion_Activity
                finish();
            }
        });

        //Se crea y se muestra el cuadro de diálogo
        AlertDialog dialog = builder.create();
        dialog.show();

        // Establecer un listener de desvanecimiento para el dialog de éxito
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //Cuando el diálogo se cierre, rehabilita la interacción del usuario en la pantalla
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /*Método que comprueba si un campo está vacío y, en ese caso, asigna un texto al TextInputLayout error*/
    private boolean esUnCampoVacio(EditText editText, TextInputLayout textInputLayout) {
        // A value made only of whitespace counts as empty because the text is trimmed before the
        // check.
        if (editText.getText().toString().trim().isEmpty()) {
            //Si está vacío establezco un mensaje de error y establezco el foco a dicho campo
            String mensajeError = getString(R.string.errorEmptyField);
            textInputLayout.setError(mensajeError);
            // The focus moves to the empty field, which also triggers onFocusChange and scrolls to
            // that field.
            editText.requestFocus();  //Establezco en foco al primer campo que se detecta vacío
            return true;
        } else {
            //Si no está vacío ocultamos el error
            textInputLayout.setError(null);
        }
        return false;
    }

    /*Método que elimina el mensaje de error del TextInputLayout cuando cambia el texto del campo*/
    private void establecerTextWatcherParaLimpiarError(final EditText editText, final TextInputLayout textInputLayout) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Cada vez que se cambie el texto se elimina el mensaje de error
                textInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /*Scrollear el ScrollView cuando se seleccione un componente AutoCompleteTextView o EditText*/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            //Delay para que dé tiempo a que se muestre el teclado y se pueda scrollear correctamente
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View vista = v;

                    int relativeX = vista.getLeft();
                    int relativeY = vista.getTop();

                    //Calcular la posición relativa al ScrollView
                    while (vista.getParent() != null && !(vista.getParent() instanceof ScrollView)) {
                        vista = (View) vista.getParent();
                        relativeX += vista.getLeft();
                        relativeY += vista.getTop();
                    }

                    // Calcular la posición de desplazamiento con 'relativeX' y 'relativeY' tal como están
                    int scrollpositionX = relativeX;
                    // One field height is subtracted so the focused field stops a little below the
                    // top edge instead of touching it.
                    int scrollpositionY = relativeY - (v.getHeight());

                    // Desplazarse suavemente a la posición del componente seleccionado
                    scrollView.smoothScrollTo(scrollpositionX, scrollpositionY);
                }
            }, 100); // Delay de 100 ms
        }
    }

    // Método recursivo para registrar el listener de cambio de foco en todos los AutoCompleteTextView y EditText
    private void registerFocusChangeListener(View view) {
        // AutoCompleteTextView is a subclass of EditText, so the first test is already covered by
        // the second.
        if (view instanceof AutoCompleteTextView || view instanceof EditText) {
            view.setOnFocusChangeListener(this);
        }
        // The walk is recursive through every ViewGroup, so fields nested at any depth under the
        // root get this activity as their focus listener.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                registerFocusChangeListener(viewGroup.getChildAt(i));
            }
        }
    }
}
