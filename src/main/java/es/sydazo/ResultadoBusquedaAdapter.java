/*
 * Fills a RecyclerView with one row per EspecieObservacion: a circular image loaded by Picasso,
 * the species, the region and the depth in metres. onCreateViewHolder inflates the row layout, and
 * ViewHolderDatos looks up that row's views once. onBindViewHolder then fills them for each
 * position and sets a click handler. A tap opens FichaActivity with the row's observation id and
 * the whole list. The list given to the constructor therefore serves the display, the row count
 * and the navigation.
 */
package es.sydazo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ResultadoBusquedaAdapter extends RecyclerView.Adapter<ResultadoBusquedaAdapter.ViewHolderDatos>
{
    /**
     * Backing list, read by position in onBindViewHolder and by size in getItemCount. It is also
     * sent whole to FichaActivity through putParcelableArrayListExtra, so its element type must be
     * Parcelable.
     */
    private ArrayList<EspecieObservacion> listaEspeciesObservaciones;
    /**
     * Used both to show the image error Toast and to start FichaActivity.
     */
    private Context contexto;

    public ResultadoBusquedaAdapter(Context contexto, ArrayList<EspecieObservacion> listaEspeciesObservaciones)
    {
        this.contexto = contexto;

        this.listaEspeciesObservaciones = listaEspeciesObservaciones;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToParent is false because the RecyclerView adds the row to itself.
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resultado_busqueda, parent, false);

        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position)
    {
        EspecieObservacion especieObservacion = listaEspeciesObservaciones.get(position);

        // Read into a local so that the click listener below keeps the id of this row.
        String idObservacion = especieObservacion.getIdObservacion();

        // The image is cropped to a circle. If it fails to load, the launcher icon is shown and a
        // short Toast appears. The spinner is hidden only in onSuccess, once the image has loaded.
        Picasso.get()
                .load(especieObservacion.getImagenURL())
                .transform(new CircleTransform())
                .error(R.mipmap.ic_launcher)
                .into(holder.ivImagen, new Callback()
                {
                    @Override
                    public void onSuccess()
                    {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e)
                    {
                        Toast.makeText(contexto, R.string.toastErrorCargarImagen_ResultadoBusqueda, Toast.LENGTH_SHORT).show();
                    }
                });

        holder.tvEspecie.setText(especieObservacion.getEspecie());

        holder.tvRegion.setText(especieObservacion.getRegion());

        // The depth gets a metre suffix, so a depth of 12 is shown as "12 m".
        holder.tvProfundidad.setText(especieObservacion.getProfundidad() + " m");

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(contexto, FichaActivity.class);

                // The id travels under the key idObservacion and the full list under
                // listaObservaciones. The receiving screen gets every entry, not only the tapped
                // one.
                intent.putExtra("idObservacion", idObservacion);

                intent.putParcelableArrayListExtra("listaObservaciones", listaEspeciesObservaciones);

                contexto.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return listaEspeciesObservaciones.size();
    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder
    {
        ShapeableImageView ivImagen;
        TextView tvEspecie, tvRegion, tvProfundidad;
        ProgressBar progressBar;

        public ViewHolderDatos(@NonNull View itemView)
        {
            super(itemView);

            ivImagen = itemView.findViewById(R.id.ivItemResultado_Imagen);
            tvEspecie = itemView.findViewById(R.id.tvItemResultado_Especie);
            tvRegion = itemView.findViewById(R.id.tvItemResultado_Region);
            tvProfundidad = itemView.findViewById(R.id.tvItemResultado_Profundidad);
            progressBar = itemView.findViewById(R.id.pbItemResultadoBusqueda_ImagenProgressBar);
        }
    }
}
