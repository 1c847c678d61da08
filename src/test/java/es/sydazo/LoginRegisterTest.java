package es.sydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    @Before
    public void setUp() throws Exception {
        FirebaseTestData.reset();
    }

    /**
     * Fills both fields without clicking, so each test picks the login or the reminder button.
     */
    private static Login login(String email, String password) {
        Login activity = Robolectric.buildActivity(Login.class).setup().get();
        type(activity, R.id.tietEmail, email);
        type(activity, R.id.tietPassword, password);
        return activity;
    }

    /**
     * Fills all five fields, presses register and idles, so the outcome is on screen when it
     * returns.
     */
    private static Register register(String nombre, String apellido, String email, String pass, String confirm) {
        Register activity = Robolectric.buildActivity(Register.class).setup().get();
        type(activity, R.id.tietNombre, nombre);
        type(activity, R.id.tietApellido, apellido);
        type(activity, R.id.tietEmail, email);
        type(activity, R.id.tietPassword, pass);
        type(activity, R.id.tietConfirmPassword, confirm);
        activity.findViewById(R.id.btnRegister).performClick();
        FirebaseTestData.idle();
        return activity;
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        FirebaseTestData.idle();
    }

    /**
     * Null when the layout shows no error.
     */
    private static CharSequence error(Activity activity, int id) {
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    /**
     * Null when nothing was started.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The latest dialog of the whole test, not of one activity, so a dialog from an earlier step
     * is still returned here until ShadowAlertDialog is reset.
     */
    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sign-in sends an "administrador" to ListUserActivity and any other role to MainActivity. */
    @Test
    public void signInOpensScreenByRole() {
        // usuario leaves each new account signed in, so signOut makes Login start with nobody
        // signed in; the two accounts differ only in role.
        FirebaseTestData.usuario("admin@sydazo.es", "secreto1", "Ana", "Ruiz", "administrador");
        FirebaseTestData.usuario("buzo@sydazo.es", "secreto2", "Luis", "Gil", "usuario");
        FirebaseAuth.getInstance().signOut();

        Login admin = login("admin@sydazo.es", "secreto1");
        click(admin, R.id.btnLogin);
        assertEquals(ListUserActivity.class.getName(), nextScreen(admin));

        Login other = login("buzo@sydazo.es", "secreto2");
        click(other, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), nextScreen(other));
    }

    /** The reminder for a known, well-formed email sends the reset mail and says so. */
    @Test
    public void reminderForKnownEmailShowsToast() {
        FirebaseTestData.usuario("buzo@sydazo.es", "secreto2", "Luis", "Gil", "usuario");
        // The password is left empty, which does not stop the reminder, and a well-formed email
        // leaves its field without error.
        Login activity = login("buzo@sydazo.es", "");
        click(activity, R.id.btnReminder);
        assertEquals(activity.getString(R.string.toastSendRecoveryMail), ShadowToast.getTextOfLatestToast());
        assertNull(error(activity, R.id.tilEmail));
    }

    /** Registering opens MainActivity, which greets the new user read from users/{uid} with the default role. */
    @Test
    public void registerCreatesUserWithDefaultRoleAndOpensMain() {
        // Every field is filled and both passwords match, so registration goes through.
        Register activity = register("Marta", "Sanz", "marta@sydazo.es", "secreto3", "secreto3");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The signed-in uid is the new account's, and its users document holds the default role
        // and image taken from the app's strings.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DocumentSnapshot doc = FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult();
        assertEquals(activity.getString(R.string.defaultRol), doc.getString("rol"));
        assertEquals(activity.getString(R.string.defaultImg), doc.getString("imgPerfil"));
        assertEquals("marta@sydazo.es", doc.getString("email"));

        // MainActivity is built from the very intent Register started, then idled so it has read
        // users/{uid} before its greeting and role are checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        FirebaseTestData.idle();
        assertEquals(main.getString(R.string.hello) + " Marta", text(main, R.id.tvHello));
        assertEquals(activity.getString(R.string.defaultRol), text(main, R.id.textViewRoles));
    }

    /** The home buttons open their screens, the map with no extras, and sign-out returns to Login. */
    @Test
    public void homeButtonsOpenScreensAndSignOutReturnsToLogin() {
        // The account stays signed in, so MainActivity opens with a current user.
        FirebaseTestData.usuario("buzo@sydazo.es", "secreto2", "Luis", "Gil", "usuario");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirebaseTestData.idle();

        click(main, R.id.btnBuscarEspecie);
        assertEquals(BuscarEspecie_Activity.class.getName(), nextScreen(main));
        click(main, R.id.btnRegistrarObservacion);
        assertEquals(RegistrarObservacion_Activity.class.getName(), nextScreen(main));
        // The map intent is read in full to check that it carries no extras.
        main.findViewById(R.id.btnVerMapa).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertNull(map.getExtras());

        // Sign-out must clear the current user, start Login and finish MainActivity.
        click(main, R.id.btnCerrarSesion);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(Login.class.getName(), nextScreen(main));
        assertTrue(main.isFinishing());
    }

    /** Login maps empty fields, unknown email, wrong password and a malformed reminder email to their messages. */
    @Test
    public void loginErrorPaths() {
        FirebaseTestData.usuario("buzo@sydazo.es", "secreto2", "Luis", "Gil", "usuario");
        FirebaseAuth.getInstance().signOut();

        // With an empty password only a toast appears; the dialog check is still null because no
        // dialog has been shown yet in this test.
        Login empty = login("buzo@sydazo.es", "");
        click(empty, R.id.btnLogin);
        assertEquals(empty.getString(R.string.toastErrorLogin), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // An unknown email and a wrong password give different dialog messages; after the wrong
        // password no screen starts and nobody is signed in.
        Login unknown = login("nadie@sydazo.es", "secreto2");
        click(unknown, R.id.btnLogin);
        assertEquals(unknown.getString(R.string.userNotFoundDialogMsg), dialogMessage());

        Login wrong = login("buzo@sydazo.es", "otraclave");
        click(wrong, R.id.btnLogin);
        assertEquals(wrong.getString(R.string.invalidCredentialsDialogMsg), dialogMessage());
        assertNull(nextScreen(wrong));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Dialogs and toasts from the earlier steps are cleared, so the null checks below show
        // that the malformed reminder raised neither.
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        // An address with no dot after the @ is rejected on the email field itself, with no toast
        // or dialog.
        Login malformed = login("buzo@sydazo", "");
        click(malformed, R.id.btnReminder);
        assertEquals(malformed.getString(R.string.errorMailNotValid), error(malformed, R.id.tilEmail));
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Register marks empty fields, reports an email already in use, and rejects passwords that differ. */
    @Test
    public void registerErrorPaths() {
        // A name of a single space is marked as empty like the blank fields, and no account is
        // created.
        Register empty = register(" ", "", "", "", "");
        String required = empty.getString(R.string.errorEmptyField);
        assertEquals(required, error(empty, R.id.tilNombre));
        assertEquals(required, error(empty, R.id.tilApellido));
        assertEquals(required, error(empty, R.id.tilEmail));
        assertEquals(required, error(empty, R.id.tilPassword));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        FirebaseTestData.usuario("buzo@sydazo.es", "secreto2", "Luis", "Gil", "usuario");
        FirebaseAuth.getInstance().signOut();
        // The email was registered just above, so this attempt ends in the email-in-use dialog and
        // stays on Register.
        Register inUse = register("Otro", "Buzo", "buzo@sydazo.es", "secreto3", "secreto3");
        assertEquals(inUse.getString(R.string.emailInUseDialogMsg), dialogMessage());
        assertNull(nextScreen(inUse));

        // Differing passwords are marked on the confirm field and nothing is signed in; the failed
        // sign-in with the first password shows no account was created for that email.
        Register differ = register("Marta", "Sanz", "marta@sydazo.es", "secreto3", "secreto4");
        assertEquals(differ.getString(R.string.errorPassNotMatch), error(differ, R.id.tilConfirmPassword));
        assertNull(nextScreen(differ));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("marta@sydazo.es", "secreto3").isSuccessful());
    }
}
