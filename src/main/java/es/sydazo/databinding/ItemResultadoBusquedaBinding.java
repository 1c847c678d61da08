/*
 * Builds typed references to the views of the search-result item layout: a FrameLayout root
 * holding an image, a progress bar and three text views. Both inflate overloads end in bind, which
 * finds each child by id and builds the binding only once all five are found. Otherwise it throws,
 * naming the first missing id. The public fields are final and set only in the private
 * constructor, so a binding keeps the views it was built from.
 */
package es.sydazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import es.sydazo.R;

public final class ItemResultadoBusquedaBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemResultadoImagen;

  @NonNull
  public final ProgressBar pbItemResultadoBusquedaImagenProgressBar;

  @NonNull
  public final TextView tvItemResultadoEspecie;

  @NonNull
  public final TextView tvItemResultadoProfundidad;

  @NonNull
  public final TextView tvItemResultadoRegion;

  private ItemResultadoBusquedaBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivItemResultadoImagen,
      @NonNull ProgressBar pbItemResultadoBusquedaImagenProgressBar,
      @NonNull TextView tvItemResultadoEspecie, @NonNull TextView tvItemResultadoProfundidad,
      @NonNull TextView tvItemResultadoRegion) {
    this.rootView = rootView;
    this.ivItemResultadoImagen = ivItemResultadoImagen;
    this.pbItemResultadoBusquedaImagenProgressBar = pbItemResultadoBusquedaImagenProgressBar;
    this.tvItemResultadoEspecie = tvItemResultadoEspecie;
    this.tvItemResultadoProfundidad = tvItemResultadoProfundidad;
    this.tvItemResultadoRegion = tvItemResultadoRegion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultadoBusquedaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the item is inflated on its own and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultadoBusquedaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the item root itself rather than
    // the parent. Attaching is done by hand afterwards, so bind still receives the item's own
    // root.
    View root = inflater.inflate(R.layout.item_resultado_busqueda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultadoBusquedaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // Lookups run in field order, and id is overwritten before each one. After a break it
    // therefore holds the id that failed, so only the first missing view is reported.
    missingId: {
      id = R.id.ivItemResultado_Imagen;
      ShapeableImageView ivItemResultadoImagen = ViewBindings.findChildViewById(rootView, id);
      if (ivItemResultadoImagen == null) {
        break missingId;
      }

      id = R.id.pbItemResultadoBusqueda_ImagenProgressBar;
      ProgressBar pbItemResultadoBusquedaImagenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pbItemResultadoBusquedaImagenProgressBar == null) {
        break missingId;
      }

      id = R.id.tvItemResultado_Especie;
      TextView tvItemResultadoEspecie = ViewBindings.findChildViewById(rootView, id);
      if (tvItemResultadoEspecie == null) {
        break missingId;
      }

      id = R.id.tvItemResultado_Profundidad;
      TextView tvItemResultadoProfundidad = ViewBindings.findChildViewById(rootView, id);
      if (tvItemResultadoProfundidad == null) {
        break missingId;
      }

      id = R.id.tvItemResultado_Region;
      TextView tvItemResultadoRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvItemResultadoRegion == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemResultadoBusquedaBinding((FrameLayout) rootView, ivItemResultadoImagen,
          pbItemResultadoBusquedaImagenProgressBar, tvItemResultadoEspecie,
          tvItemResultadoProfundidad, tvItemResultadoRegion);
    }
    // getResourceName yields the package:type/entry form, for example one ending in
    // id/tvItemResultado_Region when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
