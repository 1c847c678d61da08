/*
 * Lets the user narrow the species through six cascading drop-downs, from filo down to especie,
 * and opens ResultadoBusqueda_Activity with one entry per observation of the matching species. The
 * species come from DAO_Especies. It either hands over its cached list at once or calls
 * onEspeciesObtenidas after downloading, and that callback fills the filo drop-down and installs
 * the item listeners. Each level's listener filters the list kept by the level above, clears every
 * lower field and leaves only the next one enabled, so choices go top to bottom. The search button
 * reads whatever the six fields hold when pressed.
 */
package es.sydazo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

public class BuscarEspecie_Activity extends AppCompatActivity implements OnEspeciesObtenidasListener {
    FirebaseFirestore db;
    Context contexto;
    /**
     * Its cache is static and outlives this activity, and obtenerEspecies may call
     * onEspeciesObtenidas before it even returns.
     */
    DAO_Especies especiesDAO;

    /**
     * listaEspecies is what the search scans. Each *Filtradas list holds the species left after
     * choosing a value at that level and is the input of the next level's filter, so it is set
     * only once that level has been chosen.
     */
    ArrayList<Especie> listaEspecies, listaEspeciesFiloFiltradas, listaEspeciesClaseFiltradas,
                       listaEspeciesOrdenFiltradas, listaEspeciesFamiliaFiltradas, listaEspeciesGeneroFiltradas;
    /**
     * Each drop-down is paired with the TextInputLayout of the same level on the next line, which
     * is enabled or dimmed to enforce the order of selection.
     */
    AutoCompleteTextView actvFilo, actvClase, actvOrden, actvFamilia, actvGenero, actvEspecie;
    TextInputLayout tilActvFilo, tilActvClase, tilActvOrden, tilActvFamilia, tilActvGenero, tilActvEspecie;
    Button btnBuscar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the orientation fixed, rotating the device does not recreate the activity and lose
        // the selections.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Edge to Edge
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_buscar_especie);
        // Pads the root view by the system bar insets so that, with edge-to-edge on, content is
        // not drawn under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        contexto = this;

        // All views are bound before the DAO call below, because with a cached list that call runs
        // onEspeciesObtenidas immediately and uses actvFilo.
        actvFilo = findViewById(R.id.actvBuscarEspecieFilo);
        actvClase = findViewById(R.id.actvBuscarEspecieClase);
        actvOrden = findViewById(R.id.actvBuscarEspecieOrden);
        actvFamilia = findViewById(R.id.actvBuscarEspecieFamilia);
        actvGenero = findViewById(R.id.actvBuscarEspecieGenero);
        actvEspecie = findViewById(R.id.actvBuscarEspecieEspecie);

        tilActvFilo = findViewById(R.id.tilBuscarEspecieFilo);
        tilActvClase = findViewById(R.id.tilBuscarEspecieClase);
        tilActvOrden = findViewById(R.id.tilBuscarEspecieOrden);
        tilActvFamilia = findViewById(R.id.tilBuscarEspecieFamilia);
        tilActvGenero = findViewById(R.id.tilBuscarEspecieGenero);
        tilActvEspecie = findViewById(R.id.tilBuscarEspecieEspecie);

        btnBuscar = findViewById(R.id.btnBuscarEspecie);

        // BBDD
        db = FirebaseFirestore.getInstance();
        especiesDAO = new DAO_Especies(this);
        listaEspecies = new ArrayList<>();
        // Returns the cached list, after already passing it to onEspeciesObtenidas, or null while
        // a first download is still running; onEspeciesObtenidas then arrives later and replaces
        // this value. The empty ArrayList assigned just above is overwritten either way.
        listaEspecies = especiesDAO.obtenerEspecies(this);

        // Dejamos deshabilitados los TextInputLayout
        deshabilitaTextInputLayout(tilActvClase);
        deshabilitaTextInputLayout(tilActvOrden);
        deshabilitaTextInputLayout(tilActvFamilia);
        deshabilitaTextInputLayout(tilActvGenero);
        deshabilitaTextInputLayout(tilActvEspecie);

        // Botón para hacer la búsqueda
        btnBuscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is built from the fields' text at the moment of the click, not from
                // the filtered lists.
                ArrayList<EspecieObservacion> listaEspeciesObservaciones = getEspeciesObservaciones();
                Intent i = new Intent(contexto, ResultadoBusqueda_Activity.class);
                // The ArrayList goes in through putExtra's Serializable overload, but Android
                // parcels a list element by element, so EspecieObservacion being Parcelable is
                // enough; ResultadoBusqueda_Activity reads it back with getParcelableArrayListExtra.
                i.putExtra("listaEspeciesObservaciones", listaEspeciesObservaciones);
                startActivity(i);
            }
        });
    }

    // Función para rellenar el drop-down del AutoComplete
    public void rellenaAutoComplete(ArrayList<Especie> listaEspecies, AutoCompleteTextView autoComplete, String nombreAtributo) {
        // Llenamos el autocompleteTextView
        List<AtributoTaxonomico> listaAtributosUnicos = Utils.getAtributosUnicos(listaEspecies, nombreAtributo);
        // Ordenamos alfabéticamente sin distinguir mayúsculas
        listaAtributosUnicos.sort((o1, o2) -> o1.getValorAtributo().toLowerCase().compareTo(o2.getValorAtributo().toLowerCase()));
        // Only the value strings go to the adapter. With the case-insensitive sort above,
        // "annelida" is listed before "Chordata", though a plain compareTo would put "Chordata"
        // first because upper-case letters sort earlier.
        ArrayList<String> listaValoresAtributosUnicos = new ArrayList<>();
        for (AtributoTaxonomico atributo : listaAtributosUnicos) {
            listaValoresAtributosUnicos.add(atributo.getValorAtributo());
        }

        // Setting a new adapter drops the previous suggestions, so only values from the list
        // passed in are offered.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.drop_down_item, listaValoresAtributosUnicos);
        autoComplete.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        autoComplete.setDropDownBackgroundResource(R.drawable.dropdown_bg_filled);
    }

    /**
     * Empties both the suggestions and the text. The text matters because getEspeciesObservaciones
     * searches by the most specific non-empty field, so a value left over from an earlier branch
     * would steer the search.
     */
    public void limpiaAutoComplete(AutoCompleteTextView autoComplete) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.drop_down_item, new ArrayList<>());
        autoComplete.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        autoComplete.setText("");
    }

    /**
     * Clears any error shown on the layout and restores full opacity.
     */
    public void habilitaTextInputLayout(TextInputLayout til) {
        til.setEnabled(true);
        til.setError(null);
        til.setAlpha(1f);
    }

    /**
     * Dims to 70% opacity as the disabled look. Text and error are left untouched, which is why
     * the listeners also call limpiaAutoComplete.
     */
    public void deshabilitaTextInputLayout(TextInputLayout til) {
        til.setEnabled(false);
        til.setAlpha(0.7f);
    }

    /**
     * Called by DAO_Especies with the full species list, either synchronously from obtenerEspecies
     * or once the download completes. Each setOnItemClickListener below replaces any earlier
     * listener on that field.
     */
    @Override
    public void onEspeciesObtenidas(ArrayList<Especie> listaEspeciesDAO) {
        listaEspecies = listaEspeciesDAO;

        rellenaAutoComplete(listaEspeciesDAO, actvFilo, "filo");

        actvFilo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // By the time the item click fires the field holds the chosen text, so the
                // selected filo is read from the field itself.
                String filoValor = actvFilo.getEditableText().toString();
                ArrayList<Especie> especiesFiltradas = new ArrayList<>();
                // Filo filters the full list passed in; every lower level filters the list stored
                // by the level above. For example, 40 species may leave 12 in the chosen filo and
                // 5 of those in the chosen clase.
                for (Especie especie : listaEspeciesDAO) {
                    if (especie.getFilo().equals(filoValor))
                        especiesFiltradas.add(especie);
                }

                // All lower fields are cleared and all below clase disabled, so a new filo
                // discards the earlier choices further down.
                limpiaAutoComplete(actvClase);
                limpiaAutoComplete(actvOrden);
                limpiaAutoComplete(actvFamilia);
                limpiaAutoComplete(actvGenero);
                limpiaAutoComplete(actvEspecie);

                deshabilitaTextInputLayout(tilActvOrden);
                deshabilitaTextInputLayout(tilActvFamilia);
                deshabilitaTextInputLayout(tilActvGenero);
                deshabilitaTextInputLayout(tilActvEspecie);

                rellenaAutoComplete(especiesFiltradas, actvClase, "clase");
                habilitaTextInputLayout(tilActvClase);
                // Stored as a copy for the clase listener. It stays null until a filo is chosen,
                // and the disabled clase field keeps that listener from running before then.
                listaEspeciesFiloFiltradas = new ArrayList<>(especiesFiltradas);
            }
        });

        actvClase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String claseValor = actvClase.getEditableText().toString();
                ArrayList<Especie> especiesFiltradas = new ArrayList<>();
                // listaEspeciesFiloFiltradas has been set by the filo listener, since clase is
                // only enabled after a filo choice.
                for (Especie especie : listaEspeciesFiloFiltradas) {
                    if (especie.getClase().equals(claseValor))
                        especiesFiltradas.add(especie);
                }

                limpiaAutoComplete(actvOrden);
                limpiaAutoComplete(actvFamilia);
                limpiaAutoComplete(actvGenero);
                limpiaAutoComplete(actvEspecie);

                // Orden is disabled with the rest and then re-enabled once refilled, leaving it
                // the only enabled field below clase.
                deshabilitaTextInputLayout(tilActvOrden);
                deshabilitaTextInputLayout(tilActvFamilia);
                deshabilitaTextInputLayout(tilActvGenero);
                deshabilitaTextInputLayout(tilActvEspecie);

                rellenaAutoComplete(especiesFiltradas, actvOrden, "orden");
                habilitaTextInputLayout(tilActvOrden);
                listaEspeciesClaseFiltradas = new ArrayList<>(especiesFiltradas);
            }
        });

        actvOrden.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String ordenValor = actvOrden.getEditableText().toString();
                ArrayList<Especie> especiesFiltradas = new ArrayList<>();
                for (Especie especie : listaEspeciesClaseFiltradas) {
                    if (especie.getOrden().equals(ordenValor))
                        especiesFiltradas.add(especie);
                }

                limpiaAutoComplete(actvFamilia);
                limpiaAutoComplete(actvGenero);
                limpiaAutoComplete(actvEspecie);

                deshabilitaTextInputLayout(tilActvFamilia);
                deshabilitaTextInputLayout(tilActvGenero);
                deshabilitaTextInputLayout(tilActvEspecie);

                rellenaAutoComplete(especiesFiltradas, actvFamilia, "familia");
                habilitaTextInputLayout(tilActvFamilia);
                listaEspeciesOrdenFiltradas = new ArrayList<>(especiesFiltradas);
            }
        });

        actvFamilia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String familiaValor = actvFamilia.getEditableText().toString();
                ArrayList<Especie> especiesFiltradas = new ArrayList<>();
                for (Especie especie : listaEspeciesOrdenFiltradas) {
                    if (especie.getFamilia().equals(familiaValor))
                        especiesFiltradas.add(especie);
                }

                limpiaAutoComplete(actvGenero);
                limpiaAutoComplete(actvEspecie);

                deshabilitaTextInputLayout(tilActvGenero);
                deshabilitaTextInputLayout(tilActvEspecie);

                rellenaAutoComplete(especiesFiltradas, actvGenero, "genero");
                habilitaTextInputLayout(tilActvGenero);
                listaEspeciesFamiliaFiltradas = new ArrayList<>(especiesFiltradas);
            }
        });

        actvGenero.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String generoValor = actvGenero.getEditableText().toString();
                ArrayList<Especie> especiesFiltradas = new ArrayList<>();
                for (Especie especie : listaEspeciesFamiliaFiltradas) {
                    if (especie.getGenero().equals(generoValor))
                        especiesFiltradas.add(especie);
                }

                // Especie is the last level, so only it is cleared; it is refilled and enabled
                // without being disabled first.
                limpiaAutoComplete(actvEspecie);

                rellenaAutoComplete(especiesFiltradas, actvEspecie, "especie");
                habilitaTextInputLayout(tilActvEspecie);
                listaEspeciesGeneroFiltradas = new ArrayList<>(especiesFiltradas);
            }
        });

        // Choosing a species needs no further filtering; getEspeciesObservaciones reads its text
        // when the search runs.
        actvEspecie.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
    }

    /**
     * Builds one EspecieObservacion per observation of each matching species. Only the most
     * specific non-empty field is compared, checked from especie up to filo; with all six empty,
     * every observation of every species is returned.
     */
    public ArrayList<EspecieObservacion> getEspeciesObservaciones() {
        String filoSeleccionado = actvFilo.getEditableText().toString();
        String claseSeleccionada = actvClase.getEditableText().toString();
        String ordenSeleccionado = actvOrden.getEditableText().toString();
        String familiaSeleccionada = actvFamilia.getEditableText().toString();
        String generoSeleccionado = actvGenero.getEditableText().toString();
        String especieSeleccionada = actvEspecie.getEditableText().toString();
        ArrayList<EspecieObservacion> listaEspeciesObservaciones = new ArrayList<>();

        // listaEspecies is null if the search is pressed before the first download has finished,
        // and the search then finds nothing. The list is only set when the DAO returns a cache or
        // onEspeciesObtenidas runs.
        if (listaEspecies == null) {
            return listaEspeciesObservaciones;
        }
        // Example: genero "G" filled and especie empty matches every species whose genero equals
        // "G". Two such species with 3 and 0 observations give 3 entries, since a species without
        // observations adds nothing.
        for (Especie especie : listaEspecies) {
            // The comparisons use equals, so they are case-sensitive and need the exact stored
            // value, which the drop-downs supply.
            if (!especieSeleccionada.isEmpty()) {
                if (especie.getEspecie().equals(especieSeleccionada)) {
                    for (Observacion obs : especie.getListaObservaciones()) {
                        listaEspeciesObservaciones.add(new EspecieObservacion(especie, obs));
                    }
                }
            } else if (!generoSeleccionado.isEmpty()) {
                if (especie.getGenero().equals(generoSeleccionado)) {
                    for (Observacion obs : especie.getListaObservaciones()) {
                        listaEspeciesObservaciones.add(new EspecieObservacion(especie, obs));
                    }
                }
            } else if (!familiaSeleccionada.isEmpty()) {
                if (especie.getFamilia().equals(familiaSeleccionada)) {
                    for (Observacion obs : especie.getListaObservaciones()) {
                        listaEspeciesObservaciones.add(new EspecieObservacion(especie, obs));
                    }
                }
            } else if (!ordenSeleccionado.isEmpty()) {
                if (especie.getOrden().equals(ordenSeleccionado)) {
                    for (Observacion obs : especie.getListaObservaciones()) {
                        listaEspeciesObservaciones.add(new EspecieObservacion(especie, obs));
                    }
                }
            } else if (!claseSeleccionada.isEmpty()) {
                if (especie.getClase().equals(claseSeleccionada)) {
                    for (Observacion obs : especie.getListaObservaciones()) {
                        listaEspeciesObservaciones.add(new EspecieObservacion(especie, obs));
                    }
                }
            } else if (!filoSeleccionado.isEmpty()) {
                if (especie.getFilo().equals(filoSeleccionado)) {
                    for (Observacion obs : especie.getListaObservaciones()) {
                        listaEspeciesObservaciones.add(new EspecieObservacion(especie, obs));
                    }
                }
            } else {
                // No field is filled, so every observation is included.
                for (Observacion obs : especie.getListaObservaciones()) {
                    listaEspeciesObservaciones.add(new EspecieObservacion(especie, obs));
                }
            }
        }
        return listaEspeciesObservaciones;

    }
}
