package es.sydazo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/**
 * Ficha de las observaciones: pasa de una a otra en un ViewPager2, una página
 * (DetalleObservacionFragment) por observación de "listaObservaciones", empezando por la de
 * "idObservacion" o, sin ese extra, por la primera.
 */
public class FichaActivity extends AppCompatActivity {

    private ViewPager2 vpObservaciones;
    private ArrayList<EspecieObservacion> listaObservaciones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed, so the activity does not rebuild the pager on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_ficha);
        // Pads the root by the system bar insets, which EdgeToEdge otherwise lets the content draw
        // under.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // ResultadoBusquedaAdapter envía la lista de resultados y el id pulsado; MapsActivity, una
        // lista de una sola observación y ningún id.
        Intent intent = getIntent();
        // Both launchers must send this extra, because the loop below calls size() on it.
        listaObservaciones = intent.getParcelableArrayListExtra("listaObservaciones");
        String idObservacion = intent.getStringExtra("idObservacion");

        vpObservaciones = findViewById(R.id.vpFichaActivity_Observaciones);
        vpObservaciones.setAdapter(new ObservacionPagerAdapter(this, listaObservaciones));

        // Se muestra directamente (sin animación) la página de la observación seleccionada.
        if (idObservacion != null) {
            // Linear search by id. With no match, the pager stays on page 0.
            for (int i = 0; i < listaObservaciones.size(); i++) {
                if (idObservacion.equals(listaObservaciones.get(i).getIdObservacion())) {
                    vpObservaciones.setCurrentItem(i, false);
                    // The first match wins, so ids are taken as unique within the list.
                    break;
                }
            }
        }
    }
}
