package es.sydazo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.graphics.Insets;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;

public class ListUserActivity extends AppCompatActivity {

    private ListView listView;
    private ProgressBar progressBar;
    private FirebaseFirestore firebasedb;
    private FirebaseAuth firebaseAuth;
    private ArrayList<UserData> usersList;
    private UserAdapter adapter;
    private FirebaseUser user;
    private ListenerRegistration usersListener;

    private ActivityResultLauncher<Intent> adminUserLauncher;

    /**
     * Inicializa la interfaz de usuario para visualizar una lista de usuarios y configura los elementos de la interfaz.
     * Este método se llama cuando la actividad se crea por primera vez. Se encarga de inicializar la base de datos,
     * configurar la vista, manejar los eventos de la interfaz (como el botón "Atrás" y el clic en un usuario),
     * y gestionar la carga de datos desde Firestore.
     *
     * @param savedInstanceState El estado guardado de la actividad, si se ha guardado alguno previamente.
     *                           Este paquete puede contener datos necesarios para restaurar el estado de la actividad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate; getData, which needs both of them, runs later
        // in this method.
        firebasedb = FirebaseFirestore.getInstance();
        firebaseAuth = FirebaseAuth.getInstance();
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_list_user);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Back closes the whole task, so it does not return to the Login screen below it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishAffinity();
            }
        });

        // Asignar los componentes
        progressBar = findViewById(R.id.progressBar);
        listView = findViewById(R.id.listView);

        usersList = new ArrayList<>();
        // The adapter wraps usersList itself, so clearing and refilling that list in getData
        // changes what the list shows.
        adapter = new UserAdapter(this, usersList);
        getData(new GetUsersCallback() {
            @Override
            public void onSuccess() {
                buildListView();
            }

            @Override
            public void onFailure(String errorMessage) {
                new AlertDialog.Builder(ListUserActivity.this)
                        .setTitle(R.string.errorDialogTitle)
                        .setMessage(errorMessage)
                        .setPositiveButton(R.string.errorRegisterDialogButton, null)
                        .show();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The same UserData object is put into the intent, so it must be able to
                    // travel in an Intent extra.
                    UserData user = (UserData) adapter.getItem(position);

                    Intent intent = new Intent(ListUserActivity.this, AdminUserActivity.class);
                    intent.putExtra("userData", user);

                    View ivProfile = view.findViewById(R.id.imgUser);

                    // The name "imgShared" has to match the transitionName set on the shared image
                    // in AdminUserActivity for the animation to run.
                    intent.putExtra("SHARED_ELEMENT", "sharedElement");
                    Pair<View, String> sharedPair = Pair.create(ivProfile, "imgShared");
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            ListUserActivity.this, sharedPair);

                    startActivity(intent, options.toBundle());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Interfaz utilizada como callback para gestionar la respuesta de la consulta para obtener los datos del usuario.
     * Esta interfaz se implementa para manejar los casos de éxito y fracaso al obtener datos de Firestore.
     * <p>
     * Métodos:
     * - onSuccess: Llamado cuando la consulta para obtener los datos del usuario ha sido exitosa.
     * - onFailure: Llamado cuando la consulta para obtener los datos del usuario ha fallado, proporcionando un mensaje de error.
     */
    public interface GetUsersCallback {
        void onSuccess();
        void onFailure(String errorMessage);
    }

    /**
     * Obtiene los datos de los usuarios desde Firestore y los almacena en una lista.
     * Este método se conecta a Firestore y recupera todos los usuarios registrados en la colección "users".
     * El usuario actual autenticado se excluye de la lista. Se pasa un callback para manejar el éxito o el fallo de la operación.
     *
     * @param callback El callback que se invocará cuando la consulta sea exitosa o fallida.
     *                 Proporciona métodos para gestionar tanto el caso de éxito como el de fallo.
     */
    private void getData(GetUsersCallback callback) {
        // getUid is called below on this value, so an authenticated user is required. With no one
        // signed in it is null and the listener throws.
        user = firebaseAuth.getCurrentUser();
        // The listener is removed in onDestroy, so a closed list gets no more snapshots.
        usersListener = firebasedb.collection("users").addSnapshotListener((queryDocumentSnapshots, error) -> {
            if (error != null) {
                callback.onFailure(getString(R.string.errorGettingUsers));
                Log.w("Firestore", "Error al obtener los datos", error);
                return;
            }

            if (queryDocumentSnapshots != null) {
                // The progress bar is shown while the list is rebuilt; buildListView, reached
                // through onSuccess, hides it again.
                progressBar.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                // Clearing first keeps users from repeating across snapshots, since each snapshot
                // holds the whole collection.
                usersList.clear();

                for (DocumentSnapshot doc : queryDocumentSnapshots) {
                    UserData userData = doc.toObject(UserData.class);
                    if (userData != null) {
                        userData.setId(doc.getId());
                        // The Firestore document id is taken as the user's UID; the signed-in user
                        // is left out by comparing the two.
                        if (!userData.getId().equals(user.getUid())) {
                            usersList.add(userData);
                        }
                    }
                }

                adapter.notifyDataSetChanged();

                callback.onSuccess();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        usersListener.remove();
    }

    /**
     * Configura y muestra la lista de usuarios en la interfaz de usuario.
     * Este método oculta la barra de progreso, muestra la lista de usuarios
     * y asigna el adaptador a la vista de la lista.
     */
    private void buildListView(){
        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
    }
}
