/*
 * Reads an image address from the launching intent and has Picasso load it straight into a
 * zoomable PhotoView. A progress bar stays visible until the load ends, whether it succeeds or
 * fails. The activity keeps no other state and offers no actions of its own.
 */
package es.sydazo;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.getstream.photoview.PhotoView;

/**
 * Muestra a pantalla completa, con zoom, la imagen cuya dirección llega en el extra "imagenURL".
 */
public class ImagenZoom_Activity extends AppCompatActivity {

    private PhotoView pvImagen;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, like the app's other activities shown here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_imagen_zoom);
        // Pads the root by the system bar insets, which edge-to-edge drawing would otherwise let
        // cover the image.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        pvImagen = findViewById(R.id.pvImagenZoomActivity_photoView);
        progressBar = findViewById(R.id.pbImagenZoom_ImagenProgressBar);

        // The detail sheet sends this extra when its image is tapped, and it reaches Picasso
        // unchanged.
        String imagenURL = getIntent().getStringExtra("imagenURL");

        // El ProgressBar se oculta tanto si la imagen se carga como si falla (se ve entonces el
        // icono de error).
        Picasso.get().load(imagenURL).error(R.mipmap.ic_launcher).into(pvImagen, new Callback() {
            @Override
            public void onSuccess() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
