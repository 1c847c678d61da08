package es.sydazo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.FirebaseApp;

import es.sydazo.databinding.ActivityMapsBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity que muestra un mapa con marcadores de especies observadas.
 * OnMapReadyCallback para interactuar con el mapa cuando se carga.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {
    /**
     * Assigned only in onMapReady; every callback that touches markers runs after that, so it is
     * never null when read there.
     */
    private GoogleMap map;
    /**
     * Null or empty means no filter: onMapReady then draws every observation from the database
     * instead.
     */
    private ArrayList<EspecieObservacion> filtroEspecies;
    private View legendaView; // Vista de la leyenda
    private ImageButton btnShowLegend, btnShowStadistics; // Botones de interaccion con la vista de la leyenda
    private DAO_Especies daoEspecies; // DAO para obtener los datos de la base de datos
    private ProgressBar progressBar;
    /**
     * Holds exactly the markers that were actually added, each tagged with its EspecieObservacion;
     * the depth filter and the reload both work only through this list.
     */
    private final List<Marker> listMarkers = new ArrayList<>(); // Lista de marcadores
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMapsBinding binding = ActivityMapsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Iniciar Firebase explícitamente
        FirebaseApp.initializeApp(this);

        // Inicializar el DAO
        daoEspecies = new DAO_Especies(this);

        // Recuperar la lista de observaciones a filtrar enviada en el Intent
        Intent intent = getIntent();
        // May be null when the caller sent no extra; onMapReady treats null the same as an empty
        // list.
        filtroEspecies = intent.getParcelableArrayListExtra("filtro_especie");

        // Obtener el SupportMapFragment y notificar cuando el mapa esté listo para usarse
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync is never called without the fragment, so onMapReady and every map listener
        // stay unset.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        ImageView btnInfo = findViewById(R.id.btnInfo);

        // Elementos de la leyenda
        LinearLayout leyenda_epipelagica = findViewById(R.id.leyenda_epipelagica);
        LinearLayout leyenda_mesopelagica = findViewById(R.id.leyenda_mesopelagica);
        LinearLayout leyenda_batipelatica = findViewById(R.id.leyenda_batipelatica);
        LinearLayout leyenda_abisopelagica = findViewById(R.id.leyenda_abisopelagica);
        LinearLayout leyenda_hadopelagica = findViewById(R.id.leyenda_hadopelagica);
        TextView leyenda_titulo = findViewById(R.id.leyenda_titulo);
        legendaView = findViewById(R.id.item_legend_layout);
        btnShowLegend = findViewById(R.id.btnShowLegend);
        btnShowStadistics = findViewById(R.id.btnShowStadistics);

        // Configurar el botón para mostrar/ocultar la leyenda
        btnShowLegend.setOnClickListener(v -> {
            if (legendaView.getVisibility() == View.VISIBLE) {
                legendaView.setVisibility(View.GONE);
                btnShowLegend.setImageResource(R.drawable.ic_layers);
            } else {
                legendaView.setVisibility(View.VISIBLE);
                btnShowLegend.setImageResource(R.drawable.ic_close);
            }
        });

        // Config. del botón para mostrar las estadisticas
        btnShowStadistics.setOnClickListener(v -> {
            Intent intentStadistics = new Intent(this, EstadisticasActivity.class);
            startActivity(intentStadistics);
        });

        // Configurar el botón de ayuda
        btnInfo.setImageResource(R.drawable.ic_help);
        btnInfo.setOnClickListener(v -> mostrarInstruccionesLeyenda());

        // Configurar listeners para los elementos de la leyenda
        leyenda_epipelagica.setOnClickListener(v -> filtrarMarcadores(0, 200));
        // The ranges are inclusive on both ends, so the 0.01 offsets keep a depth of exactly 200,
        // 1000, 4000 or 6000 in the lower zone only, matching the marker colours; a depth such as
        // 200.005 falls in no zone.
        leyenda_mesopelagica.setOnClickListener(v -> filtrarMarcadores(200.01, 1000));
        leyenda_batipelatica.setOnClickListener(v -> filtrarMarcadores(1000.01, 4000));
        leyenda_abisopelagica.setOnClickListener(v -> filtrarMarcadores(4000.01, 6000));
        // Depths above 11000 are hidden by this filter even though they get the hadopelagic icon.
        leyenda_hadopelagica.setOnClickListener(v -> filtrarMarcadores(6000.01, 11000));
        // Tapping the title clears every filter by rebuilding all markers from the database,
        // ignoring any filtroEspecies passed in.
        leyenda_titulo.setOnClickListener(v -> mostrarTodosLosMarcadores()); // Filtro de leyenda: título
    }
    // Método para mostrar todos los marcadores
    private void mostrarTodosLosMarcadores() {
        // Until the map is ready there are no markers, and onMapReady draws them all.
        if (map == null) {
            return;
        }
        // Limpia marcadores existentes y recarga todos los datos
        for (Marker marker : listMarkers) {
            // Removing from the map alone would leave stale markers in the list; the list is
            // cleared right after so filters see only new markers.
            marker.remove();
        }
        listMarkers.clear();

        // Recargar todos los marcadores
        daoEspecies.obtenerEspecies(especies -> {
            for (Especie especie : especies) {
                for (Observacion observacion : especie.getListaObservaciones()) {
                    EspecieObservacion especieObservacion = new EspecieObservacion(especie, observacion);
                    agregarMarcadorMapa(especieObservacion);
                }
            }
        });
    }

    // Método para filtrar los marcadores por profundidad
    private void filtrarMarcadores(double minProfundidad, double maxProfundidad) {
        // Ocultar todos los marcadores primero
        for (Marker marker : listMarkers) {
            // Markers without a tag stay hidden after any filter is applied.
            marker.setVisible(false);
        }

        // Mostrar solo los marcadores dentro del rango
        for (Marker marker : listMarkers) {
            EspecieObservacion especieObservacion = (EspecieObservacion) marker.getTag();
            if (especieObservacion != null) {
                double profundidad = especieObservacion.getProfundidad();
                // A depth outside every legend range, such as a negative one, is never shown again
                // until the full reload.
                if (profundidad >= minProfundidad && profundidad <= maxProfundidad) {
                    marker.setVisible(true);
                }
            }
        }
    }

    /**
     * Se dispara cuando el mapa ya se ha cargado y está listo para utilizarse.
     * Esta es nuestra oportunidad para manipular el mapa una vez que confirmamos que
     * está disponible. Proporciona un objeto GoogleMap no nulo que podemos utilizar.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map must be stored before the DAO callback runs, because agregarMarcadorMapa uses
        // it.
        map = googleMap;
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);


        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);  // Controles de zoom
        uiSettings.setCompassEnabled(false);       // Botón de brújula
        uiSettings.setMyLocationButtonEnabled(false); // Botón de ubicación actual
        googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style)
        );


        // Obtener la lista de todos los datos de la base de datos
        daoEspecies.obtenerEspecies(especies -> {
            // The DAO result is ignored when a filter list is present; only the passed
            // observations are drawn.
            if ((filtroEspecies != null) && !filtroEspecies.isEmpty()) {
                for (EspecieObservacion especieObservacion : filtroEspecies) {
                    agregarMarcadorMapa(especieObservacion);
                }
            } else {
                // Mostrar todas las especies observadas en Firebase
                for (Especie especie : especies) {
                    for (Observacion observacion : especie.getListaObservaciones()) {
                        // Crear un nuevo EspecieObservacion (tupla) para cada especie y su ubicación observada
                        EspecieObservacion especieObservacion = new EspecieObservacion(especie, observacion);
                        // Agregar el marcador al mapa con su correspondiente ventana informativa
                        agregarMarcadorMapa(especieObservacion);
                    }
                }
            }
        });


        // Evento cuando se clickea sobre el InfoWindow
        map.setOnInfoWindowClickListener(marker -> {

            // Obtenemos el objeto EspecieObservacion (tupla) seleccionado por el usuario desde el marker
            EspecieObservacion especieObservacion = (EspecieObservacion) marker.getTag();

            // Crear una lista con una sola observación
            ArrayList<EspecieObservacion> especieMarcada = new ArrayList<>();
            // The tag may be null, in which case a list holding null is sent and the log line
            // calls getEspecie on null.
            especieMarcada.add(especieObservacion);

            // Iniciar FichaActivity y pasar la lista con la observación
            Intent intent = new Intent(this, FichaActivity.class);
            intent.putExtra("listaObservaciones", especieMarcada);
            Log.d("MapsActivity", "Enviando observaciones de la especie: " + especieMarcada.get(0).getEspecie());
            startActivity(intent);
        });


        // Establecemos el Adaptador personalizado
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Returning a view here replaces the whole default window frame, so getInfoContents is
            // not consulted.
            @Override
            public View getInfoWindow(Marker marker) {
                // Inflamos el layout personalizado para la ventana de información
                View viewMarker = getLayoutInflater().inflate(R.layout.item_maps_ventana_especie,
                        new FrameLayout(MapsActivity.this), /* attachToRoot = */ true);

                // Obtenemos los TextView desde el layout
                TextView txtEspecie = viewMarker.findViewById(R.id.txtEspecie);
                TextView txtLatitud = viewMarker.findViewById(R.id.txtLatitud);
                TextView txtLongitud = viewMarker.findViewById(R.id.txtLongitud);
                TextView txtProfundidad = viewMarker.findViewById(R.id.txtProfundidad);
                TextView txtUser = viewMarker.findViewById(R.id.txtUser);
                ImageView imgSpecie = viewMarker.findViewById(R.id.imgSpecie);
                // Stored in a field, so it always refers to the most recently built window's bar.
                progressBar = viewMarker.findViewById(R.id.pbMapsVentanaEspecie);

                // Obtener los datos del marcador
                EspecieObservacion especieObservacion = (EspecieObservacion) marker.getTag();

                // Aplicar el formato a 2 cifras decimales
                DecimalFormat formato = new DecimalFormat("0.00");

                // Asegurarse de que el marcador tenga datos asociados
                if (especieObservacion != null) {
                    txtEspecie.setText(especieObservacion.getEspecie());
                    txtLatitud.setText("Lat: " + formato.format(especieObservacion.getLatitud()));
                    txtLongitud.setText("Long: " + formato.format(especieObservacion.getLongitud()));
                    // The depth is shown with its raw double formatting, not the two decimals used
                    // for coordinates.
                    txtProfundidad.setText("Prof: " + especieObservacion.getProfundidad() + " m");
                    txtUser.setText(especieObservacion.getUsuario());

                    // Cargar imagen con Glide
                    Glide.with(MapsActivity.this)
                            .load(especieObservacion.getImagenURL())
                            .error(R.drawable.ic_launcher_foreground)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // Ocultar el ProgressBar si la carga falla
                                    progressBar.setVisibility(View.GONE);
                                    return false; // Dejar que Glide maneje el fallo también
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Hay que volver a mostrar la ventana explicitamente para que se vea la imagen;
                                    // la ventana vuelta a mostrar carga la imagen de la caché en memoria, y esa carga ya no la vuelve a mostrar
                                    if (dataSource != DataSource.MEMORY_CACHE && marker.isInfoWindowShown()) {
                                        marker.hideInfoWindow();
                                        marker.showInfoWindow();
                                    }
                                    // Ocultar el ProgressBar cuando la carga sea exitosa
                                    progressBar.setVisibility(View.GONE);
                                    return false; // Dejar que Glide maneje la carga de la imagen
                                }
                            })
                            .into(imgSpecie);
                }
                return viewMarker;
            }
            @Override
            public View getInfoContents(Marker marker) {
                // Si no se necesita contenido adicional dentro de la ventana
                return null;
            }
        }); // Adaptador personalizado


        // Agregar listener para ocultar la leyenda y centrar el mapa cuando se hace clic en un marcador
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                // Ocultar la leyenda cuando un marcador es clickeado
                if (legendaView.getVisibility() == View.VISIBLE) {
                    legendaView.setVisibility(View.GONE);
                    btnShowLegend.setImageResource(R.drawable.ic_layers);
                }

                // Centrar el mapa en el marcador clickeado
                map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), 500, null);

                // Mostrar el InfoWindow del marcador seleccionado
                marker.showInfoWindow();

                // Returning true stops the default handling, so centring and showing the window
                // are done here with a 500 ms animation.
                return true; // Evitar el comportamiento por defecto del mapa
            }
        }); // Listener onClick
    } // OnMapReady

    // Método para agregar el marcador al mapa
    private void agregarMarcadorMapa(EspecieObservacion especieObservacion) {
        // Agregar un marcador en una ubicacion concreta
        LatLng ubicacion = new LatLng(especieObservacion.getLatitud(), especieObservacion.getLongitud());
        MarkerOptions markerOptions = new MarkerOptions().position(ubicacion).title(especieObservacion.getEspecie());

        double profundidad = especieObservacion.getProfundidad();

        // A negative depth matches no branch and keeps the default marker icon.
        if ((profundidad >= 0.0) && (profundidad <= 200.0)) { // Zona epipelagica
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.epimarker));
        } else if ((profundidad > 200.0) && (profundidad <= 1000.0)) { // Zona mesopelagica
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.mesomarker));
        } else if ((profundidad > 1000.0) && (profundidad <= 4000.0)) { // Zona batipelagica
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.batimarker));
        } else if ((profundidad > 4000.0) && (profundidad <= 6000.0)) { // Zona abisopelagica
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.abisomarker));
        } else if (profundidad > 6000.0) { // Zona hadopelagica
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.hadomarker));
        }

        // Añadir el marcador al mapa
        Marker marker = map.addMarker(markerOptions);
        // addMarker can return null; such an observation is neither tagged nor tracked, so filters
        // never see it.
        if (marker != null) {
            marker.setTag(especieObservacion);
            listMarkers.add(marker); // Añadir el marcador a la lista
        }

        // Si es el primer marcador, centrar el mapa en él
        if (listMarkers.size() == 1) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(ubicacion, 4));
        }
    }

    public void mostrarInstruccionesLeyenda() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_instructions, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView)
                .setPositiveButton("Aceptar", (dialog, id) -> {
                    dialog.dismiss();
                })
                .setCancelable(false);

        AlertDialog dialog = builder.create();

        // Configurar el fondo de la leyenda
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.legend_background);

        dialog.show();
    }

}
