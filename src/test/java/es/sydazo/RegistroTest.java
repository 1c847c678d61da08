/*
 * Robolectric tests of the two registration forms, over FirebaseTestData.
 * RegistrarObservacion_Activity adds an observation to a stored species, and
 * RegistrarEspecieObservacion_Activity adds a new species with its first observation. Each test
 * fills fields by id and feeds an image through a faked ACTION_PICK result. It then presses the
 * register button, idles so the fake Storage and Firestore steps complete, and accepts the success
 * dialog. Results are read back through DAO_Especies in cargar. Failures are forced by deleting
 * the picked file, clearing FirebaseStorage and disabling Firestore's network, and each must hide
 * the progress bar, restore touch and show the form's toast.
 */
package es.sydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegistroTest {

    /**
     * Region, latitude, longitude and depth, in that order; rellenar pairs these ids with its
     * values by position.
     */
    private static final int[] CAMPOS_OBSERVACION = {R.id.etRegistrarObservacion_Region,
            R.id.etRegistrarObservacion_Latitud, R.id.etRegistrarObservacion_Longitud, R.id.etRegistrarObservacion_Profundidad};
    /**
     * Ten fields: the taxonomy from phylum to species, then region, depth, latitude and longitude,
     * matched by index with VALORES_ESPECIE.
     */
    private static final int[] CAMPOS_ESPECIE = {R.id.actvRegistrarEspecieObservacion_Filo,
            R.id.actvRegistrarEspecieObservacion_Clase, R.id.actvRegistrarEspecieObservacion_Orden,
            R.id.actvRegistrarEspecieObservacion_Familia, R.id.actvRegistrarEspecieObservacion_Genero,
            R.id.actvRegistrarEspecieObservacion_Especie, R.id.actvRegistrarEspecieObservacion_Region,
            R.id.actvRegistrarEspecieObservacion_Profundidad, R.id.actvRegistrarEspecieObservacion_Latitud,
            R.id.actvRegistrarEspecieObservacion_Longitud};
    /**
     * Parallel to CAMPOS_ESPECIE, so depth is 12, latitude 37.6 and longitude -0.7; the 37.6 is
     * checked again once stored.
     */
    private static final String[] VALORES_ESPECIE = {"Mollusca", "Gastropoda", "Nudibranchia", "Chromodorididae",
            "Felimare", "Felimare picta", "Cabo de Palos", "12", "37.6", "-0.7"};

    @Before
    public void setUp() throws Exception {
        FirebaseTestData.reset();
        // The forms attach this user's full name, so saved observations read "Ana Pérez".
        FirebaseTestData.usuario("ana@sydazo.es", "secreto1", "Ana", "Pérez", "usuario");
    }

    /** Job 15: from the home screen, an observation of a stored species is registered with user name and image. */
    @Test
    public void registraObservacionDeEspecieGuardada() throws Exception {
        String id = FirebaseTestData.especie("Cnidaria", "Anthozoa", "Scleractinia", "Dendrophylliidae", "Astroides", "Astroides calycularis");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirebaseTestData.idle();
        home.findViewById(R.id.btnRegistrarObservacion).performClick();
        Activity registro = Robolectric.buildActivity(RegistrarObservacion_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        FirebaseTestData.idle();

        ((AutoCompleteTextView) registro.findViewById(R.id.actvRegistrarObservacion_Especie)).setText("astroides calycularis");
        // Registering stays disabled until the species name is confirmed.
        assertFalse(registro.findViewById(R.id.btnRegistrarObservacion_Registrar).isEnabled());
        // The lowercase name is still accepted as the stored species: the button is enabled and
        // the observation lands under the same id.
        registro.findViewById(R.id.btnCompletarObservaciones).performClick();
        assertTrue(registro.findViewById(R.id.btnRegistrarObservacion_Registrar).isEnabled());
        rellenar(registro, CAMPOS_OBSERVACION, "Cabo de Gata", "36.7", "-2.1", "8");
        elegirImagen(registro, R.id.btnRegistrarObservacion_SeleccionarImagen);
        registro.findViewById(R.id.btnRegistrarObservacion_Registrar).performClick();
        FirebaseTestData.idle();

        // Accepting the success dialog must finish the form.
        aceptarDialogo();
        assertTrue(registro.isFinishing());
        // cargar reads the store again; the only species holds the only observation.
        Observacion obs = cargar().get(0).getListaObservaciones().get(0);
        assertEquals("Ana Pérez", obs.getUsuario());
        assertEquals("Cabo de Gata", obs.getRegion());
        assertEquals(8, obs.getProfundidad(), 0);
        // The saved image URL is a file URI whose path exists on disk.
        assertTrue(new File(Uri.parse(obs.getImagenURL()).getPath()).exists());
        // The observation joined the seeded species rather than creating one under a new id.
        assertEquals(id, cargar().get(0).getId());
    }

    /** Job 16: an unknown name leads, through the dialog, to registering the new species with its first observation. */
    @Test
    public void registraEspecieNuevaDesdeElDialogo() throws Exception {
        // One stored species gives the phylum list below a known first item.
        FirebaseTestData.especie("Cnidaria", "Anthozoa", "Scleractinia", "Dendrophylliidae", "Astroides", "Astroides calycularis");
        RegistrarObservacion_Activity registro = Robolectric.buildActivity(RegistrarObservacion_Activity.class).setup().get();
        FirebaseTestData.idle();
        ((AutoCompleteTextView) registro.findViewById(R.id.actvRegistrarObservacion_Especie)).setText("Felimare picta");
        registro.findViewById(R.id.btnCompletarObservaciones).performClick();
        // An unknown name raises a dialog, and accepting it must start the new-species form with
        // the typed name as an extra.
        aceptarDialogo();
        Intent siguiente = shadowOf(registro).getNextStartedActivity();
        assertEquals(RegistrarEspecieObservacion_Activity.class.getName(), siguiente.getComponent().getClassName());
        assertEquals("Felimare picta", siguiente.getStringExtra("nombreEspecie"));

        // Built from the captured intent, so the "nombreEspecie" extra pre-fills the species
        // field.
        Activity alta = Robolectric.buildActivity(RegistrarEspecieObservacion_Activity.class, siguiente).setup().get();
        FirebaseTestData.idle();
        assertEquals("Felimare picta", ((EditText) alta.findViewById(R.id.actvRegistrarEspecieObservacion_Especie)).getText().toString());
        // The phylum field suggests phyla already stored; Cnidaria is the only one.
        ListAdapter filos = ((AutoCompleteTextView) alta.findViewById(R.id.actvRegistrarEspecieObservacion_Filo)).getAdapter();
        assertEquals("Cnidaria", filos.getItem(0));
        rellenar(alta, CAMPOS_ESPECIE, VALORES_ESPECIE);
        elegirImagen(alta, R.id.btnRegistrarEspecieObservacion_SeleccionarImagen);
        alta.findViewById(R.id.btnRegistrarEspecieObservacion_Registrar).performClick();
        FirebaseTestData.idle();

        aceptarDialogo();
        assertTrue(alta.isFinishing());
        List<Especie> especies = cargar();
        assertEquals(2, especies.size());
        // cargar's order is not fixed, so the new species is picked by name.
        Especie nueva = especies.get(0).getEspecie().equals("Felimare picta") ? especies.get(0) : especies.get(1);
        assertEquals("Chromodorididae", nueva.getFamilia());
        Observacion obs = nueva.getListaObservaciones().get(0);
        assertEquals("Ana Pérez", obs.getUsuario());
        assertEquals(37.6, obs.getLatitud(), 0);
        assertTrue(new File(Uri.parse(obs.getImagenURL()).getPath()).exists());
    }

    /** Both forms: an empty field shows its error and uploads nothing; a missing image shows the toast. */
    @Test
    public void campoVacioOImagenAusenteNoRegistran() throws Exception {
        FirebaseTestData.especie("Cnidaria", "Anthozoa", "Scleractinia", "Dendrophylliidae", "Astroides", "Astroides calycularis");
        Activity registro = Robolectric.buildActivity(RegistrarObservacion_Activity.class).setup().get();
        FirebaseTestData.idle();
        // Pressing with no species name marks the search field with the empty-field error.
        registro.findViewById(R.id.btnCompletarObservaciones).performClick();
        assertError(registro, R.id.tilRegistrarObservacion_BusquedaEspecie);
        ((AutoCompleteTextView) registro.findViewById(R.id.actvRegistrarObservacion_Especie)).setText("Astroides calycularis");
        registro.findViewById(R.id.btnCompletarObservaciones).performClick();
        // Longitude is left empty; every other field is valid.
        rellenar(registro, CAMPOS_OBSERVACION, "Cabo de Gata", "36.7", "", "8");
        elegirImagen(registro, R.id.btnRegistrarObservacion_SeleccionarImagen);
        registro.findViewById(R.id.btnRegistrarObservacion_Registrar).performClick();
        FirebaseTestData.idle();
        assertError(registro, R.id.tilRegistrarObservacion_Longitud);
        // The hidden progress bar shows that no upload started.
        assertEquals(View.GONE, registro.findViewById(R.id.pbRegistrarObservacion_ProgressBar).getVisibility());

        Activity alta = Robolectric.buildActivity(RegistrarEspecieObservacion_Activity.class).setup().get();
        FirebaseTestData.idle();
        rellenar(alta, CAMPOS_ESPECIE, VALORES_ESPECIE);
        ((EditText) alta.findViewById(R.id.actvRegistrarEspecieObservacion_Genero)).setText(" ");
        alta.findViewById(R.id.btnRegistrarEspecieObservacion_Registrar).performClick();
        // A lone space counts as empty, so values are trimmed before they are checked.
        assertError(alta, R.id.tilRegistrarEspecieObservacion_Genero);
        ((EditText) alta.findViewById(R.id.actvRegistrarEspecieObservacion_Genero)).setText("Felimare");
        alta.findViewById(R.id.btnRegistrarEspecieObservacion_Registrar).performClick();
        FirebaseTestData.idle();
        // Every field is valid, but no image was picked in this form, so only the toast appears.
        assertEquals(alta.getString(R.string.toastImagenNoSeleccionada_RegistrarEspecieObservacion), ShadowToast.getTextOfLatestToast());
        // Called before the read-back; the one seeded species still has no observations, so
        // neither form saved anything.
        DAO_Especies.vaciarListaEspecies();
        assertEquals(1, cargar().size());
        assertTrue(cargar().get(0).getListaObservaciones().isEmpty());
        // No dialog was shown at all, so neither form reached its success step.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** DAO_Especies mend: with no species stored, the search answers and the first species can be registered. */
    @Test
    public void baseVaciaLosBotonesResponden() throws Exception {
        // Only the user exists; no species is stored.
        Activity registro = Robolectric.buildActivity(RegistrarObservacion_Activity.class).setup().get();
        FirebaseTestData.idle();
        ((AutoCompleteTextView) registro.findViewById(R.id.actvRegistrarObservacion_Especie)).setText("Felimare picta");
        registro.findViewById(R.id.btnCompletarObservaciones).performClick();
        // Even with nothing to match, the confirm button responds with a dialog.
        assertNotNull(ShadowDialog.getLatestDialog());

        Activity alta = Robolectric.buildActivity(RegistrarEspecieObservacion_Activity.class).setup().get();
        FirebaseTestData.idle();
        rellenar(alta, CAMPOS_ESPECIE, VALORES_ESPECIE);
        elegirImagen(alta, R.id.btnRegistrarEspecieObservacion_SeleccionarImagen);
        alta.findViewById(R.id.btnRegistrarEspecieObservacion_Registrar).performClick();
        FirebaseTestData.idle();
        aceptarDialogo();
        List<Especie> especies = cargar();
        // With an empty store, the new species is the first and only one.
        assertEquals("Felimare picta", especies.get(0).getEspecie());
        assertEquals(1, especies.get(0).getListaObservaciones().size());
    }

    /** Job 15, failures: a coordinate that is no number stops before the upload; a failed step unlocks the screen. */
    @Test
    public void fallosDeObservacionDesbloqueanLaPantalla() throws Exception {
        FirebaseTestData.especie("Cnidaria", "Anthozoa", "Scleractinia", "Dendrophylliidae", "Astroides", "Astroides calycularis");
        Activity registro = Robolectric.buildActivity(RegistrarObservacion_Activity.class).setup().get();
        FirebaseTestData.idle();
        ((AutoCompleteTextView) registro.findViewById(R.id.actvRegistrarObservacion_Especie)).setText("Astroides calycularis");
        registro.findViewById(R.id.btnCompletarObservaciones).performClick();
        rellenar(registro, CAMPOS_OBSERVACION, "Cabo de Gata", "36.7", "-2.1", "8");
        // The fields are valid beforehand, since fallosDesbloquean breaks one thing per step and
        // restores the latitude after its own check.
        fallosDesbloquean(registro, R.id.btnRegistrarObservacion_SeleccionarImagen, R.id.btnRegistrarObservacion_Registrar,
                R.id.tilRegistrarObservacion_Latitud, R.id.pbRegistrarObservacion_ProgressBar, R.string.toastErrorRegistrarObservacion);
    }

    /** Job 16, failures: the same steps of the new species' form. */
    @Test
    public void fallosDeEspecieDesbloqueanLaPantalla() throws Exception {
        Activity alta = Robolectric.buildActivity(RegistrarEspecieObservacion_Activity.class).setup().get();
        FirebaseTestData.idle();
        rellenar(alta, CAMPOS_ESPECIE, VALORES_ESPECIE);
        fallosDesbloquean(alta, R.id.btnRegistrarEspecieObservacion_SeleccionarImagen, R.id.btnRegistrarEspecieObservacion_Registrar,
                R.id.tilRegistrarEspecieObservacion_Latitud, R.id.pbRegistrarEspecieObservacion_ProgressBar,
                R.string.toastErrorRegistrarEspecieObservacion);
    }

    /**
     * On a filled form: a latitude of "-" shows its error and starts nothing; then the upload (the picked file is
     * gone), the download address (the stored image is gone) and the save (Firestore offline) fail in turn, and
     * each leaves the screen usable, with its toast.
     */
    private static void fallosDesbloquean(Activity activity, int botonImagen, int botonRegistrar, int tilLatitud,
                                          int progressBar, int toast) throws Exception {
        TextInputLayout latitud = activity.findViewById(tilLatitud);
        // The valid latitude is kept so that it can be put back after the "-" check.
        String valor = latitud.getEditText().getText().toString();
        // "-" is not empty, so it passes the empty check and must fail as an invalid number
        // instead.
        latitud.getEditText().setText("-");
        File foto = elegirImagen(activity, botonImagen);
        activity.findViewById(botonRegistrar).performClick();
        FirebaseTestData.idle();
        // Both the error text and the hidden progress bar show that the form stopped before any
        // upload.
        assertEquals(activity.getString(R.string.errorInvalidNumber), latitud.getError());
        assertEquals(View.GONE, activity.findViewById(progressBar).getVisibility());
        latitud.getEditText().setText(valor);

        // assertTrue confirms that the file existed and was actually removed before the press.
        assertTrue(foto.delete());
        activity.findViewById(botonRegistrar).performClick();
        FirebaseTestData.idle();
        assertDesbloqueada(activity, progressBar, toast);

        // A fresh pick rewrites foto.jpg, so the upload itself can succeed this time.
        elegirImagen(activity, botonImagen);
        activity.findViewById(botonRegistrar).performClick();
        // Cleared between the click and idle(), so the queued steps run against an emptied
        // Storage.
        FirebaseStorage.clear();
        FirebaseTestData.idle();
        assertDesbloqueada(activity, progressBar, toast);

        // The picked image is still on disk, so with the network off only the Firestore save is
        // left to fail.
        FirebaseFirestore.getInstance().disableNetwork();
        activity.findViewById(botonRegistrar).performClick();
        FirebaseTestData.idle();
        assertDesbloqueada(activity, progressBar, toast);
        // None of the four attempts reached the success dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void assertDesbloqueada(Activity activity, int progressBar, int toast) {
        assertEquals(View.GONE, activity.findViewById(progressBar).getVisibility());
        // Touch must be usable again: FLAG_NOT_TOUCHABLE must be clear in the window flags.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
        // Reset, so the next step's toast check cannot pass on this toast.
        ShadowToast.reset();
    }

    /**
     * Values are matched to ids by index: fewer values than ids throws, and extra values are
     * ignored.
     */
    private static void rellenar(Activity activity, int[] ids, String... valores) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(valores[i]);
        }
    }

    private static File elegirImagen(Activity activity, int boton) throws Exception {
        // Always the same cache file, so each call overwrites the previous pick.
        File foto = new File(activity.getCacheDir(), "foto.jpg");
        try (FileOutputStream out = new FileOutputStream(foto)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        activity.findViewById(boton).performClick();
        // The button must start ACTION_PICK for a result; the shadow records the intent instead of
        // opening a picker.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the file's URI as if the picker had answered RESULT_OK.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        return foto;
    }

    private static void aceptarDialogo() {
        Dialog dialogo = ShadowDialog.getLatestDialog();
        // Fails if no dialog is showing, for example when the form stopped on a validation error.
        assertTrue(dialogo.isShowing());
        ((AlertDialog) dialogo).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work run by the positive button, such as finishing the form, complete before
        // the checks.
        FirebaseTestData.idle();
    }

    private static void assertError(Activity activity, int til) {
        // Checks the empty-field message on the given TextInputLayout, not on its inner EditText.
        assertEquals(activity.getString(R.string.errorEmptyField), ((TextInputLayout) activity.findViewById(til)).getError());
    }

    private static List<Especie> cargar() {
        List<Especie> resultado = new ArrayList<>();
        // obtenerEspecies answers through a callback; the idle() below runs it, so the list is
        // filled before it is returned.
        new DAO_Especies(RuntimeEnvironment.getApplication()).obtenerEspecies(resultado::addAll);
        FirebaseTestData.idle();
        return resultado;
    }
}
