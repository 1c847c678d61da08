/*
 * Checks the statistics screen end to end under Robolectric: each test seeds species and
 * observations through FirebaseTestData, opens the screen from the map's button via abrir, and
 * reads the numbers back from the charts' data sets. valores reduces any chart series to its Y
 * values so a whole series compares in one assertion, tocar and snackbar cover a tap and the
 * message it raises, and the export tests read the PDF written to Downloads.
 */
package es.sydazo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.Entry;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.PdfReader;
import com.itextpdf.kernel.pdf.canvas.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EstadisticasTest {

    @Before
    public void setUp() throws Exception {
        FirebaseTestData.reset();
    }

    /** Job 13: the map's button opens five filled charts; depth bars count per zone, the total shows, a tapped bar its snackbar. */
    @Test
    public void graficoProfundidadYToque() {
        String pez = FirebaseTestData.especie("Chordata", "Actinopteri", "O", "F", "Thunnus", "Thunnus thynnus");
        String coral = FirebaseTestData.especie("Cnidaria", "Anthozoa", "O", "F", "Lophelia", "Lophelia pertusa");
        observaciones(pez, "Ana López", 10, 50, 150);
        observaciones(coral, "Bea Ruiz", 500, 2500, 3000, 5000, 7000, 8000);

        EstadisticasActivity act = abrir();
        BarChart profundidad = act.findViewById(R.id.barChartProfundidad);
        // Zones as in limitesDeZona: 10, 50 and 150 fall in the first; 500 in the second; 2500 and
        // 3000 in the third; 5000 in the fourth; 7000 and 8000 in the fifth, giving 3, 1, 2, 1, 2.
        assertArrayEquals(new float[]{3, 1, 2, 1, 2}, valores(profundidad.getData().getDataSets().get(0).getEntries()), 0f);
        assertEquals("Total de Observaciones: 9", ((TextView) act.findViewById(R.id.txtTotalObservaciones)).getText().toString());
        assertEquals(2, ((RadarChart) act.findViewById(R.id.radarChartFiloProfundidad)).getData().getDataSets().size());
        assertArrayEquals(new float[]{1, 1}, valores(((BarChart) act.findViewById(R.id.barChartClasesPorFilo)).getData().getDataSets().get(0).getEntries()), 0f);
        // Larger groups come first: the coral's 6 before the fish's 3, and Bea Ruiz's 6 before Ana
        // López's 3.
        assertArrayEquals(new float[]{6, 3}, valores(((PieChart) act.findViewById(R.id.pieChartEspecies)).getData().getDataSet().getEntries()), 0f);
        assertArrayEquals(new float[]{6, 3}, valores(((BarChart) act.findViewById(R.id.barChartUsuarios)).getData().getDataSets().get(0).getEntries()), 0f);

        // The middle of the width falls on the third of five bars, and the point sits near the
        // base, inside any bar however short; that third zone holds 2500 and 3000, hence 2
        // records.
        float margen = 0.05f * Math.min(profundidad.getWidth(), profundidad.getHeight());
        tocar(profundidad, profundidad.getWidth() / 2f, profundidad.getHeight() - margen - 2);
        assertEquals("Profundidad: Batipelágica, \nRegistros: 2", snackbar(act));
    }

    /** Job 14: the export leaves a readable report in Downloads, with logo, titles and charts, and opens it. */
    @Test
    public void exportarPdf() throws Exception {
        String id = FirebaseTestData.especie("Mollusca", "Cephalopoda", "O", "F", "Octopus", "Octopus vulgaris");
        observaciones(id, "Ana López", 20, 300);
        EstadisticasActivity act = abrir();

        act.findViewById(R.id.btnExportar).performClick();
        // Export listeners run only when the main looper is idled.
        FirebaseTestData.idle();

        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "SydaZoReport_" + new SimpleDateFormat("yyMMdd").format(new Date()) + ".pdf");
        try (PdfDocument doc = new PdfDocument(new PdfReader(pdf))) {
            StringBuilder texto = new StringBuilder();
            int imagenes = 0;
            // iText numbers pages from 1; each page adds its text and its XObject resources, the
            // images drawn on it, which must total 6: the logo and the five charts.
            for (int p = 1; p <= doc.getNumberOfPages(); p++) {
                texto.append(PdfTextExtractor.getTextFromPage(doc.getPage(p))).append('\n');
                imagenes += doc.getPage(p).getResources().getResourceNames(PdfName.XObject).size();
            }
            for (int t : new int[]{R.string.reporte_sydazo, R.string.grafico1_titulo, R.string.grafico2_titulo,
                    R.string.grafico3_titulo, R.string.grafico4_titulo, R.string.grafico5_titulo}) {
                assertTrue(act.getString(t), texto.toString().contains(act.getString(t)));
            }
            assertEquals(6, imagenes);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Reporte guardado en Descargas"));

        // The viewer gets a content URI from the app's FileProvider, not a file path, with read
        // permission granted; its last segment is the saved file's name.
        Intent visor = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visor.getAction());
        assertEquals("application/pdf", visor.getType());
        assertEquals("content", visor.getData().getScheme());
        assertEquals("es.sydazo.fileprovider", visor.getData().getAuthority());
        assertEquals(pdf.getName(), visor.getData().getLastPathSegment());
        assertTrue((visor.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Zone bounds: 200, 1000, 4000 and 6000 close their zone, negatives are Hadopelágica, in bars and radar alike. */
    @Test
    public void limitesDeZona() {
        String id = FirebaseTestData.especie("Chordata", "Actinopteri", "O", "F", "G", "Sp");
        // Each bound is followed by a value just past it, so every zone gets two: 0 and 200; 200.5
        // and 1000; 1000.5 and 4000; 4000.5 and 6000; and 6000.5 with -0.5.
        observaciones(id, "Ana López", -0.5, 0, 200, 200.5, 1000, 1000.5, 4000, 4000.5, 6000, 6000.5);
        EstadisticasActivity act = abrir();

        float[] cadaZonaDos = {2, 2, 2, 2, 2};
        BarChart barras = act.findViewById(R.id.barChartProfundidad);
        assertArrayEquals(cadaZonaDos, valores(barras.getData().getDataSets().get(0).getEntries()), 0f);
        RadarChart radar = act.findViewById(R.id.radarChartFiloProfundidad);
        // With one phylum the radar has one data set holding the same five counts.
        assertArrayEquals(cadaZonaDos, valores(radar.getData().getDataSets().get(0).getEntries()), 0f);
    }

    /** "Otros": the pie keeps the top five species and the user bars the top four, the rest gather in "Otros". */
    @Test
    public void otrosReuneElResto() {
        // The quotas sum to the 28 observations made below, so the user index never passes the
        // array's end.
        String[] usuarios = {"Ana López", "Bea Ruiz", "Carlos Gil", "Dani Sanz", "Eva Mora", "Fran Paz"};
        int[] porUsuario = {8, 7, 6, 4, 2, 1};
        int u = 0;
        int usados = 0;
        // Especie n gets n observations, from 7 down to 1; users take them in order, switching
        // once a quota is used up, so Ana López takes all 7 of Especie 7 and 1 of Especie 6.
        for (int n = 7; n >= 1; n--) {
            String id = FirebaseTestData.especie("Filo" + n, "Clase", "O", "F", "G", "Especie " + n);
            for (int i = 0; i < n; i++) {
                if (usados == porUsuario[u]) {
                    u++;
                    usados = 0;
                }
                observaciones(id, usuarios[u], 10);
                usados++;
            }
        }
        EstadisticasActivity act = abrir();

        PieChart pie = act.findViewById(R.id.pieChartEspecies);
        // Pie: the top five 7, 6, 5, 4, 3, then Otros 2 + 1 = 3; user bars: the top four 8, 7, 6,
        // 4, then Otros 2 + 1 = 3.
        assertArrayEquals(new float[]{7, 6, 5, 4, 3, 3}, valores(pie.getData().getDataSet().getEntries()), 0f);
        BarChart barras = act.findViewById(R.id.barChartUsuarios);
        assertArrayEquals(new float[]{8, 7, 6, 4, 3}, valores(barras.getData().getDataSets().get(0).getEntries()), 0f);

        // Highlighting entry 5 of data set 0, the Otros slice, lists the grouped species largest
        // first.
        pie.highlightValue(5, 0);
        assertEquals("OTRAS ESPECIES:\nEspecie 2: 2\nEspecie 1: 1\n", snackbar(act));
    }

    /** More phyla than chart colours, and a user name with two spaces in a row, still give every chart. */
    @Test
    public void muchosFilosYEspaciosRepetidos() {
        for (int n = 0; n < 15; n++) {
            observaciones(FirebaseTestData.especie("Filo" + n, "Clase", "O", "F", "G", "Especie " + n), "Ana  López", 10);
        }
        EstadisticasActivity act = abrir();
        // Fifteen phyla still give fifteen radar data sets, and the name with two spaces stays a
        // single user holding all 15 observations.
        assertEquals(15, ((RadarChart) act.findViewById(R.id.radarChartFiloProfundidad)).getData().getDataSets().size());
        BarChart usuarios = act.findViewById(R.id.barChartUsuarios);
        assertArrayEquals(new float[]{15}, valores(usuarios.getData().getDataSets().get(0).getEntries()), 0f);
    }

    /** A second export on the same day is saved as "<name> (1).pdf" and that file is the one opened. */
    @Test
    public void segundaExportacionDelDia() {
        EstadisticasActivity act = abrir();
        View exportar = act.findViewById(R.id.btnExportar);
        // Both clicks come before the looper is idled, so both exports use the same date-based
        // name; the second is expected to take the " (1)" suffix.
        exportar.performClick();
        exportar.performClick();
        FirebaseTestData.idle();

        String nombre = "SydaZoReport_" + new SimpleDateFormat("yyMMdd").format(new Date());
        File descargas = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(descargas, nombre + ".pdf").isFile());
        assertTrue(new File(descargas, nombre + " (1).pdf").isFile());
        assertEquals(nombre + " (1).pdf", shadowOf(act).getNextStartedActivity().getData().getLastPathSegment());
    }

    /**
     * Goes the user's way: build the map and let its loads finish, press its statistics button,
     * check the intent targets EstadisticasActivity, build that activity from the same intent, and
     * idle again so the charts are filled before returning.
     */
    private static EstadisticasActivity abrir() {
        MapsActivity mapa = Robolectric.buildActivity(MapsActivity.class).setup().get();
        FirebaseTestData.idle();
        mapa.findViewById(R.id.btnShowStadistics).performClick();
        Intent intent = shadowOf(mapa).getNextStartedActivity();
        assertEquals(EstadisticasActivity.class.getName(), intent.getComponent().getClassName());
        EstadisticasActivity act = Robolectric.buildActivity(EstadisticasActivity.class, intent).setup().get();
        FirebaseTestData.idle();
        return act;
    }

    /**
     * One observation per depth; region, coordinates and the uid "uid-" plus the user name are
     * shared, so only species, depth and user vary.
     */
    private static void observaciones(String idEspecie, String usuario, double... profundidades) {
        for (double p : profundidades) {
            FirebaseTestData.observacion(idEspecie, "Atlántico", 40, -3, p, usuario, "uid-" + usuario);
        }
    }

    private static float[] valores(List<? extends Entry> entries) {
        float[] v = new float[entries.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = entries.get(i).getY();
        }
        return v;
    }

    /**
     * A down and an up at one point and time: a tap with no movement.
     */
    private static void tocar(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Idles first so a posted snackbar is shown; null when none is.
     */
    private static String snackbar(Activity act) {
        FirebaseTestData.idle();
        TextView texto = act.findViewById(com.google.android.material.R.id.snackbar_text);
        return texto == null ? null : texto.getText().toString();
    }
}
