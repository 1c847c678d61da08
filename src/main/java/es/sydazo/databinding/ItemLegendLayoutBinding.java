/*
 * Wraps the item_legend_layout layout, a LinearLayout root holding five LinearLayout entries and
 * one TextView, behind typed final fields. Either inflate overload creates the tree and passes its
 * root to bind. bind resolves the six ids in order and builds an instance only if all are present,
 * otherwise throwing a NullPointerException that names the first absent id.
 */
package es.sydazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydazo.R;

public final class ItemLegendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout leyendaAbisopelagica;

  @NonNull
  public final LinearLayout leyendaBatipelatica;

  @NonNull
  public final LinearLayout leyendaEpipelagica;

  @NonNull
  public final LinearLayout leyendaHadopelagica;

  @NonNull
  public final LinearLayout leyendaMesopelagica;

  @NonNull
  public final TextView leyendaTitulo;

  /**
   * Private, so every instance comes from bind, with all six views already checked for null.
   */
  private ItemLegendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leyendaAbisopelagica, @NonNull LinearLayout leyendaBatipelatica,
      @NonNull LinearLayout leyendaEpipelagica, @NonNull LinearLayout leyendaHadopelagica,
      @NonNull LinearLayout leyendaMesopelagica, @NonNull TextView leyendaTitulo) {
    this.rootView = rootView;
    this.leyendaAbisopelagica = leyendaAbisopelagica;
    this.leyendaBatipelatica = leyendaBatipelatica;
    this.leyendaEpipelagica = leyendaEpipelagica;
    this.leyendaHadopelagica = leyendaHadopelagica;
    this.leyendaMesopelagica = leyendaMesopelagica;
    this.leyendaTitulo = leyendaTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's declared layout parameters are not resolved and the root
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own LinearLayout. parent serves only as a
    // source of layout parameters and must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_legend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the final cast to succeed. The ids are checked in
   * alphabetical order of field name, ending with leyenda_titulo, and the first absent one is
   * reported.
   */
  @NonNull
  public static ItemLegendLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.leyenda_abisopelagica;
      // A view under this id that is not a LinearLayout throws ClassCastException at this
      // assignment rather than reaching the null check.
      LinearLayout leyendaAbisopelagica = ViewBindings.findChildViewById(rootView, id);
      if (leyendaAbisopelagica == null) {
        break missingId;
      }

      id = R.id.leyenda_batipelatica;
      LinearLayout leyendaBatipelatica = ViewBindings.findChildViewById(rootView, id);
      if (leyendaBatipelatica == null) {
        break missingId;
      }

      id = R.id.leyenda_epipelagica;
      LinearLayout leyendaEpipelagica = ViewBindings.findChildViewById(rootView, id);
      if (leyendaEpipelagica == null) {
        break missingId;
      }

      id = R.id.leyenda_hadopelagica;
      LinearLayout leyendaHadopelagica = ViewBindings.findChildViewById(rootView, id);
      if (leyendaHadopelagica == null) {
        break missingId;
      }

      id = R.id.leyenda_mesopelagica;
      LinearLayout leyendaMesopelagica = ViewBindings.findChildViewById(rootView, id);
      if (leyendaMesopelagica == null) {
        break missingId;
      }

      id = R.id.leyenda_titulo;
      TextView leyendaTitulo = ViewBindings.findChildViewById(rootView, id);
      if (leyendaTitulo == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; the argument order must match the
      // constructor's parameters, five of which share the type LinearLayout.
      return new ItemLegendLayoutBinding((LinearLayout) rootView, leyendaAbisopelagica,
          leyendaBatipelatica, leyendaEpipelagica, leyendaHadopelagica, leyendaMesopelagica,
          leyendaTitulo);
    }
    // The message uses the resource name of the id set by the failed lookup, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
