/*
 * Loads species records through DAO_Especies and turns them into five MPAndroidChart charts:
 * observations per depth band, a radar of depth bands per phylum, stacked bars of classes per
 * phylum, a pie of the most observed species, and bars of observations per user. onCreate binds
 * the chart views, passes them to Estadisticas_PDF, reads the colour palette, sets text colours
 * for day or night mode, and then asks the DAO for data. The DAO callback hands one species list
 * to each cargar* method; each counts its own figures from it, sets the chart data and installs a
 * tap listener that shows details in a Snackbar. The pie builder stores its sorted species counts
 * in a field that its listener and the two mostrar* helpers read later. The palette must be loaded
 * before the charts are built, because several builders index into it.
 */
package es.sydazo;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.Snackbar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class EstadisticasActivity extends AppCompatActivity {

    /**
     * Chart views bound in onCreate; the same instances are styled here, filled by the cargar*
     * methods and handed to the PDF exporter.
     */
    private BarChart barChartProfundidad, barChartClasesPorFilo, barChartUsuarios;
    private RadarChart radarChartFiloProfundidad;
    private PieChart pieChartEspecies;
    private TextView txtTotalObservaciones;
    private DAO_Especies daoEspecies;
    private Button btnExportar;
    /**
     * Holds references to the same chart views, so an export draws whatever the charts show when
     * the button is pressed.
     */
    private Estadisticas_PDF estadisticas_pdf;
    /**
     * Species name paired with its total observation count, sorted from most to least.
     * cargarGraficoPie_Especies sets it, and the pie listener, mostrarEtiquetaEspecie and
     * mostrarDetalleOtros read it. It stays null until the DAO callback has run.
     */
    private List<Map.Entry<String, Integer>> sortedEspecies;
    /**
     * Palette shared by the radar, stacked bar, pie and user charts. Each one takes colours by
     * index and wraps around when it has more items than colours.
     */
    private int[] colores_graficos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_estadisticas);

        barChartProfundidad = findViewById(R.id.barChartProfundidad);
        radarChartFiloProfundidad = findViewById(R.id.radarChartFiloProfundidad);
        barChartClasesPorFilo = findViewById(R.id.barChartClasesPorFilo);
        barChartUsuarios = findViewById(R.id.barChartUsuarios);
        pieChartEspecies = findViewById(R.id.pieChartEspecies);
        txtTotalObservaciones = findViewById(R.id.txtTotalObservaciones);
        btnExportar = findViewById(R.id.btnExportar);
        daoEspecies = new DAO_Especies(this);
        // Built after every findViewById call, because the exporter receives the chart view
        // references rather than looking them up itself.
        estadisticas_pdf = new Estadisticas_PDF(this, barChartProfundidad, radarChartFiloProfundidad, barChartClasesPorFilo, pieChartEspecies, barChartUsuarios );
        // Must run before cargarEstadisticas, because the chart builders read colores_graficos
        // when they set colours.
        colores_graficos = getResources().getIntArray(R.array.colores_graficos);

        // Theme styling runs before the data is loaded. aplicarConfiguracionGrafico turns every
        // bar legend on, and the builders for the class and user charts then turn theirs off.
        // Reversing this order would bring those legends back.
        configurarTema();
        cargarEstadisticas();

        btnExportar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Export runs on demand. If it is pressed before the DAO callback has filled the
                // charts, it works with whatever the views hold at that moment.
                estadisticas_pdf.exportarPDF();
            }
        });
    }

    private void configurarTema(){
        // Black is the starting value and stays in place when the night-mode bits are neither NO
        // nor YES, for example when the mode is undefined.
        int textColor = ContextCompat.getColor(this, R.color.black);
        // The mask keeps only the night-mode bits of uiMode, so other configuration flags do not
        // affect which case matches.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK){
            case Configuration.UI_MODE_NIGHT_NO:
                textColor = ContextCompat.getColor(this, R.color.black);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                textColor = ContextCompat.getColor(this, R.color.white);
                break;
        }
        aplicarConfiguracionGrafico(barChartProfundidad, textColor);
        aplicarConfiguracionGrafico(barChartClasesPorFilo, textColor);
        aplicarConfiguracionGrafico(barChartUsuarios, textColor);
        aplicarConfiguracionGrafico(pieChartEspecies, textColor);
        aplicarConfiguracionGrafico(radarChartFiloProfundidad, textColor);
    }

    /**
     * Applies the chosen text colour to the legend, the axes and the entry labels, and hides the
     * description. BarChart, RadarChart and PieChart are handled here; any other chart type passes
     * through unchanged.
     */
    private void aplicarConfiguracionGrafico(Chart<?> grafico, int textColor) {
        if (grafico instanceof BarChart) {
            BarChart barChart = (BarChart) grafico;
            Legend leyenda = barChart.getLegend();
            // Bar legends are switched on here. Only the depth chart keeps its legend, which later
            // gets custom entries; the class and user builders disable theirs afterwards.
            leyenda.setEnabled(true);
            leyenda.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            leyenda.setTextColor(textColor);
            barChart.getXAxis().setTextColor(textColor);
            barChart.getAxisLeft().setTextColor(textColor);
            barChart.getAxisRight().setTextColor(textColor);
            barChart.getDescription().setEnabled(false);
        } else if (grafico instanceof RadarChart) {
            RadarChart radarChart = (RadarChart) grafico;
            radarChart.getLegend().setTextColor(textColor);
            radarChart.getXAxis().setTextColor(textColor);
            radarChart.getYAxis().setTextColor(textColor);
            radarChart.getDescription().setEnabled(false);
        } else if (grafico instanceof PieChart) {
            PieChart pieChart = (PieChart) grafico;
            pieChart.setEntryLabelColor(textColor);
            pieChart.getLegend().setTextColor(textColor);
            pieChart.getDescription().setEnabled(false);
        }
    }

    private void cargarEstadisticas() {
        // One DAO request feeds all five builders with the same list. Each builder walks the list
        // independently, so their order here only affects the order in which the charts are
        // filled.
        daoEspecies.obtenerEspecies(especies -> {
            cargarGraficoBarras_Profundidades(especies);
            cargarGraficoPie_Especies(especies);
            cargarGraficoBarras_Usuarios(especies);
            cargarGraficoBarrasApiladas_ClasesPorFilo(especies);
            cargarGraficoRadar_RegistrosPorFiloYProfundidad(especies);
        });
    }

    /**
     * Counts every observation of every species into one of five depth bands. It draws one bar per
     * band at x = band index, shows the running total in txtTotalObservaciones, and on a tap shows
     * the band name and its count.
     */
    private void cargarGraficoBarras_Profundidades(List<Especie> especies){
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // The array order fixes three things at once: each bar's x position, its colour in
        // setColors, and the name the tap listener looks up by x.
        String[] profundidades = {"Epipelágica", "Mesopelágica", "Batipelágica", "Abisopelágica", "Hadopelágica"};
        Map<String, Integer> profundidadContador = new HashMap<>();

        int totalObservaciones = 0;

        for (Especie especie : especies){
            for (Observacion observacion : especie.getListaObservaciones()){
                totalObservaciones++;
                double profundidad = observacion.getProfundidad();
                // Bands use an inclusive upper limit: 200 counts as Epipelágica and 200.5 as
                // Mesopelágica. A value matching no band, whether above 6000, negative or NaN,
                // falls into the last branch and is counted as Hadopelágica.
                if (profundidad >= 0 && profundidad <= 200) {
                    profundidadContador.put("Epipelágica", profundidadContador.getOrDefault("Epipelágica", 0) + 1);
                } else if (profundidad > 200 && profundidad <= 1000) {
                    profundidadContador.put("Mesopelágica", profundidadContador.getOrDefault("Mesopelágica", 0) + 1);
                } else if (profundidad > 1000 && profundidad <= 4000) {
                    profundidadContador.put("Batipelágica", profundidadContador.getOrDefault("Batipelágica", 0) + 1);
                } else if (profundidad > 4000 && profundidad <= 6000) {
                    profundidadContador.put("Abisopelágica", profundidadContador.getOrDefault("Abisopelágica", 0) + 1);
                } else {
                    profundidadContador.put("Hadopelágica", profundidadContador.getOrDefault("Hadopelágica", 0) + 1);
                }
            }

            // The text is rewritten after each species with the running count, so the last write
            // shows the total across all species. With an empty list this line never runs and the
            // text keeps its layout value.
            txtTotalObservaciones.setText(MessageFormat.format("Total de Observaciones: {0}", totalObservaciones));
        }

        // A bar is added for every band, even one with a zero count, so the entry at position i
        // always matches profundidades[i].
        for (int i = 0; i < profundidades.length; i++) {
            String profundidad = profundidades[i];
            barEntries.add(new BarEntry(i, profundidadContador.getOrDefault(profundidad, 0)));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "Profundidad");
        // Five colours are listed in the same order as the bands, so bar i gets the colour of band
        // i.
        barDataSet.setColors(getColor(R.color.leyendEpipelagica), getColor(R.color.leyendMesopelagica), getColor(R.color.leyendBatipelatica), getColor(R.color.leyendAbisopelagica), getColor(R.color.leyendHadopelagica));

        BarData barData = new BarData(barDataSet);
        // Bar values are counts stored as floats. Casting to int prints 12.0 as "12".
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format("%d", (int) value); // Mostrar como entero
            }
        });

        barChartProfundidad.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value of a bar is the band index set in the loop above, so it can index
                // profundidades directly.
                int index = (int) e.getX();
                String profundidad = profundidades[index];
                int registros = (int) e.getY();
                String mensaje = String.format("Profundidad: %s, \nRegistros: %d", profundidad, registros);
                Snackbar.make(barChartProfundidad, mensaje, Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onNothingSelected() {
            }
        });

        Legend leyenda = barChartProfundidad.getLegend();
        leyenda.setWordWrapEnabled(true);
        leyenda.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        leyenda.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        leyenda.setTextSize(10f);
        leyenda.setDrawInside(false);

        // These custom entries replace the legend the chart would compute. Each band name is
        // paired with the same colour resource its bar uses, so the two lists must be kept in
        // step.
        List<LegendEntry> legendEntries = Arrays.asList(
                new LegendEntry("Epipelágica", Legend.LegendForm.SQUARE, 10f, 1f, null, getColor(R.color.leyendEpipelagica)),
                new LegendEntry("Mesopelágica", Legend.LegendForm.SQUARE, 10f, 1f, null, getColor(R.color.leyendMesopelagica)),
                new LegendEntry("Batipelágica", Legend.LegendForm.SQUARE, 10f, 1f, null, getColor(R.color.leyendBatipelatica)),
                new LegendEntry("Abisopelágica", Legend.LegendForm.SQUARE, 10f, 1f, null, getColor(R.color.leyendAbisopelagica)),
                new LegendEntry("Hadopelágica", Legend.LegendForm.SQUARE, 10f, 1f, null, getColor(R.color.leyendHadopelagica))
        );
        leyenda.setCustom(legendEntries);

        // A granularity of 1 keeps axis labels on whole indices, one for each bar.
        barChartProfundidad.getXAxis().setGranularity(1f);
        barChartProfundidad.getXAxis().setGranularityEnabled(true);
        barChartProfundidad.setData(barData);
        barChartProfundidad.getXAxis().setDrawGridLines(false);
        barChartProfundidad.getLegend().setEnabled(true);
        barChartProfundidad.getAxisRight().setEnabled(false);
        barChartProfundidad.getAxisLeft().setDrawGridLines(true);
        barChartProfundidad.getDescription().setEnabled(false);
        barChartProfundidad.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChartProfundidad.animateY(1000);
        barChartProfundidad.invalidate();
    }

    /**
     * Builds one filled radar layer per phylum, with five spokes giving that phylum's observation
     * count in each depth band.
     */
    private void cargarGraficoRadar_RegistrosPorFiloYProfundidad(List<Especie> especies){

        // Short forms of the five band names. Index i is the same band as in the depth bar chart.
        String[] profundidades = {"Epip", "Mesop", "Batip", "Abisop", "Hadop"};
        HashMap<String, float[]> filoProfundidadMapa = new HashMap<>();

        for (Especie especie : especies){
            String filo = especie.getFilo();
            // Every phylum gets a zeroed array before its observations are counted. A phylum whose
            // species have no observations still appears as a layer with all spokes at zero.
            filoProfundidadMapa.putIfAbsent(filo, new float[profundidades.length]);

            for (Observacion observacion : especie.getListaObservaciones()){
                double profundidad = observacion.getProfundidad();
                int index;

                // The thresholds and edge handling match cargarGraficoBarras_Profundidades, so any
                // change to the bands has to be made in both methods.
                if (profundidad >= 0 && profundidad <= 200){
                    index = 0;
                } else if (profundidad > 200 && profundidad <= 1000) {
                    index = 1;
                } else if (profundidad > 1000 && profundidad <= 4000) {
                    index = 2;
                } else if (profundidad > 4000 && profundidad <= 6000) {
                    index = 3;
                } else {
                    index = 4;
                }

                // get never returns null here, because putIfAbsent ran for this phylum above.
                filoProfundidadMapa.get(filo)[index]++;
            }
        }

        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        int color = 0;
        // HashMap iteration order decides which colour each phylum gets, so colours are not tied
        // to a given phylum between runs. One colour is taken per phylum; with more phyla than
        // entries in colores_graficos the colours start again from the first.
        for (Map.Entry<String, float[]> entry : filoProfundidadMapa.entrySet()){
            String filo = entry.getKey();
            float[] valoresPorProfundidad = entry.getValue();

            ArrayList<RadarEntry> valores = new ArrayList<>();
            // Entries are added in array order, so spoke i shows band i and lines up with the
            // labels set by IndexAxisValueFormatter.
            for (float valor : valoresPorProfundidad){
                valores.add(new RadarEntry(valor));
            }

            RadarDataSet radarDataSet = new RadarDataSet(valores, filo);
            radarDataSet.setColor(colores_graficos[color % colores_graficos.length]);
            radarDataSet.setFillColor(colores_graficos[color % colores_graficos.length]);
            radarDataSet.setDrawFilled(true);
            // An alpha of 180 out of 255 leaves the fills slightly see-through, so overlapping
            // phylum layers can still be told apart.
            radarDataSet.setFillAlpha(180);
            color++;
            dataSets.add(radarDataSet);
        }

        RadarData radarData = new RadarData(dataSets);
        radarChartFiloProfundidad.setData(radarData);

        XAxis xAxis = radarChartFiloProfundidad.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(profundidades));
        xAxis.setTextSize(8f);

        YAxis yAxis = radarChartFiloProfundidad.getYAxis();
        yAxis.setDrawLabels(false);
        yAxis.setGranularity(1f);
        // Starting the value axis at zero makes a spoke's length proportional to its count.
        yAxis.setAxisMinimum(0f);

        Legend legend = radarChartFiloProfundidad.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setTextSize(10f);

        radarChartFiloProfundidad.setExtraOffsets(0f, 0f, 0f, 0f);
        radarChartFiloProfundidad.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        radarChartFiloProfundidad.getDescription().setEnabled(false);
        radarChartFiloProfundidad.invalidate();
    }

    /**
     * Counts species records, not observations, per class within each phylum. It draws one stacked
     * bar per phylum, with one segment per class.
     */
    private void cargarGraficoBarrasApiladas_ClasesPorFilo(List<Especie> especies) {
        Map<String, Map<String, Integer>> filoClaseContador = new HashMap<>();
        for (Especie especie : especies) {
            String filo = especie.getFilo();
            String clase = especie.getClase();

            filoClaseContador.putIfAbsent(filo, new HashMap<>());
            Map<String, Integer> claseContador = filoClaseContador.get(filo);

            claseContador.put(clase, claseContador.getOrDefault(clase, 0) + 1);
        }

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // The order of this list fixes each phylum's x position. The axis labels and the tap
        // listener both index into the same list.
        List<String> filos = new ArrayList<>(filoClaseContador.keySet());

        // Collects every class seen under any phylum, without duplicates, in first-seen order.
        // Segment j of every bar is class clases[j]. For example, with phylum A = {X:2} and phylum
        // B = {Y:1, X:1}, clases is [X, Y], A's bar is [2, 0] and B's bar is [1, 1].
        List<String> clases = filoClaseContador.values().stream()
                .flatMap(map -> map.keySet().stream())
                .distinct()
                .collect(Collectors.toList());

        for (int i = 0; i < filos.size(); i++) {
            String filo = filos.get(i);
            Map<String, Integer> claseContador = filoClaseContador.get(filo);

            float[] valoresClases = new float[clases.size()];
            for (int j = 0; j < clases.size(); j++) {
                // A class that this phylum lacks gets a zero-height segment, which keeps segment
                // positions aligned across bars.
                valoresClases[j] = claseContador.getOrDefault(clases.get(j), 0);
            }

            barEntries.add(new BarEntry(i, valoresClases));
        }

        barChartClasesPorFilo.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value of the tapped bar is the phylum's index in filos. All classes of
                // that phylum are listed, whichever segment was touched.
                int index = (int) e.getX();
                String filo = filos.get(index);

                StringBuilder detalles = new StringBuilder();
                Map<String, Integer> claseContador = filoClaseContador.get(filo);

                for (String clase : claseContador.keySet()) {
                    detalles.append(String.format("%s: %d\n", clase, claseContador.get(clase)));
                }

                Snackbar snackbar = Snackbar.make(barChartClasesPorFilo, "CLASES:\n" +  detalles, Snackbar.LENGTH_LONG);
                // Allows up to 20 lines of text, one for each class of the phylum.
                snackbar.setTextMaxLines(20);
                snackbar.show();
            }

            @Override
            public void onNothingSelected() {
            }
        });

        BarDataSet barDataSet = new BarDataSet(barEntries, "Especies por Clase");
        // Colours are assigned by stack segment index, so a class keeps the same colour in every
        // bar, wrapping around the palette if there are more classes than colours.
        barDataSet.setColors(colores_graficos);
        // Labels follow the same order as clases, matching the order of the segments.
        barDataSet.setStackLabels(clases.toArray(new String[0]));

        BarData barData = new BarData(barDataSet);
        barData.setValueFormatter(formateadorNumerico());
        barData.setBarWidth(0.9f);

        barChartClasesPorFilo.getDescription().setEnabled(false);
        barChartClasesPorFilo.getLegend().setEnabled(false);
        barChartClasesPorFilo.setData(barData);
        barChartClasesPorFilo.getXAxis().setValueFormatter(new IndexAxisValueFormatter(filos));
        barChartClasesPorFilo.getXAxis().setTextSize(9f);
        barChartClasesPorFilo.getXAxis().setGranularity(1f);
        barChartClasesPorFilo.getXAxis().setGranularityEnabled(true);
        barChartClasesPorFilo.getXAxis().setDrawGridLines(false);
        barChartClasesPorFilo.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChartClasesPorFilo.getAxisRight().setEnabled(false);
        barChartClasesPorFilo.getAxisLeft().setDrawGridLines(true);
        // Pads the x range by half a bar width at each end, so the first and last bars are not
        // clipped.
        barChartClasesPorFilo.setFitBars(true);
        barChartClasesPorFilo.animateY(1000);
        barChartClasesPorFilo.invalidate();
    }

    /**
     * Sums observation counts per species name, shows the five highest as slices, and merges the
     * rest into one "Otros" slice.
     */
    private void cargarGraficoPie_Especies(List<Especie> especies) {
        HashMap<String, Integer> especieRegistro = new HashMap<>();
        for (Especie especie : especies) {
            int count = especieRegistro.getOrDefault(especie.getEspecie(), 0);
            // Records that share a species name are added together under one key.
            especieRegistro.put(especie.getEspecie(), count + especie.getListaObservaciones().size());
        }

        sortedEspecies = new ArrayList<>(especieRegistro.entrySet());
        // Sorts from highest to lowest count. This order is what makes subList(5, …) below match
        // exactly the species summed into "Otros".
        sortedEspecies.sort((entry1, entry2) -> entry2.getValue() - entry1.getValue());

        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        int otros = 0;

        // For example, counts 9, 7, 5, 4, 3, 2, 1 give five slices and an "Otros" slice of 3. With
        // five species or fewer, there is no "Otros" slice.
        for (int i = 0; i < sortedEspecies.size(); i++) {
            if (i < 5) {
                pieEntries.add(new PieEntry(sortedEspecies.get(i).getValue(), sortedEspecies.get(i).getKey()));
            } else {
                otros += sortedEspecies.get(i).getValue();
            }
        }

        // When everything past the fifth place sums to zero, no "Otros" slice is added, so the
        // listener branch for it is never reached.
        if (otros > 0) {
            pieEntries.add(new PieEntry(otros, "Otros"));
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(colores_graficos);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(formateadorNumerico());

        pieChartEspecies.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                PieEntry pieEntry = (PieEntry) e;
                if (pieEntry.getLabel().equals("Otros")) {
                    // The list from index 5 to the end contains exactly the species whose counts
                    // were summed into "Otros".
                    mostrarDetalleOtros(sortedEspecies.subList(5, sortedEspecies.size()));
                } else {
                    mostrarEtiquetaEspecie(pieEntry);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Numbers are hidden on the slices and only the species labels are drawn. The counts
        // appear in the Snackbar after a tap.
        pieDataSet.setDrawValues(false);
        pieChartEspecies.setData(pieData);
        pieChartEspecies.setUsePercentValues(false);
        pieChartEspecies.setDrawEntryLabels(true);
        pieChartEspecies.setEntryLabelTextSize(12f);
        pieChartEspecies.setHoleColor(Color.TRANSPARENT);
        pieChartEspecies.setTransparentCircleAlpha(0);
        pieChartEspecies.setDrawHoleEnabled(true);
        pieChartEspecies.getDescription().setEnabled(false);
        pieChartEspecies.getLegend().setEnabled(false);
        pieChartEspecies.setExtraOffsets(10, 10, 10, 10);
        pieChartEspecies.animateY(1000);
        pieChartEspecies.invalidate();
    }

    /**
     * Shows the tapped species' share of all observations and its count, using sortedEspecies for
     * both the total and the count.
     */
    private void mostrarEtiquetaEspecie(PieEntry entry) {
        String nombreEspecie = entry.getLabel();
        // The slice value is the observation count; its share of all observations is worked out
        // here, since percent values are turned off on the chart.
        float porcentaje = entry.getValue() * 100f / sortedEspecies.stream().mapToInt(Map.Entry::getValue).sum();

        // The first entry whose name equals the slice label supplies the count. For one of the top
        // five slices, this equals the slice value.
        int observaciones = 0;
        for (Map.Entry<String, Integer> especie : sortedEspecies) {
            if (especie.getKey().equals(nombreEspecie)) {
                observaciones = especie.getValue();
                break;
            }
        }

        // For example, a slice of 9 out of a total of 31 observations shows "Aparición: 29.03%".
        String mensaje = String.format("Especie: %s\nAparición: %.2f%%\nObservaciones: %d", nombreEspecie, porcentaje, observaciones);

        Snackbar snackbar = Snackbar.make(pieChartEspecies, mensaje, Snackbar.LENGTH_LONG);
        snackbar.setTextMaxLines(20);
        snackbar.show();
    }

    /**
     * Lists each species that was summed into the "Otros" slice, one line each with its
     * observation count.
     */
    private void mostrarDetalleOtros(List<Map.Entry<String, Integer>> otros) {
        StringBuilder detalle = new StringBuilder();
        detalle.append("OTRAS ESPECIES:\n");

        for (Map.Entry<String, Integer> especie : otros) {
            detalle.append(String.format("%s: %d\n", especie.getKey(), especie.getValue()));
        }

        Snackbar snackbar = Snackbar.make(pieChartEspecies, detalle.toString(), Snackbar.LENGTH_LONG);
        snackbar.setTextMaxLines(20);
        snackbar.show();
    }

    /**
     * Counts observations per user across all species. It draws bars for the four users with the
     * most observations and one "Otros" bar for the rest. A tap shows that bar's observations
     * broken down by phylum.
     */
    private void cargarGraficoBarras_Usuarios(List<Especie> especies) {
        HashMap<String, Integer> usuariosRegistros = new HashMap<>();

        for (Especie especie : especies) {
            for (Observacion observacion : especie.getListaObservaciones()) {
                String usuario = observacion.getUsuario();
                usuariosRegistros.put(usuario, usuariosRegistros.getOrDefault(usuario, 0) + 1);
            }
        }

        List<Map.Entry<String, Integer>> sortedUsuarios = new ArrayList<>(usuariosRegistros.entrySet());
        sortedUsuarios.sort((entry1, entry2) -> entry2.getValue() - entry1.getValue());

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        int otros = 0;
        List<String> usuariosOtros = new ArrayList<>();

        for (int i = 0;i < sortedUsuarios.size(); i++) {
            // The four highest users take positions x = 0 to 3. Everyone else is summed into
            // otros, and their full names are kept for the listener.
            if (i < 4) {
                barEntries.add(new BarEntry(i, sortedUsuarios.get(i).getValue()));
                String usuarioCompleto = sortedUsuarios.get(i).getKey();
                // The label is the shortened name, so labels.get(index) returns the shortened form
                // for bars 0 to 3.
                String usuarioFormateado = formatearUsuario(usuarioCompleto);
                labels.add(usuarioFormateado);
            } else {
                otros += sortedUsuarios.get(i).getValue();
                usuariosOtros.add(sortedUsuarios.get(i).getKey());
            }
        }

        if (otros > 0) {
            // Using barEntries.size() as x puts "Otros" right after the last user bar. That is x =
            // 4 whenever this branch runs, since it needs more than four users.
            barEntries.add(new BarEntry(barEntries.size(), otros));
            // Adding the label at the same time as the entry keeps labels.get(x) aligned with
            // every bar.
            labels.add("Otros");
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColors(colores_graficos);

        BarData barData = new BarData(barDataSet);
        barData.setValueFormatter(formateadorNumerico());

        barChartUsuarios.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The bar's x value indexes labels, giving either a shortened user name or
                // "Otros".
                int index = (int) e.getX();
                String usuario = labels.get(index);

                // Counts are rebuilt on every tap from the especies list captured by this
                // listener, not from the totals computed above.
                HashMap<String, Integer> registrosPorFilo = new HashMap<>();
                for (Especie especie : especies) {
                    for (Observacion observacion : especie.getListaObservaciones()) {
                        String usuarioCompleto = observacion.getUsuario();
                        String usuarioFormateado = formatearUsuario(usuarioCompleto);

                        // Observations are matched by shortened name, so different users who
                        // shorten to the same text are counted together. The "Otros" bar (index 4)
                        // matches the full names of the users gathered in it.
                        if (index >= 4 ? usuariosOtros.contains(usuarioCompleto) : usuario.equals(usuarioFormateado)) {
                            String filo = especie.getFilo();
                            registrosPorFilo.put(filo, registrosPorFilo.getOrDefault(filo, 0) + 1);
                        }
                    }
                }

                StringBuilder detalle = new StringBuilder();
                for (Map.Entry<String, Integer> entry : registrosPorFilo.entrySet()) {
                    detalle.append(String.format("%s: %d\n", entry.getKey(), entry.getValue()));
                }

                Snackbar snackbar = Snackbar.make(barChartUsuarios, "FILOS:\n" + detalle, Snackbar.LENGTH_LONG);
                // Shows at most ten lines, which is the header plus nine phyla.
                snackbar.setTextMaxLines(10);
                snackbar.show();
            }

            @Override
            public void onNothingSelected() {
            }
        });

        barChartUsuarios.getXAxis().setGranularity(1f);
        barChartUsuarios.getXAxis().setGranularityEnabled(true);
        // Index formatter that turns bar position x into the matching entry of labels.
        barChartUsuarios.getXAxis().setValueFormatter(new IndexAxisValueFormatter(labels));
        barChartUsuarios.setData(barData);
        barChartUsuarios.getXAxis().setDrawGridLines(false);
        barChartUsuarios.getLegend().setEnabled(false);
        barChartUsuarios.getAxisRight().setEnabled(false);
        barChartUsuarios.getAxisLeft().setDrawGridLines(true);
        barChartUsuarios.getDescription().setEnabled(false);
        barChartUsuarios.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChartUsuarios.animateY(1000);
        barChartUsuarios.invalidate();
    }

    /**
     * Returns a new formatter on each call. Values are cast to int, which truncates toward zero,
     * so counts show without decimals.
     */
    private ValueFormatter formateadorNumerico() {
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format("%d", (int) value);
            }
        };
    }

    /**
     * Keeps the first word and the first letter of the second word, for example "Ana María López"
     * becomes "Ana M.". One word is returned as is. Repeated spaces count as one.
     */
    private String formatearUsuario(String usuario) {
        String[] partes = usuario.split(" +");
        if (partes.length >= 2) {
            return String.format("%s %s.", partes[0], partes[1].substring(0, 1));
        }
        return usuario;
    }
}
