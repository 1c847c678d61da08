/*
 * Robolectric tests of the species search and the observation sheets. Each test fills the
 * drop-downs of BuscarEspecie_Activity and takes every started intent from the shadow instead of
 * running it. It then builds the next activity from that intent by hand: search, results, the
 * ViewPager2 sheets, the zoom screen and the PDF. setUp gives four species, three molluscs and one
 * echinoderm, each with one observation by the same user, so every filter level has a known
 * answer. The id helpers sort before comparing because the order of results is not fixed.
 */
package es.sydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Fixes the screen size, so the result rows and pages are laid out the same on every run.
 * findViewHolderForAdapterPosition only finds rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BusquedaFichaTest {

    private String obsPulpo, obsSepia, obsNudi, obsEstrella;

    @Before
    public void setUp() throws Exception {
        FirebaseTestData.reset();
        String uid = FirebaseTestData.usuario("ana@mar.es", "secreto1", "Ana", "Mar", "user");
        // Octopus and Sepia share phylum and class and differ from order down. Hypselodoris shares
        // only the phylum, and Asterina shares nothing, so each level filters out a different set.
        String pulpo = FirebaseTestData.especie("Mollusca", "Cephalopoda", "Octopoda", "Octopodidae", "Octopus", "Octopus vulgaris");
        String sepia = FirebaseTestData.especie("Mollusca", "Cephalopoda", "Sepiida", "Sepiidae", "Sepia", "Sepia officinalis");
        String nudi = FirebaseTestData.especie("Mollusca", "Gastropoda", "Nudibranchia", "Chromodorididae", "Hypselodoris", "Hypselodoris picta");
        String estrella = FirebaseTestData.especie("Echinodermata", "Asteroidea", "Valvatida", "Asterinidae", "Asterina", "Asterina gibbosa");
        // The returned observation ids are what the searches are checked against, and the octopus
        // values reappear in the PDF fields.
        obsPulpo = FirebaseTestData.observacion(pulpo, "Cabo de Palos", 37.63, -0.69, 12.5, "Ana Mar", uid);
        obsSepia = FirebaseTestData.observacion(sepia, "Tabarca", 38.17, -0.48, 8.0, "Ana Mar", uid);
        obsNudi = FirebaseTestData.observacion(nudi, "Cabo de Gata", 36.72, -2.19, 20.0, "Ana Mar", uid);
        obsEstrella = FirebaseTestData.observacion(estrella, "Calblanque", 37.6, -0.75, 3.0, "Ana Mar", uid);
    }

    /**
     * Reads the values the drop-down offers through its adapter. Before any adapter is set, the
     * list is simply empty.
     */
    private static List<String> valores(AutoCompleteTextView actv) {
        List<String> valores = new ArrayList<>();
        ListAdapter adapter = actv.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) valores.add((String) adapter.getItem(i));
        return valores;
    }

    /**
     * Picks a value without opening the popup, and fails if the value is not offered. setText with
     * false skips filtering, and the item listener is called directly with the value's index.
     */
    private static void elige(AutoCompleteTextView actv, String valor) {
        int posicion = valores(actv).indexOf(valor);
        assertTrue(valor + " in " + valores(actv), posicion >= 0);
        actv.setText(valor, false);
        // Both view arguments are null, so the listener may only rely on the position.
        actv.getOnItemClickListener().onItemClick(null, null, posicion, posicion);
        FirebaseTestData.idle();
    }

    /**
     * Runs the full lifecycle and lets the species load, so the drop-downs are already filled.
     */
    private static BuscarEspecie_Activity buscador() {
        BuscarEspecie_Activity activity = Robolectric.buildActivity(BuscarEspecie_Activity.class).setup().get();
        FirebaseTestData.idle();
        return activity;
    }

    /**
     * Clicks search and returns the captured intent without starting the results screen, so tests
     * can read its extra or launch it themselves.
     */
    private static Intent busca(BuscarEspecie_Activity activity) {
        activity.findViewById(R.id.btnBuscarEspecie).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultadoBusqueda_Activity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> ids(List<EspecieObservacion> lista) {
        List<String> ids = new ArrayList<>();
        for (EspecieObservacion eo : lista) ids.add(eo.getIdObservacion());
        ids.sort(null);
        return ids;
    }

    private static List<String> ids(String... ids) {
        List<String> lista = new ArrayList<>(List.of(ids));
        lista.sort(null);
        return lista;
    }

    /** Job 8: phylum then class narrow the next drop-down, and the search lists exactly the matching observations. */
    @Test
    public void filoYClaseAcotanLaBusqueda() {
        BuscarEspecie_Activity activity = buscador();
        AutoCompleteTextView filo = activity.findViewById(R.id.actvBuscarEspecieFilo);
        AutoCompleteTextView clase = activity.findViewById(R.id.actvBuscarEspecieClase);
        AutoCompleteTextView orden = activity.findViewById(R.id.actvBuscarEspecieOrden);
        // Phyla come sorted and without duplicates, although three species are molluscs. Class
        // stays disabled until a phylum is chosen.
        assertEquals(List.of("Echinodermata", "Mollusca"), valores(filo));
        assertFalse(((TextInputLayout) activity.findViewById(R.id.tilBuscarEspecieClase)).isEnabled());

        elige(filo, "Mollusca");
        assertEquals(List.of("Cephalopoda", "Gastropoda"), valores(clase));
        assertTrue(((TextInputLayout) activity.findViewById(R.id.tilBuscarEspecieClase)).isEnabled());
        elige(clase, "Cephalopoda");
        assertEquals(List.of("Octopoda", "Sepiida"), valores(orden));

        Intent intent = busca(activity);
        // The deepest level chosen is the class, so both cephalopod observations are sent.
        assertEquals(ids(obsPulpo, obsSepia), ids(intent.getParcelableArrayListExtra("listaEspeciesObservaciones")));

        ResultadoBusqueda_Activity resultados = Robolectric.buildActivity(ResultadoBusqueda_Activity.class, intent).setup().get();
        RecyclerView lista = resultados.findViewById(R.id.recyclerViewObservaciones);
        assertEquals(2, lista.getAdapter().getItemCount());
    }

    /** Opens the results of a search and, from the row at the given position, the sheets. */
    private FichaActivity abreFicha(Intent busqueda, int posicion) {
        return controlFicha(busqueda, posicion).get();
    }

    /**
     * Opens the row at the given position in a new results activity and checks that the click
     * targets FichaActivity. It then builds that activity from the captured intent and returns its
     * controller, so a test can also destroy it.
     */
    private ActivityController<FichaActivity> controlFicha(Intent busqueda, int posicion) {
        ResultadoBusqueda_Activity resultados = Robolectric.buildActivity(ResultadoBusqueda_Activity.class, busqueda).setup().get();
        RecyclerView lista = resultados.findViewById(R.id.recyclerViewObservaciones);
        lista.findViewHolderForAdapterPosition(posicion).itemView.performClick();
        Intent ficha = shadowOf(resultados).getNextStartedActivity();
        assertEquals(FichaActivity.class.getName(), ficha.getComponent().getClassName());
        ActivityController<FichaActivity> controlador = Robolectric.buildActivity(FichaActivity.class, ficha).setup();
        FirebaseTestData.idle();
        return controlador;
    }

    /**
     * Turns an observation id into its row position, since the search order is not fixed. An id
     * missing from the list fails the test.
     */
    private static int posicion(Intent busqueda, String idObservacion) {
        List<EspecieObservacion> lista = busqueda.getParcelableArrayListExtra("listaEspeciesObservaciones");
        for (int i = 0; i < lista.size(); i++) if (lista.get(i).getIdObservacion().equals(idObservacion)) return i;
        throw new AssertionError(idObservacion);
    }

    private static View paginaActual(FichaActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.vpFichaActivity_Observaciones);
        // FragmentStateAdapter tags each page's fragment "f" plus its item id. That id equals the
        // position unless getItemId is overridden, so this finds the page on screen.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem()).getView();
    }

    /** Job 9: with nothing chosen every observation is listed, and a row opens the sheets on that observation's page. */
    @Test
    public void resultadoAbreFichaEnSuPagina() {
        Intent busqueda = busca(buscador());
        List<EspecieObservacion> todas = busqueda.getParcelableArrayListExtra("listaEspeciesObservaciones");
        // With nothing chosen, the search keeps all four observations.
        assertEquals(ids(obsPulpo, obsSepia, obsNudi, obsEstrella), ids(todas));
        FichaActivity activity = abreFicha(busqueda, 3);
        ViewPager2 pager = activity.findViewById(R.id.vpFichaActivity_Observaciones);
        // The pager holds one page per result and opens on the tapped row, whose region it shows.
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(3, pager.getCurrentItem());
        TextView region = paginaActual(activity).findViewById(R.id.tvDetalleObservacion_MuestraRegion);
        assertEquals(todas.get(3).getRegion(), region.getText().toString());
    }

    /** Job 10: tapping the sheet's image opens the zoom screen with its address. */
    @Test
    public void imagenAbreZoom() {
        FichaActivity activity = abreFicha(busca(buscador()), 1);
        // Tapping the image must pass the image address to the zoom screen, which then starts up
        // with it.
        paginaActual(activity).findViewById(R.id.ivDetalleObservacion_Imagen).performClick();
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagenZoom_Activity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(FirebaseTestData.IMAGEN, zoom.getStringExtra("imagenURL"));
        Robolectric.buildActivity(ImagenZoom_Activity.class, zoom).setup();
    }

    /** Waits until the sheet's image has loaded (its progress bar hides), or until the PDF is in Downloads. */
    private static void espera(View pagina, boolean pdf) throws InterruptedException {
        File descargas = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The Downloads directory must exist, or listFiles returns null instead of an array.
        descargas.mkdirs();
        // Polls at most 200 times. Each round sleeps 50 ms of real time for background loading,
        // then advances the main looper by 50 ms, so the wait gives up after about 10 seconds and
        // the callers' assertions fail instead.
        for (int i = 0; i < 200 && (pdf ? descargas.listFiles((d, n) -> n.endsWith(".pdf")).length == 0
                : pagina.findViewById(R.id.pbDetalleObservacion_ImagenProgressBar).getVisibility() != View.GONE); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Job 11: once the sheet shows its image, the PDF button writes the filled sheet to Downloads and opens it in a viewer. */
    @Test
    public void pdfEnDescargasConLosDatos() throws Exception {
        Intent busqueda = busca(buscador());
        FichaActivity activity = abreFicha(busqueda, posicion(busqueda, obsPulpo));
        View pagina = paginaActual(activity);
        // Waits for the photo first, so the PDF is made with the image already loaded.
        espera(pagina, false);
        File descargas = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        pagina.findViewById(R.id.btnDetalleObservacion_GeneraPDF).performClick();
        FirebaseTestData.idle();

        // The viewer intent must view application/pdf through the app's FileProvider and point at
        // the single PDF in Downloads.
        Intent visor = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visor.getAction());
        assertEquals("application/pdf", visor.getType());
        assertEquals("es.sydazo.fileprovider", visor.getData().getAuthority());
        File[] pdfs = descargas.listFiles((d, n) -> n.endsWith(".pdf"));
        assertEquals(1, pdfs.length);
        assertTrue(visor.getData().getPath().endsWith(pdfs[0].getName()));
        // Reads the form fields back from the file. For example, profundidad 12.5 becomes "12.5
        // m", and longitud -0.69 is written unchanged.
        PdfReader pdf = new PdfReader(pdfs[0].getAbsolutePath());
        AcroFields campos = pdf.getAcroFields();
        assertEquals("Octopus vulgaris", campos.getField("tituloEspecie"));
        assertEquals("Octopoda", campos.getField("orden"));
        assertEquals("Cabo de Palos", campos.getField("region"));
        assertEquals("12.5 m", campos.getField("profundidad"));
        assertEquals("-0.69", campos.getField("longitud"));
        pdf.close();
    }

    /**
     * Job 11 while the photo is still loading: a garbage collection does not lose the PDF, and a sheet left
     * meanwhile saves it without opening anything.
     */
    @Test
    public void pdfConLaFotoPendiente() throws Exception {
        Intent busqueda = busca(buscador());
        ActivityController<FichaActivity> controlador = controlFicha(busqueda, posicion(busqueda, obsPulpo));
        View pagina = paginaActual(controlador.get());
        espera(pagina, false);
        // Dropping the image from Picasso's memory cache makes the PDF wait for a fresh load, so
        // the photo is still pending when the activity is destroyed.
        Picasso.get().invalidate(FirebaseTestData.IMAGEN);
        pagina.findViewById(R.id.btnDetalleObservacion_GeneraPDF).performClick();
        controlador.pause().stop().destroy();
        // Picasso holds its targets only weakly, so these collections would drop a pending target
        // that nothing else keeps alive.
        for (int i = 0; i < 3; i++) {
            System.gc();
        }
        espera(pagina, true);
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles((d, n) -> n.endsWith(".pdf")).length);
        // The PDF is still written, but no viewer is started for a sheet already destroyed.
        assertEquals(null, shadowOf(controlador.get()).getNextStartedActivity());
    }

    /** Job 11 with no app that views PDFs: the sheet is saved and a message says so instead of a crash. */
    @Test
    public void pdfSinVisorAvisa() throws Exception {
        Intent busqueda = busca(buscador());
        FichaActivity activity = abreFicha(busqueda, posicion(busqueda, obsSepia));
        View pagina = paginaActual(activity);
        espera(pagina, false);
        // With activity checking on, the PDF's view intent resolves to no app, as on a device
        // without a PDF viewer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pagina.findViewById(R.id.btnDetalleObservacion_GeneraPDF).performClick();
        espera(pagina, true);
        FirebaseTestData.idle();
        assertEquals("No se encontró una aplicación para abrir PDF", ShadowToast.getTextOfLatestToast());
    }

    /** Search pressed before the species have arrived: an empty result instead of a crash. */
    @Test
    public void buscarAntesDeCargarNoFalla() {
        // Only create runs and nothing is idled, so no species have arrived when search is
        // pressed, and the result must be an empty list.
        BuscarEspecie_Activity activity = Robolectric.buildActivity(BuscarEspecie_Activity.class).create().get();
        assertTrue(busca(activity).getParcelableArrayListExtra("listaEspeciesObservaciones").isEmpty());
    }

    /** DAO_Especies: loads that overlap, and a cache emptied during one, each end with every species once. */
    @Test
    public void cargasSolapadasDanLaListaEntera() {
        DAO_Especies dao = new DAO_Especies(RuntimeEnvironment.getApplication());
        List<Integer> tamanos = new ArrayList<>();
        OnEspeciesObtenidasListener listener = especies -> tamanos.add(especies.size());
        // Two loads start back to back, one main-looper task runs, then a third load starts and
        // the cache is emptied before the rest complete. The listener must be called three times,
        // each time with all four species.
        dao.obtenerEspecies(listener);
        dao.obtenerEspecies(listener);
        shadowOf(Looper.getMainLooper()).runOneTask();
        dao.obtenerEspecies(listener);
        DAO_Especies.vaciarListaEspecies();
        FirebaseTestData.idle();
        assertEquals(List.of(4, 4, 4), tamanos);
    }

    /** Rule: changing a higher level clears the lower ones, so the deepest level still chosen decides the search. */
    @Test
    public void cambiarNivelSuperiorLimpiaLosInferiores() {
        BuscarEspecie_Activity activity = buscador();
        AutoCompleteTextView filo = activity.findViewById(R.id.actvBuscarEspecieFilo);
        AutoCompleteTextView clase = activity.findViewById(R.id.actvBuscarEspecieClase);
        AutoCompleteTextView orden = activity.findViewById(R.id.actvBuscarEspecieOrden);
        AutoCompleteTextView familia = activity.findViewById(R.id.actvBuscarEspecieFamilia);
        elige(filo, "Mollusca");
        elige(clase, "Cephalopoda");
        elige(orden, "Octopoda");
        elige(familia, "Octopodidae");
        // With all four levels chosen, only the octopus observation matches.
        assertEquals(ids(obsPulpo), ids(busca(activity).getParcelableArrayListExtra("listaEspeciesObservaciones")));

        // Changing the class clears order and family, offers only Nudibranchia and disables family
        // again. The search then falls back to the class, Gastropoda.
        elige(clase, "Gastropoda");
        assertEquals("", orden.getText().toString());
        assertEquals("", familia.getText().toString());
        assertEquals(List.of("Nudibranchia"), valores(orden));
        assertFalse(((TextInputLayout) activity.findViewById(R.id.tilBuscarEspecieFamilia)).isEnabled());
        assertEquals(ids(obsNudi), ids(busca(activity).getParcelableArrayListExtra("listaEspeciesObservaciones")));

        // Changing the phylum clears the class too, so the phylum alone picks the starfish
        // observation.
        elige(filo, "Echinodermata");
        assertEquals("", clase.getText().toString());
        assertEquals(ids(obsEstrella), ids(busca(activity).getParcelableArrayListExtra("listaEspeciesObservaciones")));
    }
}
