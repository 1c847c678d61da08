/*
 * Robolectric tests of the map screen, using FirebaseTestData as the backend. Each test seeds a
 * user, species and observations, builds MapsActivity (directly or through the home screen's
 * button) and idles so that the queued loads finish. It then inspects the markers as plain views.
 * The helpers expect the map fragment's root view to hold one ImageView per marker, tagged with
 * its Marker, whose own tag is the EspecieObservacion. Any other child counts as the info window.
 * Legend rows, marker taps and window clicks are driven with performClick and checked through
 * visibility, translation, texts and the next started activity.
 */
package es.sydazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    /**
     * Id of the user created in setUp; observar and the filter test record it as each
     * observation's owner id.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        // Without the reset, data from earlier tests would stay in the store and throw off the
        // exact marker counts asserted below.
        FirebaseTestData.reset();
        // Every observation below is attributed to this user as "Ana Ruiz".
        uid = FirebaseTestData.usuario("ana@mar.es", "secreto1", "Ana", "Ruiz", "investigador");
    }

    /** Job: the home screen's map shows every stored observation, each with its depth zone's icon. */
    @Test
    public void mapaDeInicioMuestraCadaObservacionConElIconoDeSuZona() {
        String pulpo = FirebaseTestData.especie("Mollusca", "Cephalopoda", "Octopoda", "Octopodidae", "Octopus", "Octopus vulgaris");
        String rape = FirebaseTestData.especie("Chordata", "Actinopteri", "Lophiiformes", "Lophiidae", "Lophius", "Lophius piscatorius");
        // observar stores one observation per listed depth, so this pair and the next three give
        // five markers in all.
        observar(pulpo, 50, 500);
        observar(rape, 2000, 5000, 7000);
        Activity inicio = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home screen's pending loads finish before its button is pressed.
        FirebaseTestData.idle();

        inicio.findViewById(R.id.btnVerMapa).performClick();
        Intent intent = shadowOf(inicio).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        // abrir builds a fresh MapsActivity from the captured intent, so the map starts exactly as
        // the button asked.
        MapsActivity mapa = abrir(intent);

        // Keyed by depth, which is unique in this test, so each marker's icon resource can be
        // compared in one step; two markers at one depth would share a single entry.
        TreeMap<Double, Integer> iconos = new TreeMap<>();
        for (ImageView v : marcadores(mapa)) {
            iconos.put(observacion(v).getProfundidad(), shadowOf(v.getDrawable()).getCreatedFromResId());
        }
        // Each depth falls in the zone that the legend test bounds: 50 ≤ 200 is epipelagic, 500 ≤
        // 1000 mesopelagic, 2000 ≤ 4000, 5000 ≤ 6000, and 7000 lies above 6000.
        TreeMap<Double, Integer> esperado = new TreeMap<>();
        esperado.put(50.0, R.drawable.epimarker);
        esperado.put(500.0, R.drawable.mesomarker);
        esperado.put(2000.0, R.drawable.batimarker);
        esperado.put(5000.0, R.drawable.abisomarker);
        esperado.put(7000.0, R.drawable.hadomarker);
        assertEquals(esperado, iconos);
        // The count catches extra markers that the depth-keyed map would fold together.
        assertEquals(5, marcadores(mapa).size());
    }

    /** Each legend row leaves visible exactly its zone's markers, bounds included; the title shows them all again. */
    @Test
    public void leyendaFiltraPorZonaYElTituloLosMuestraTodos() {
        String especie = FirebaseTestData.especie("Cnidaria", "Scyphozoa", "Semaeostomeae", "Pelagiidae", "Pelagia", "Pelagia noctiluca");
        // Each zone's upper bound is paired with the value 0.01 above it, so both sides of every
        // boundary are checked: ten depths, two per zone.
        observar(especie, 0, 200, 200.01, 1000, 1000.01, 4000, 4000.01, 6000, 6000.01, 11000);
        // An empty intent carries no "filtro_especie" list, so every stored observation becomes a
        // marker.
        MapsActivity mapa = abrir(new Intent());
        mapa.findViewById(R.id.btnShowLegend).performClick();
        assertEquals(View.VISIBLE, mapa.findViewById(R.id.item_legend_layout).getVisibility());

        // filtrar clicks a row and compares the set of visible depths. Rows are clicked in turn
        // without a reset, so each row must also hide the previous zone's markers.
        filtrar(mapa, R.id.leyenda_epipelagica, 0.0, 200.0);
        filtrar(mapa, R.id.leyenda_mesopelagica, 200.01, 1000.0);
        filtrar(mapa, R.id.leyenda_batipelatica, 1000.01, 4000.0);
        filtrar(mapa, R.id.leyenda_abisopelagica, 4000.01, 6000.0);
        filtrar(mapa, R.id.leyenda_hadopelagica, 6000.01, 11000.0);

        // The title click makes all ten visible again while the marker count stays ten, so
        // filtering hides markers rather than removing them.
        mapa.findViewById(R.id.leyenda_titulo).performClick();
        FirebaseTestData.idle();
        assertEquals(10, visibles(mapa).size());
        assertEquals(10, marcadores(mapa).size());
        // A second filter after the reset shows that the rows still work once the title has been
        // used.
        filtrar(mapa, R.id.leyenda_mesopelagica, 200.01, 1000.0);
    }

    /** A "filtro_especie" list, as the search results and the observation sheet send, shows only its observations. */
    @Test
    public void listaDeFiltroMuestraSoloSusObservaciones() {
        String especie = FirebaseTestData.especie("Chordata", "Actinopteri", "Perciformes", "Sparidae", "Sparus", "Sparus aurata");
        String a = FirebaseTestData.observacion(especie, "Cádiz", 36.5, -6.3, 30, "Ana Ruiz", uid);
        // Stored but left out of the list below, so it must not get a marker.
        FirebaseTestData.observacion(especie, "Málaga", 36.7, -4.4, 900, "Ana Ruiz", uid);
        String c = FirebaseTestData.observacion(especie, "Almería", 36.8, -2.4, 3000, "Ana Ruiz", uid);
        ArrayList<EspecieObservacion> resultados = new ArrayList<>(Arrays.asList(
                new EspecieObservacion(especie, "Chordata", "Actinopteri", "Perciformes", "Sparidae", "Sparus",
                        "Sparus aurata", a, "Cádiz", FirebaseTestData.IMAGEN, 36.5, -6.3, 30, "Ana Ruiz", uid),
                new EspecieObservacion(especie, "Chordata", "Actinopteri", "Perciformes", "Sparidae", "Sparus",
                        "Sparus aurata", c, "Almería", FirebaseTestData.IMAGEN, 36.8, -2.4, 3000, "Ana Ruiz", uid)));
        MapsActivity mapa = abrir(new Intent().putParcelableArrayListExtra("filtro_especie", resultados));

        Set<String> ids = new HashSet<>();
        for (ImageView v : marcadores(mapa)) {
            ids.add(observacion(v).getIdObservacion());
        }
        // Compared as sets, so marker order does not matter.
        assertEquals(new HashSet<>(Arrays.asList(a, c)), ids);
    }

    /** A marker tap hides the legend, centres on it and opens its info window, which settles once its image loads;
     *  a tap on the window opens FichaActivity with that observation. */
    @Test
    public void tocarMarcadorYSuVentanaAbreLaFichaDeEsaObservacion() throws InterruptedException {
        String especie = FirebaseTestData.especie("Echinodermata", "Asteroidea", "Forcipulatida", "Asteriidae", "Marthasterias", "Marthasterias glacialis");
        // Two observations, so the tapped one has to be picked out by its depth.
        observar(especie, 15, 2500);
        MapsActivity mapa = abrir(new Intent());
        // The legend is opened first so that the tap has something to hide.
        mapa.findViewById(R.id.btnShowLegend).performClick();
        ImageView marcador = null;
        for (ImageView v : marcadores(mapa)) {
            // If no marker had depth 2500, marcador would stay null and the click below would
            // throw.
            if (observacion(v).getProfundidad() == 2500) {
                marcador = v;
            }
        }

        marcador.performClick();
        assertEquals(View.GONE, mapa.findViewById(R.id.item_legend_layout).getVisibility());
        View vistaMapa = (View) marcador.getParent();
        // Centred horizontally means the marker's middle sits at the map's centre x, within half a
        // pixel. For example, a 400-wide map and a 40-wide marker need translationX 180, since 180
        // + 20 = 200.
        assertEquals(vistaMapa.getWidth() / 2f, marcador.getTranslationX() + marcador.getWidth() / 2f, 0.5f);
        // Vertically, the marker's bottom edge lands on the centre. For example, an 800-high map
        // and a 60-high marker need translationY 340, since 340 + 60 = 400.
        assertEquals(vistaMapa.getHeight() / 2f, marcador.getTranslationY() + marcador.getHeight(), 0.5f);
        // The window's texts are read only after esperarImagen, once the window has stopped
        // changing.
        esperarImagen(mapa);
        View ventana = ventana(mapa);
        assertEquals(View.GONE, ventana.findViewById(R.id.pbMapsVentanaEspecie).getVisibility());
        assertEquals("Marthasterias glacialis", texto(ventana, R.id.txtEspecie));
        // The second observar entry has latitude 40 + 1 = 41 and longitude -3.5; both are shown
        // with two decimals.
        assertEquals("Lat: 41.00", texto(ventana, R.id.txtLatitud));
        assertEquals("Long: -3.50", texto(ventana, R.id.txtLongitud));
        // The depth shows as the double's default string, 2500.0, followed by " m".
        assertEquals("Prof: 2500.0 m", texto(ventana, R.id.txtProfundidad));
        assertEquals("Ana Ruiz", texto(ventana, R.id.txtUser));

        ventana.performClick();
        Intent ficha = shadowOf(mapa).getNextStartedActivity();
        assertEquals(FichaActivity.class.getName(), ficha.getComponent().getClassName());
        // The sheet receives a one-item list holding just the tapped observation, matched by id.
        ArrayList<EspecieObservacion> lista = ficha.getParcelableArrayListExtra("listaObservaciones");
        assertEquals(1, lista.size());
        assertEquals(observacion(marcador).getIdObservacion(), lista.get(0).getIdObservacion());
    }

    /** The help button opens the instructions dialog and the statistics button opens EstadisticasActivity. */
    @Test
    public void botonesDeAyudaYEstadisticas() {
        MapsActivity mapa = abrir(new Intent());

        mapa.findViewById(R.id.btnInfo).performClick();
        FirebaseTestData.idle();
        // The latest dialog Robolectric recorded is cast to the appcompat AlertDialog, so a
        // platform dialog here would fail the cast.
        AlertDialog ayuda = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ayuda.isShowing());
        ArrayList<View> instrucciones = new ArrayList<>();
        // Searches the dialog's whole view tree for views whose text contains the legend
        // instruction; exactly one must match.
        ayuda.getWindow().getDecorView().findViewsWithText(instrucciones, mapa.getString(R.string.instruction_legend),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, instrucciones.size());
        // The positive button must dismiss the help dialog.
        ayuda.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FirebaseTestData.idle();
        assertFalse(ayuda.isShowing());

        mapa.findViewById(R.id.btnShowStadistics).performClick();
        // Only the target class is checked; no extras are expected.
        assertEquals(EstadisticasActivity.class.getName(),
                shadowOf(mapa).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Region "Atlántico", longitude -3.5 and latitude 40 + index, so the first depth is at 40 and
     * the second at 41. With no depths, nothing is stored.
     */
    private void observar(String especie, double... profundidades) {
        for (int i = 0; i < profundidades.length; i++) {
            FirebaseTestData.observacion(especie, "Atlántico", 40 + i, -3.5, profundidades[i], "Ana Ruiz", uid);
        }
    }

    private static MapsActivity abrir(Intent intent) {
        // setup() runs create, start and resume; idle() then runs the fake Firebase reads and any
        // posted marker work before the views are inspected.
        MapsActivity mapa = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        FirebaseTestData.idle();
        return mapa;
    }

    /**
     * Visible depths go into a TreeSet, so order is ignored and repeats collapse; esperadas must
     * name each visible depth once.
     */
    private static void filtrar(MapsActivity mapa, int fila, Double... esperadas) {
        mapa.findViewById(fila).performClick();
        Set<Double> visibles = new TreeSet<>();
        for (ImageView v : visibles(mapa)) {
            visibles.add(observacion(v).getProfundidad());
        }
        assertEquals(new TreeSet<>(Arrays.asList(esperadas)), visibles);
    }

    /** Runs the main looper in bounded steps until the info window shows its image and nothing is left to run. */
    private static void esperarImagen(MapsActivity mapa) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Up to 100 rounds of 50 ms (about 5 s) while imgSpecie has no drawable. The sleep gives
        // the image load time to arrive, and each round runs at most 20 queued tasks.
        for (int i = 0; i < 100 && ((ImageView) ventana(mapa).findViewById(R.id.imgSpecie)).getDrawable() == null; i++) {
            Thread.sleep(50);
            for (int n = 0; n < 20 && !looper.isIdle(); n++) {
                looper.runOneTask();
            }
        }
        // Once the image is in, or the rounds run out, up to 200 more tasks are drained. If the
        // looper is still busy, the window keeps reposting work and the assertion fails.
        for (int n = 0; n < 200 && !looper.isIdle(); n++) {
            looper.runOneTask();
        }
        assertTrue("la ventana de información se reconstruye sin fin", looper.isIdle());
    }

    private static List<ImageView> marcadores(MapsActivity mapa) {
        // Markers are direct children of the map fragment's root view and are told apart by their
        // Marker tag, not by their type.
        ViewGroup vista = (ViewGroup) mapa.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        List<ImageView> marcadores = new ArrayList<>();
        for (int i = 0; i < vista.getChildCount(); i++) {
            if (vista.getChildAt(i).getTag() instanceof Marker) {
                marcadores.add((ImageView) vista.getChildAt(i));
            }
        }
        return marcadores;
    }

    private static List<ImageView> visibles(MapsActivity mapa) {
        List<ImageView> visibles = new ArrayList<>();
        for (ImageView v : marcadores(mapa)) {
            if (v.getVisibility() == View.VISIBLE) {
                visibles.add(v);
            }
        }
        return visibles;
    }

    private static EspecieObservacion observacion(View marcador) {
        // Two tags deep: the view's tag is the Marker, and the Marker's tag is the observation.
        // Only views from marcadores carry that chain.
        return (EspecieObservacion) ((Marker) marcador.getTag()).getTag();
    }

    private static View ventana(MapsActivity mapa) {
        ViewGroup vista = (ViewGroup) mapa.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        View ventana = null;
        for (int i = 0; i < vista.getChildCount(); i++) {
            // Every child without a Marker tag is taken as the info window; a second such child
            // fails the check, and none fails assertNotNull.
            if (!(vista.getChildAt(i).getTag() instanceof Marker)) {
                assertEquals(null, ventana);
                ventana = vista.getChildAt(i);
            }
        }
        assertNotNull(ventana);
        return ventana;
    }

    private static String texto(View ventana, int id) {
        return ((TextView) ventana.findViewById(id)).getText().toString();
    }
}
