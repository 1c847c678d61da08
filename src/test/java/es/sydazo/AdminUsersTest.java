/*
 * Robolectric tests for the admin user screens. Each test starts from fresh data with three users,
 * drives ListUserActivity and AdminUserActivity through real clicks, and then reads the results
 * back from Firestore, Storage and the toast shadow. The helpers hold the shared steps: filas
 * turns the list into sorted text rows, abrirAdmin goes from the list to one user's admin screen
 * by uid, confirmarEliminacion presses delete and accepts the dialog, and usuario reads a user's
 * document. Every write or launch is followed by FirebaseTestData.idle before its effects are
 * checked.
 */
package es.sydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdminUsersTest {

    private String ana;
    private String luis;

    @Before
    public void setUp() throws Exception {
        // Only Ana and Luis are expected in the list, so the signed-in user must be the
        // administrator created third. The uids of the other two are kept for lookups and writes.
        FirebaseTestData.reset();
        ana = FirebaseTestData.usuario("ana@mar.es", "secreto1", "Ana", "Mar", "usuario");
        luis = FirebaseTestData.usuario("luis@mar.es", "secreto2", "Luis", "Roca", "investigador");
        FirebaseTestData.usuario("admin@mar.es", "secreto3", "Eva", "Admin", "administrador");
    }

    /** Job 5: the list shows every user but the signed-in one and follows changes to "users" live, until it closes. */
    @Test
    public void listaLosDemasUsuariosEnVivo() {
        ActivityController<ListUserActivity> controlador = Robolectric.buildActivity(ListUserActivity.class).setup();
        ListUserActivity lista = controlador.get();
        FirebaseTestData.idle();
        ListView listView = lista.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, listView.getVisibility());
        // filas sorts the rows, so the expected rows are in alphabetical order, not in the order
        // Firestore returns them.
        assertEquals(List.of("Ana Mar usuario", "Luis Roca investigador"), filas(listView));

        // Both an update and a delete made after the list is shown must reach it, which a one-time
        // read would not do.
        FirebaseFirestore.getInstance().collection("users").document(luis).update("rol", "administrador");
        FirebaseFirestore.getInstance().collection("users").document(ana).delete();
        FirebaseTestData.idle();
        assertEquals(List.of("Luis Roca administrador"), filas(listView));

        // After the activity is destroyed, a further change must not show and the rows stay as
        // they were, so the listener has been removed.
        controlador.pause().stop().destroy();
        FirebaseFirestore.getInstance().collection("users").document(luis).update("rol", "usuario");
        FirebaseTestData.idle();
        assertEquals(List.of("Luis Roca administrador"), filas(listView));
    }

    /** Job 6: tapping a user opens its admin screen, and the role chosen there is saved in lower case. */
    @Test
    public void guardaElRolElegidoEnMinusculas() {
        AdminUserActivity admin = abrirAdmin(ana);
        assertEquals("Ana Mar", ((TextView) admin.findViewById(R.id.tvUserName)).getText().toString());
        AutoCompleteTextView rol = admin.findViewById(R.id.autoCompleteTextView);
        // The stored role "usuario" is shown capitalised.
        assertEquals("Usuario", rol.getText().toString());

        rol.showDropDown();
        FirebaseTestData.idle();
        // Entry 1 of the drop-down is expected to be the researcher role, and whatever its
        // displayed form, it must be saved as "investigador".
        rol.setListSelection(1);
        rol.performCompletion();
        admin.findViewById(R.id.btnGuardaRol).performClick();
        FirebaseTestData.idle();

        assertEquals("investigador", usuario(ana).getString("rol"));
        // Saving also closes the screen.
        assertTrue(admin.isFinishing());
    }

    /** Job 7: confirming the deletion removes the profile image and then the user's document. */
    @Test
    public void eliminaImagenYDocumento() throws Exception {
        // A three-byte file is uploaded to users/{uid}/profile.jpg, the path the deletion is
        // expected to clear.
        File foto = new File(RuntimeEnvironment.getApplication().getCacheDir(), "profile.jpg");
        try (FileOutputStream out = new FileOutputStream(foto)) {
            out.write(new byte[]{1, 2, 3});
        }
        FirebaseStorage.getInstance().getReference().child("users/" + ana + "/profile.jpg").putFile(Uri.fromFile(foto));
        FirebaseTestData.idle();
        AdminUserActivity admin = abrirAdmin(ana);

        confirmarEliminacion(admin);

        // Only Ana's document goes and Luis's stays. The success toast shows, the screen closes
        // and the image's download URL no longer resolves.
        assertFalse(usuario(ana).exists());
        assertTrue(usuario(luis).exists());
        assertEquals(admin.getString(R.string.toastSuccessUserDataDelete), ShadowToast.getTextOfLatestToast());
        assertTrue(admin.isFinishing());
        assertFalse(FirebaseStorage.getInstance().getReference().child("users/" + ana + "/profile.jpg")
                .getDownloadUrl().isSuccessful());
    }

    /** Job 7, failure path: with no profile image stored the document is kept and the error toast shows. */
    @Test
    public void sinImagenNoEliminaYAvisa() {
        // No image is uploaded here, so the deletion fails: the document stays, the error toast
        // shows and the screen remains open.
        AdminUserActivity admin = abrirAdmin(ana);

        confirmarEliminacion(admin);

        assertTrue(usuario(ana).exists());
        assertEquals(admin.getString(R.string.toastErrorUserDataDelete), ShadowToast.getTextOfLatestToast());
        assertFalse(admin.isFinishing());
    }

    /**
     * Builds each row fresh with a null convertView and reads the name and role shown in it.
     * Sorting makes the result independent of the order of users in the adapter.
     */
    private static List<String> filas(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        List<String> filas = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View fila = adapter.getView(i, null, listView);
            filas.add(((TextView) fila.findViewById(R.id.tvNombreCompleto)).getText() + " "
                    + ((TextView) fila.findViewById(R.id.tvRol)).getText());
        }
        Collections.sort(filas);
        return filas;
    }

    private static AdminUserActivity abrirAdmin(String uid) {
        ListUserActivity lista = Robolectric.buildActivity(ListUserActivity.class).setup().get();
        FirebaseTestData.idle();
        ListView listView = lista.findViewById(R.id.listView);
        // populateItems lays out the list's rows, so getChildAt returns a view for the clicked
        // position.
        shadowOf(listView).populateItems();
        int posicion = -1;
        // Looks the row up by uid, because the order of users in the list is not fixed.
        for (int i = 0; i < listView.getCount(); i++) {
            if (uid.equals(((UserData) listView.getItemAtPosition(i)).getId())) {
                posicion = i;
            }
        }
        listView.performItemClick(listView.getChildAt(posicion), posicion, posicion);
        // The intent is captured instead of being run, then used to build AdminUserActivity, so
        // the screen opens on the user whose row was tapped.
        Intent intent = shadowOf(lista).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AdminUserActivity.class.getName(), intent.getComponent().getClassName());
        AdminUserActivity admin = Robolectric.buildActivity(AdminUserActivity.class, intent).setup().get();
        FirebaseTestData.idle();
        return admin;
    }

    private static void confirmarEliminacion(AdminUserActivity admin) {
        // No toast may exist beforehand, so the toast checked afterwards can only come from this
        // deletion.
        assertNull(ShadowToast.getLatestToast());
        admin.findViewById(R.id.btnEliminar).performClick();
        // Deleting first asks for confirmation, and the positive button accepts it.
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FirebaseTestData.idle();
    }

    private static DocumentSnapshot usuario(String uid) {
        // getResult is called without waiting, so the read must already be complete when get
        // returns.
        return FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult();
    }
}
