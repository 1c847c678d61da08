package es.sydazo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 *  Muestra los datos de una búsqueda de especies en un RecyclerView.
 *
 *  Intent:
 *      listaEspeciesObservaciones: De la que se mostrará un resumen de sus datos por pantalla.
 */
public class ResultadoBusqueda_Activity extends AppCompatActivity
{
    private ResultadoBusquedaAdapter adaptadorResultadoBusqueda;

    // Elementos de la interfaz.
    private RecyclerView recyclerViewObservaciones;
    private Button verMapa;

    /**
     * Stays null if the intent lacks the "listaEspeciesObservaciones" extra, and then the adapter
     * fails when it counts items.
     */
    private ArrayList<EspecieObservacion> listaEspeciesObservaciones;    // Lista de especies y datos de sus observaciones.

    private Context contexto;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Se establece la orientación de la actividad en vertical.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_resultado_busqueda);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) ->
        {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Kept as this activity so that the adapter can start FichaActivity from a row click.
        contexto = this;

        // Se asocian los elementos de la interfaz.
        recyclerViewObservaciones = findViewById(R.id.recyclerViewObservaciones);
        verMapa = findViewById(R.id.verMapa);

        // Se obtiene la lista de especies observaciones enviada en el intent.
        Intent intent = getIntent();

        // The extra key must match exactly what the launching screen puts, or the list is null.
        listaEspeciesObservaciones = intent.getParcelableArrayListExtra("listaEspeciesObservaciones");

        // Se crea el gestionador para el RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewObservaciones.setLayoutManager(layoutManager);

        // Se inicializa el adaptador con la lista de observaciones.
        adaptadorResultadoBusqueda = new ResultadoBusquedaAdapter(contexto, listaEspeciesObservaciones);
        recyclerViewObservaciones.setAdapter(adaptadorResultadoBusqueda);

        verMapa.setOnClickListener(v ->
        {
            Intent i = new Intent(this, MapsActivity.class);
            // The map screen reads the results under the key "filtro_especie", not under the key
            // this screen was given.
            i.putParcelableArrayListExtra("filtro_especie", listaEspeciesObservaciones);
            startActivity(i);
        });
    }
}
