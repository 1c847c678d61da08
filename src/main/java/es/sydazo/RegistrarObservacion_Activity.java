package es.sydazo;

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
import android.widget.LinearLayout;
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
import com.google.firebase.firestore.CollectionReference;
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
import java.util.Map;

public class RegistrarObservacion_Activity extends AppCompatActivity implements View.OnFocusChangeListener {

    private TextInputLayout tilRegion, tilProfundidad, tilLatitud, tilLongitud, tilBusquedaEspecie;
    private EditText etRegion, etLatitud, etLongitud, etProfundidad;
    private Button btnRegistrarObservacion, btnCancelar, btnCompletarObservaciones, btnSeleccionarImagen;
    private TextView tvImagenSeleccionada;
    private Uri imagenSeleccionadaUri;
    private FirebaseStorage firebaseStorage;
    private FirebaseFirestore db;
    private AutoCompleteTextView actvEspecie;
    private ArrayList<Especie> listaEspecies;
    private DAO_Especies especiesDAO;
    private LinearLayout layoutCompletarObservaciones;
    private Especie especieARegistrar;
    private ProgressBar progressBar;
    private Context contexto;
    private UserData usuarioData;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser usuarioFirebase;
    private ActivityResultLauncher<Intent> seleccionarImagenLauncher;
    private String uriStringStorage;
    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Establece la orientación vertical como predeterminada:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Edge-to-edge drawing puts content behind the system bars, so the listener below pads the
        // root view by the size of the bars.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_registrar_observacion);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Creación de los TextInputLayouts:
        tilRegion = findViewById(R.id.tilRegistrarObservacion_Region);
        tilProfundidad = findViewById(R.id.tilRegistrarObservacion_Profundidad);
        tilLatitud = findViewById(R.id.tilRegistrarObservacion_Latitud);
        tilLongitud = findViewById(R.id.tilRegistrarObservacion_Longitud);
        tilBusquedaEspecie = findViewById(R.id.tilRegistrarObservacion_BusquedaEspecie);

        // Creación de los EditText:
        etRegion = findViewById(R.id.etRegistrarObservacion_Region);
        etLatitud = findViewById(R.id.etRegistrarObservacion_Latitud);
        etLongitud = findViewById(R.id.etRegistrarObservacion_Longitud);
        etProfundidad = findViewById(R.id.etRegistrarObservacion_Profundidad);

        // Creación de botones:
        btnRegistrarObservacion = findViewById(R.id.btnRegistrarObservacion_Registrar);
        btnCancelar = findViewById(R.id.btnRegistrarObservacion_Cancelar);
        btnCompletarObservaciones = findViewById(R.id.btnCompletarObservaciones);
        btnSeleccionarImagen = findViewById(R.id.btnRegistrarObservacion_SeleccionarImagen);

        // Creación de TextViews:
        tvImagenSeleccionada = findViewById(R.id.tvRegistrarObservacion_EstadoSeleccionImagen);

        // Creación de AutoCompleteTextViews:
        actvEspecie = findViewById(R.id.actvRegistrarObservacion_Especie);

        // Creación de ProgressBar:
        progressBar = findViewById(R.id.pbRegistrarObservacion_ProgressBar);

        // Creación del ScrollView:
        scrollView = findViewById(R.id.ScrollView_RegistrarObservacion);

        // Se crea el LinearLayout que contiene a todos los campos requeridos para completar la observación:
        layoutCompletarObservaciones = findViewById(R.id.LinearLayout_RegistrarObservacion_CompletarObservacion);

        contexto = this;

        /* Esta herramienta se utiliza para interactuar con Firebase Authentication */
        firebaseAuth = FirebaseAuth.getInstance();

        /* Crea una referencia al objeto que contiene los datos del usuario autenticado en Firebase
        Authentication */
        usuarioFirebase = firebaseAuth.getCurrentUser();

        // Inicialización del servicio de almacenamiento de Firebase:
        firebaseStorage = FirebaseStorage.getInstance();

        // Inicialización de firestore:
        db = FirebaseFirestore.getInstance();

        especiesDAO = new DAO_Especies(contexto);

        // Inicialización del launcher para seleccionar imágenes
        seleccionarImagenLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult resultado) {
                        // Only RESULT_OK with a data URI replaces the selected image, so
                        // cancelling the picker keeps the earlier choice.
                        if (resultado.getResultCode() == RESULT_OK) {
                            Intent data = resultado.getData();
                            if (data != null && data.getData() != null) {

                                // Se obtiene la Uri de la imagen seleccionada:
                                imagenSeleccionadaUri = data.getData();

                                String nombreImagen = "";

                                // Se obtiene el nombre de la imagen:
                                Cursor cursor = getContentResolver().query(imagenSeleccionadaUri, null, null, null, null);
                                // The display name is read only when the query returns a row;
                                // otherwise the label keeps its earlier text, although the URI is
                                // still stored.
                                if (cursor != null && cursor.moveToFirst()) {
                                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                    nombreImagen = cursor.getString(nameIndex);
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

        /* Se deshabilitan a nivel de JAVA todos los elementos del layout
        layoutCompletarObservaciones.
        También se establece una transparencia del 60% para hacer ver que el layout está desactivado.
        Tanto para deshabilitar como para habilitar los elementos se utiliza el método
        habilitaElementosLayout(). Dentro de este método se utiliza recursividad al haber un
        LinearLayout dentro de layoutCompletarObservaciones. Esta recursividad permite modificar todas
        las vistas que están dentro de los LinearLayouts dentro del layoutCompletarObservaciones. */
        habilitaElementosLayout(layoutCompletarObservaciones, false);
        // An alpha of 0.4 makes the disabled form look greyed out; it goes back to 1 when a
        // registered species is found.
        layoutCompletarObservaciones.setAlpha(0.4F);

        // Se cargan todas las especies para saber si la especie buscada existe o no:
        cargarEspecies();

        /* Los TextWatchers permiten comprobar si se está escribiendo o si se han borrado todos los
        caracteres en un EditText. */
        establecerTextWatcherParaLimpiarError(actvEspecie, tilBusquedaEspecie);
        establecerTextWatcherParaLimpiarError(etRegion, tilRegion);
        establecerTextWatcherParaLimpiarError(etLatitud, tilLatitud);
        establecerTextWatcherParaLimpiarError(etLongitud, tilLongitud);
        establecerTextWatcherParaLimpiarError(etProfundidad, tilProfundidad);

        // Modificación del modo de entrada que utiliza el teclado (SOFT_INPUT_ADJUST_RESIZE):
        registerFocusChangeListener(findViewById(R.id.main));
        // With ADJUST_RESIZE the window shrinks when the keyboard opens, which lets the layout
        // listener below measure the keyboard from the visible frame.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        /* Se detecta cuándo el teclado se muestra u oculta, ajustando el padding del ScrollView.
        Para aplicar un listener general, se debe obtener la vista raíz y añadirle un padding de una
        altura adecuada cuando se despliega el teclado y de 0 cuando se oculta. */
        View activityRootView = findViewById(android.R.id.content);

        // This listener runs on every layout pass of the content view, not only when the keyboard
        // opens or closes, so it must stay cheap and give the same result when called again.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        activityRootView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = activityRootView.getRootView().getHeight();

                        // Se calcula la altura del teclado
                        int keypadHeight = screenHeight - r.bottom;

                        //Determinar si el teclado está abierto o cerrado
                        if (keypadHeight > screenHeight * 0.15) { // Teclado visible
                            // The bottom padding equals the keyboard height, so the lower fields
                            // can still be scrolled above the keyboard while the other padding
                            // stays as it is.
                            scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), keypadHeight);
                        } else { // Teclado oculto
                            // The bottom padding goes back to zero when the keyboard closes, so no
                            // blank space is left at the end of the form.
                            scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), 0);
                        }

                    }
                });

    }

    /* Método para cargar la lista de especies en el AutoCompleteTextView para que salgan las
    sugerencias, y para declarar los listeners de los botones una vez cargadas las especies. */
    private void cargarEspecies() {
        // The button listeners are set only inside this callback, so the buttons do nothing until
        // the species list has loaded and listaEspecies is no longer null.
        especiesDAO.obtenerEspecies(new OnEspeciesObtenidasListener() {
            @Override
            public void onEspeciesObtenidas(ArrayList<Especie> especies) {
                listaEspecies = especies;

                /* Creación del ArrayAdapter. Metemos en el ArrayAdapter un array de Strings para poder
                hacer las sugerencias filtradas. */
                ArrayAdapter<String> adapter = new ArrayAdapter<>(contexto, R.layout.drop_down_item, obtenerNombresEspecies(listaEspecies));
                actvEspecie.setAdapter(adapter);

                // Se modifica el borde del desplegable:
                actvEspecie.setDropDownBackgroundDrawable(ContextCompat.getDrawable(contexto, R.drawable.dropdown_bg_outlined));

                /* Se ejecuta el listener correspondiente al botón de completar observaciones
                El layout que contiene todos los campos para completar las observaciones se activará
                si la especie buscada ya existe y se podrán cargar observaciones. */
                btnCompletarObservaciones.setOnClickListener(v -> {

                    // Se comprueba si la especie ya está registrada o no:
                    boolean especieYaEstaRegistrada = compruebaEspecie(listaEspecies);

                    // Se comprueba que se haya introducido una especie a buscar:
                    if (esUnCampoVacio(actvEspecie, tilBusquedaEspecie)) {
                        return;
                    }

                    if (especieYaEstaRegistrada) {

                        // Se activa el layout que contiene todos los campos a completar:
                        layoutCompletarObservaciones.setAlpha(1);
                        habilitaElementosLayout(layoutCompletarObservaciones, true);
                        etRegion.requestFocus();
                        // The search field is locked once a species is accepted, so
                        // especieARegistrar cannot change between this step and the upload.
                        tilBusquedaEspecie.setEnabled(false);

                    } else {
                        // Se muestra un mensaje para registrar la especie:
                        layoutCompletarObservaciones.setAlpha(0.4F);
                        habilitaElementosLayout(layoutCompletarObservaciones, false);
                        mostrarDialogoEspecieNoRegistrada();
                    }

                });

                // Se declara el listener correspondiente al botón de seleccionar imagen:
                btnSeleccionarImagen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        seleccionarImagenLauncher.launch(intent);
                    }
                });

                // Se declara el listener correspondiente al botón de registrar observación:
                btnRegistrarObservacion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        /* Se verifican todos los campos (región, latitud, longitud y profundidad) y se
                        comprueba que no estén vacíos. */
                        if (esUnCampoVacio(etRegion, tilRegion)) {
                            return;
                        }

                        if (esUnCampoVacio(etLatitud, tilLatitud)) {
                            return;
                        }

                        if (esUnCampoVacio(etLongitud, tilLongitud)) {
                            return;
                        }

                        if (esUnCampoVacio(etProfundidad, tilProfundidad)) {
                            return;
                        }

                        // Se comprueba que latitud, longitud y profundidad sean números antes de subir la imagen:
                        if (Utils.esUnNumeroNoValido(etLatitud, tilLatitud) || Utils.esUnNumeroNoValido(etLongitud, tilLongitud)
                                || Utils.esUnNumeroNoValido(etProfundidad, tilProfundidad)) {
                            return;
                        }

                        // Se comprueba que el usuario haya seleccionado la imagen:
                        if (imagenSeleccionadaUri == null) {
                            Toast.makeText(contexto, R.string.toastImagenNoSeleccionada_RegistrarObservacion, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Se muestra el ProgressBar y se bloquea la pantalla:
                        progressBar.setVisibility(View.VISIBLE);
                        // FLAG_NOT_TOUCHABLE blocks all touches during the upload and the save, so
                        // the register button cannot be pressed twice; the flag is cleared in the
                        // dismiss listener of the success dialog, or by desbloquearPantalla when a
                        // step fails.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        /* Se sube la imagen a Firebase Storage y después se recogen los datos del usuario y
                        se crea la observación en Firestore. */
                        subirImagenAFirebase(imagenSeleccionadaUri);

                    }
                });

                // Se declara el listener correspondiente al botón de cancelar:
                btnCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

            }
        });
    }

    // Metodo para comprobar si el usuario ha introducido un nombre de especie válido:
    public boolean compruebaEspecie(ArrayList<Especie> listaTotalEspecies) {

        /* Esta variable almacena un boolean que indica si la especie introducida en el
        AutoCompleteTextView ya está registrada en la base de datos o no (true=registrada,
        false=no registrada). */
        boolean especieYaEstaRegistrada = false;

        // Se recoge el nombre de especie introducida por el usuario:
        String especieBuscada = actvEspecie.getText().toString();

        // Se comprueba si el nombre introducido está dentro de los registros de la tabla:
        for (Especie especie : listaTotalEspecies) {

            // Si el nombre se encuentra entre los registros de la tabla, entonces se cumple el if:
            if (especie.getEspecie().equalsIgnoreCase(especieBuscada)) {

                especieYaEstaRegistrada = true;

                /* Si la especie ya está registrada se guarda toda la información de la especie
                buscada en el campo especieARegistrar para poder usarlo con otros métodos, ya que en
                la especie recogida estará el id de la especie para poder registrar correctamente la
                observación (se registra en especies/"id", por lo que se usa especieARegistrar.getId()). */
                especieARegistrar = especie;

                /* No es necesario comprobar si la especie está en el listado de especies después
                de encontrarla, así que se rompe el bucle for */
                break;
            }
        }
        // This is false for an empty list or when nothing matches, and especieARegistrar then
        // keeps its earlier value.
        return especieYaEstaRegistrada;
    }

    /* Método para mostrar diálogo cuando la especie buscada no está registrada, para poder registrar
    la especie nueva. */
    public void mostrarDialogoEspecieNoRegistrada() {

        AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
        builder.setTitle(R.string.dialogTitulo_RegistrarEspecie);
        builder.setMessage(R.string.dialogMensaje_RegistrarEspecie_NoExiste);

        // Se añade el botón positivo para que lleve a la actividad correspondiente:
        builder.setPositiveButton(R.string.dialogPositiveButton_RegistrarEspecie, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(contexto, RegistrarEspecieObservacion_Activity.class);
                // The typed name is passed under the key "nombreEspecie" so the next activity can
                // fill in the new species.
                intent.putExtra("nombreEspecie", actvEspecie.getText().toString());
                startActivity(intent);

            }
        });

        // Se añade el botón negativo para que cierre el cuadro de diálogo:
        builder.setNegativeButton(R.string.dialogNegativeButton_RegistrarEspecie, null);

        builder.show();
    }

    /* Método para mostrar diálogo cuando la observación se ha registrado correctamente. */
    public void mostrarDialogoObservacionRegistradaConExito() {

        AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
        builder.setTitle(R.string.dialogTitulo_RegistrarObservacion);
        builder.setMessage(R.string.dialogMensaje_RegistrarObservacion);

        // Se añade el botón positivo, que cierra el diálogo y la actividad:
        builder.setPositiveButton(R.string.dialogPositiveButton_RegistrarObservacion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                /* Se vacía la lista de especies para la nueva búsqueda: */
                DAO_Especies.vaciarListaEspecies();

                finish();

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

        // After a successful save, the dismiss listener is what clears FLAG_NOT_TOUCHABLE.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                /* Se desbloquea la pantalla después de mostrar el diálogo de observación registrada
                con éxito. Si no se desbloquea la pantalla el usuario no podrá interactuar con otros
                elementos. */
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    /* Método para colocar en un array todos los nombres de las especies en lugar de todo el objeto
    Especie. El ArrayAdapter del AutoCompleteTextView usa un array de strings para las sugerencias
    desplegables. */
    private String[] obtenerNombresEspecies(ArrayList<Especie> listaEspecies) {

        // The array has the same size and order as listaEspecies, so index i in the suggestions is
        // the species at index i.
        String[] nombres = new String[listaEspecies.size()];

        for (int i = 0; i < listaEspecies.size(); i++) {
            nombres[i] = listaEspecies.get(i).getEspecie();
        }

        return nombres;
    }

    /* Método para habilitar (o deshabilitar) todos los componentes de un layout en una actividad que
    tenga varios LinearLayouts en el XML. Si no se usa, el usuario podría acceder a rellenar los datos
    con el layout previo de búsqueda de especies, mostrándose la capa de rellenar los datos de
    observación.
    Los parámetros de entrada del método son un LinearLayout y un boolean (true=habilitar,
    false=deshabilitar). Se recorren los hijos del LinearLayout introducido con un bucle for a través
    de getChildCount(), de manera que se habilitan o deshabilitan todas las vistas (View) que están
    dentro del LinearLayout (inclusive EditText, botones, etc.), entrando de forma recursiva en los
    LinearLayouts anidados, y finalmente el propio LinearLayout. */
    private void habilitaElementosLayout(LinearLayout layout, boolean enabled) {
        // Each child is changed before recursion goes into it, and the layout itself is changed
        // last; only nested LinearLayouts are entered, not other ViewGroups.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setEnabled(enabled);

            if (child instanceof LinearLayout) {
                habilitaElementosLayout((LinearLayout) child, enabled);
            }
        }
        layout.setEnabled(enabled);
    }

    /* Método para registrar la observación en la subcolección observaciones de la especie
    seleccionada, dentro de una transacción de Firestore. */
    public void registrarObservacion() {

        // Recogida de datos de la observación para registrar:
        String region = tilRegion.getEditText().getText().toString();
        String imagenURL = uriStringStorage;
        // The three fields were checked to hold numbers before the upload started.
        Double latitud = Double.parseDouble(tilLatitud.getEditText().getText().toString());
        Double longitud = Double.parseDouble(tilLongitud.getEditText().getText().toString());
        Double profundidad = Double.parseDouble(tilProfundidad.getEditText().getText().toString());
        // The display name is the first name and surname joined by a space, for example "Ana
        // Pérez".
        String nombreUsuario = usuarioData.getNombre() + " " + usuarioData.getApellido();
        String usuarioID = usuarioData.getId();

        // Creación del mapa observacionMap y carga de datos en su interior:
        Map<String, Object> observacionMap = new HashMap<>();
        observacionMap.put("region", region);
        observacionMap.put("imagenURL", imagenURL);
        observacionMap.put("latitud", latitud);
        observacionMap.put("longitud", longitud);
        observacionMap.put("profundidad", profundidad);
        observacionMap.put("usuario", nombreUsuario);
        observacionMap.put("usuarioID", usuarioID);

        // The transaction only writes and never reads, so the Function only adds one set to it.
        db.runTransaction(new Transaction.Function<Void>() {
                    @Override
                    public Void apply(Transaction transaction) throws FirebaseFirestoreException {

                        /* Se obtiene la referencia a la subcolección observaciones de la especie
                        seleccionada: */
                        CollectionReference observacionesRef = db.collection("especies")
                                .document(especieARegistrar.getId())
                                .collection("observaciones");

                        /* Se genera una nueva referencia a la observación que se va a añadir y se
                        añaden los datos a la transacción: */
                        transaction.set(observacionesRef.document(), observacionMap);

                        return null;
                    }

                })

                // Se declara el listener para cuando la transacción sea exitosa:
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // The success dialog is shown before the progress bar is hidden; the
                        // screen stays blocked until that dialog is dismissed.
                        mostrarDialogoObservacionRegistradaConExito();
                        progressBar.setVisibility(View.GONE);
                    }
                })

                // Se declara el listener para cuando la transacción no sea exitosa:
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(contexto, R.string.toastErrorRegistrarObservacion, Toast.LENGTH_SHORT).show();
                        desbloquearPantalla();
                    }
                });
    }


    /* Método para obtener todos los datos del usuario para la consulta a la base de datos y
    registrar la observación: */
    public void obtenerDatosUsuario() {

        // Se crea un objeto UserData para acceder a los datos del usuario:
        usuarioData = new UserData();

        // Recogida del ID para conseguir el resto de información:
        String uID = usuarioFirebase.getUid();

        // Se crea una referencia a la colección "users" del documento identificado por el uId:
        DocumentReference usuarioRef = db.collection("users").document(uID);

        // Se obtiene el documento de usuario y se guarda en el objeto usuarioData:
        usuarioRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                // Se establece el ID:
                usuarioData.setId(uID);

                /* A continuación, los datos se guardan en el objeto usuarioData usando los setters
                de todos los campos de la clase "UserData": */
                usuarioData.setNombre(documentSnapshot.getString("nombre"));
                usuarioData.setApellido(documentSnapshot.getString("apellido"));
                usuarioData.setEmail(documentSnapshot.getString("email"));
                usuarioData.setImgPerfil(documentSnapshot.getString("imgPerfil"));
                usuarioData.setRol(documentSnapshot.getString("rol"));

                // Se registra la observación una vez se han obtenido los datos del usuario:
                registrarObservacion();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(contexto, R.string.toastErrorDatosUsuario_RegistrarObservacion, Toast.LENGTH_SHORT).show();
                desbloquearPantalla();
            }
        });
    }

    /* Método para subir la imagen seleccionada en el activity_registrar_observacion a Firebase Storage: */
    public void subirImagenAFirebase(Uri imagenUri) {

        // Se obtiene la referencia al servicio de almacenamiento de Firebase Storage:
        StorageReference storageRef = firebaseStorage.getReference();

        // Se crea una referencia para el archivo de imagen dentro de Firebase Storage:
        StorageReference imagenRef = storageRef.child("observaciones/" + especieARegistrar.getEspecie() + "/" + imagenUri.getLastPathSegment());

        // Subir la imagen a Firebase Storage:
        imagenRef.putFile(imagenUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                // Se obtiene la URL de descarga de la imagen:
                taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        // The URL is stored in a field, because registrarObservacion reads it
                        // later in the chain.
                        uriStringStorage = uri.toString();
                        obtenerDatosUsuario(); // La observación se registra una vez se ha subido la imagen a Firebase
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(contexto, R.string.toastErrorRegistrarObservacion, Toast.LENGTH_SHORT).show();
                        desbloquearPantalla();
                    }
                });

            }

        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // La imagen no se ha cargado en Firebase.
                Log.w("Error al subir la imagen", e);
                Toast.makeText(contexto, R.string.toastErrorRegistrarObservacion, Toast.LENGTH_SHORT).show();
                desbloquearPantalla();
            }
        });
    }

    /* Método para ocultar el ProgressBar y desbloquear la pantalla cuando falla un paso del registro,
    para que el usuario pueda corregir los datos o volver a intentarlo. */
    private void desbloquearPantalla() {
        progressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /* Método para verificar si el campo está vacío. Si está vacío se muestra un mensaje en la capa
    correspondiente al EditText vacío para indicar al usuario el error. Si no está vacío no se muestra
    nada. */
    private boolean esUnCampoVacio(EditText editText, TextInputLayout textInputLayout) {

        // Text made only of spaces counts as empty because of trim().
        if (editText.getText().toString().trim().isEmpty()) {
            textInputLayout.setError(getString(R.string.errorEmptyField));
            // Focus moves to the first empty field, which also scrolls to it through
            // onFocusChange.
            editText.requestFocus();
            return true;
        } else {
            // A field that is filled in loses any earlier error.
            textInputLayout.setError(null);
            return false;
        }

    }

    /* Método para limpiar el error que surge cuando el campo introducido es inválido
    Los TextWatchers permiten comprobar si se está escribiendo o si se han borrado todos los caracteres
    en un EditText.
    Se pide como parámetros de entrada un EditText al que se aplicará el método y un TextInputLayout
    que contiene el EditText al que se aplicará el método. */
    private void establecerTextWatcherParaLimpiarError(EditText editText, TextInputLayout textInputLayout) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No implementation needed
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Se limpia el mensaje de error
                textInputLayout.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // No implementation needed
            }
        });

    }

    /* Este método se implementa desde la interfaz "View.OnFocusChangeListener".
    El propósito del método es desplazar la vista al campo de texto que gana el foco, utilizando el
    ScrollView.*/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            /* Se usa postDelayed para asegurarse de que la vista haya sido renderizada y el scroll
            funcione como se espera. */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The loop walks up from the focused view v, so it works on a copy of the
                    // reference and v stays the focused view for the height used below.
                    View vista = v;
                    int relativeX = vista.getLeft();
                    int relativeY = vista.getTop();

                    // De esta manera se sube al padre y así hasta llegar al padre ScrollView:
                    while (vista.getParent() != null && !(vista.getParent() instanceof ScrollView)) {
                        vista = (View) vista.getParent();
                        relativeX += vista.getLeft();
                        relativeY += vista.getTop();
                    }

                    // La posición vertical se sube la altura de la vista con foco:
                    int scrollpositionX = relativeX;
                    // Subtracting the height of the focused view leaves about one field height
                    // above it: with Y = 340 and a 60 px field the scroll goes to 280.
                    int scrollpositionY = relativeY - v.getHeight(); // Este método no centra la vista. Para centrarla habría que restarle la altura media del ScrollView.

                    // Se puede usar smoothScrollTo() o scrollTo():
                    scrollView.smoothScrollTo(scrollpositionX, scrollpositionY);
                }

            }, 100); // Aquí podemos ajustar el tiempo de espera
        }
    }

    /* This method is used to register the onFocusChange listener to all views of type
    AutoCompleteTextView or EditText. The use of recursion allows the method to be called on each view
    in the hierarchy until all views go through the method. */
    private void registerFocusChangeListener(View view) {

        // AutoCompleteTextView is a subclass of EditText, so the first check alone already covers
        // both types.
        if (view instanceof AutoCompleteTextView || view instanceof EditText) {
            view.setOnFocusChangeListener(this);
        }
        // Recursion only goes down into ViewGroups, so leaf views end the descent.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                registerFocusChangeListener(viewGroup.getChildAt(i));
            }
        }

    }

}
