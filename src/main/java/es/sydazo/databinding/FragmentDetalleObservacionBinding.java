/*
 * Wraps the fragment_detalle_observacion layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload creates the view tree and passes its
 * root to bind. bind looks up every required child id in a fixed order. It then either builds an
 * instance through the private constructor or throws a NullPointerException naming the first id it
 * could not find. An instance therefore exists only when all twenty-six child views were found, so
 * every public field is non-null for the instance's whole lifetime, and no field changes after
 * construction.
 */
package es.sydazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import es.sydazo.R;

/**
 * Meets the ViewBinding contract by returning from getRoot the exact root view that bind received;
 * the class is final and holds no state beyond the view references.
 */
public final class FragmentDetalleObservacionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is the layout id with its underscore removed, so
   * btnDetalleObservacion_GeneraPDF becomes btnDetalleObservacionGeneraPDF, while btnVerMapa has
   * no underscore and keeps its id unchanged.
   */
  @NonNull
  public final Button btnDetalleObservacionGeneraPDF;

  @NonNull
  public final Button btnVerMapa;

  @NonNull
  public final ShapeableImageView ivDetalleObservacionImagen;

  @NonNull
  public final LinearLayout layoutDatosObservacion;

  @NonNull
  public final ProgressBar pbDetalleObservacionImagenProgressBar;

  /**
   * Ten Etiqueta fields and ten Muestra fields share the same ten suffixes, from Clase to Region.
   * bind looks up all the Etiqueta views before any Muestra view, so a missing Etiqueta id is the
   * one reported even when Muestra ids are missing too.
   */
  @NonNull
  public final TextView tvDetalleObservacionEtiquetaClase;

  @NonNull
  public final TextView tvDetalleObservacionEtiquetaEspecie;

  @NonNull
  public final TextView tvDetalleObservacionEtiquetaFamilia;

  @NonNull
  public final TextView tvDetalleObservacionEtiquetaFilo;

  @NonNull
  public final TextView tvDetalleObservacionEtiquetaGenero;

  @NonNull
  public final TextView tvDetalleObservacionEtiquetaLatitud;

  @NonNull
  public final TextView tvDetalleObservacionEtiquetaLongitud;

  @NonNull
  public final TextView tvDetalleObservacionEtiquetaOrden;

  @NonNull
  public final TextView tvDetalleObservacionEtiquetaProfundidad;

  @NonNull
  public final TextView tvDetalleObservacionEtiquetaRegion;

  @NonNull
  public final TextView tvDetalleObservacionMuestraClase;

  @NonNull
  public final TextView tvDetalleObservacionMuestraEspecie;

  @NonNull
  public final TextView tvDetalleObservacionMuestraFamilia;

  @NonNull
  public final TextView tvDetalleObservacionMuestraFilo;

  @NonNull
  public final TextView tvDetalleObservacionMuestraGenero;

  @NonNull
  public final TextView tvDetalleObservacionMuestraLatitud;

  @NonNull
  public final TextView tvDetalleObservacionMuestraLongitud;

  @NonNull
  public final TextView tvDetalleObservacionMuestraOrden;

  @NonNull
  public final TextView tvDetalleObservacionMuestraProfundidad;

  @NonNull
  public final TextView tvDetalleObservacionMuestraRegion;

  /**
   * Looked up last in bind, so this id is reported as missing only when every other id was found.
   */
  @NonNull
  public final TextView tvDetalleObservacionTituloEspecie;

  /**
   * Private, so bind is the only path that creates an instance. It receives views already checked
   * for null and only stores them, with parameters in the same order as the field declarations and
   * the lookups in bind.
   */
  private FragmentDetalleObservacionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDetalleObservacionGeneraPDF, @NonNull Button btnVerMapa,
      @NonNull ShapeableImageView ivDetalleObservacionImagen,
      @NonNull LinearLayout layoutDatosObservacion,
      @NonNull ProgressBar pbDetalleObservacionImagenProgressBar,
      @NonNull TextView tvDetalleObservacionEtiquetaClase,
      @NonNull TextView tvDetalleObservacionEtiquetaEspecie,
      @NonNull TextView tvDetalleObservacionEtiquetaFamilia,
      @NonNull TextView tvDetalleObservacionEtiquetaFilo,
      @NonNull TextView tvDetalleObservacionEtiquetaGenero,
      @NonNull TextView tvDetalleObservacionEtiquetaLatitud,
      @NonNull TextView tvDetalleObservacionEtiquetaLongitud,
      @NonNull TextView tvDetalleObservacionEtiquetaOrden,
      @NonNull TextView tvDetalleObservacionEtiquetaProfundidad,
      @NonNull TextView tvDetalleObservacionEtiquetaRegion,
      @NonNull TextView tvDetalleObservacionMuestraClase,
      @NonNull TextView tvDetalleObservacionMuestraEspecie,
      @NonNull TextView tvDetalleObservacionMuestraFamilia,
      @NonNull TextView tvDetalleObservacionMuestraFilo,
      @NonNull TextView tvDetalleObservacionMuestraGenero,
      @NonNull TextView tvDetalleObservacionMuestraLatitud,
      @NonNull TextView tvDetalleObservacionMuestraLongitud,
      @NonNull TextView tvDetalleObservacionMuestraOrden,
      @NonNull TextView tvDetalleObservacionMuestraProfundidad,
      @NonNull TextView tvDetalleObservacionMuestraRegion,
      @NonNull TextView tvDetalleObservacionTituloEspecie) {
    this.rootView = rootView;
    this.btnDetalleObservacionGeneraPDF = btnDetalleObservacionGeneraPDF;
    this.btnVerMapa = btnVerMapa;
    this.ivDetalleObservacionImagen = ivDetalleObservacionImagen;
    this.layoutDatosObservacion = layoutDatosObservacion;
    this.pbDetalleObservacionImagenProgressBar = pbDetalleObservacionImagenProgressBar;
    this.tvDetalleObservacionEtiquetaClase = tvDetalleObservacionEtiquetaClase;
    this.tvDetalleObservacionEtiquetaEspecie = tvDetalleObservacionEtiquetaEspecie;
    this.tvDetalleObservacionEtiquetaFamilia = tvDetalleObservacionEtiquetaFamilia;
    this.tvDetalleObservacionEtiquetaFilo = tvDetalleObservacionEtiquetaFilo;
    this.tvDetalleObservacionEtiquetaGenero = tvDetalleObservacionEtiquetaGenero;
    this.tvDetalleObservacionEtiquetaLatitud = tvDetalleObservacionEtiquetaLatitud;
    this.tvDetalleObservacionEtiquetaLongitud = tvDetalleObservacionEtiquetaLongitud;
    this.tvDetalleObservacionEtiquetaOrden = tvDetalleObservacionEtiquetaOrden;
    this.tvDetalleObservacionEtiquetaProfundidad = tvDetalleObservacionEtiquetaProfundidad;
    this.tvDetalleObservacionEtiquetaRegion = tvDetalleObservacionEtiquetaRegion;
    this.tvDetalleObservacionMuestraClase = tvDetalleObservacionMuestraClase;
    this.tvDetalleObservacionMuestraEspecie = tvDetalleObservacionMuestraEspecie;
    this.tvDetalleObservacionMuestraFamilia = tvDetalleObservacionMuestraFamilia;
    this.tvDetalleObservacionMuestraFilo = tvDetalleObservacionMuestraFilo;
    this.tvDetalleObservacionMuestraGenero = tvDetalleObservacionMuestraGenero;
    this.tvDetalleObservacionMuestraLatitud = tvDetalleObservacionMuestraLatitud;
    this.tvDetalleObservacionMuestraLongitud = tvDetalleObservacionMuestraLongitud;
    this.tvDetalleObservacionMuestraOrden = tvDetalleObservacionMuestraOrden;
    this.tvDetalleObservacionMuestraProfundidad = tvDetalleObservacionMuestraProfundidad;
    this.tvDetalleObservacionMuestraRegion = tvDetalleObservacionMuestraRegion;
    this.tvDetalleObservacionTituloEspecie = tvDetalleObservacionTituloEspecie;
  }

  /**
   * Returns the same ConstraintLayout on every call; the narrowed return type lets callers use
   * ConstraintLayout methods without casting from View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root are not resolved against
   * any container and the root is left unattached.
   */
  @NonNull
  public static FragmentDetalleObservacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetalleObservacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when the caller asks to attach, so the inflater
    // returns the layout's own root rather than parent; a non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.fragment_detalle_observacion, parent, false);
    // Attaching by hand keeps root pointing at the layout's root, which bind needs; parent must be
    // non-null whenever attachToParent is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a view throws only after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root built elsewhere as well as one from inflate. The root must be a
   * ConstraintLayout, since the final cast throws ClassCastException otherwise, and every id below
   * must belong to one of its descendants.
   */
  @NonNull
  public static FragmentDetalleObservacionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    // Success returns from inside this labeled block, so the code after the block runs only after
    // a break.
    missingId: {
      // Lookup order decides which id is reported. For example, with both btnVerMapa and
      // tvDetalleObservacion_MuestraRegion absent, the second lookup breaks out and the message
      // names only btnVerMapa.
      id = R.id.btnDetalleObservacion_GeneraPDF;
      // findChildViewById returns null when no descendant has the id, and its result is cast to
      // the declared local type. A view of another class under the same id therefore throws
      // ClassCastException here rather than failing the null test.
      Button btnDetalleObservacionGeneraPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnDetalleObservacionGeneraPDF == null) {
        break missingId;
      }

      id = R.id.btnVerMapa;
      Button btnVerMapa = ViewBindings.findChildViewById(rootView, id);
      if (btnVerMapa == null) {
        break missingId;
      }

      id = R.id.ivDetalleObservacion_Imagen;
      ShapeableImageView ivDetalleObservacionImagen = ViewBindings.findChildViewById(rootView, id);
      if (ivDetalleObservacionImagen == null) {
        break missingId;
      }

      id = R.id.layoutDatosObservacion;
      LinearLayout layoutDatosObservacion = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatosObservacion == null) {
        break missingId;
      }

      id = R.id.pbDetalleObservacion_ImagenProgressBar;
      ProgressBar pbDetalleObservacionImagenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pbDetalleObservacionImagenProgressBar == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaClase;
      TextView tvDetalleObservacionEtiquetaClase = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaClase == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaEspecie;
      TextView tvDetalleObservacionEtiquetaEspecie = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaEspecie == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaFamilia;
      TextView tvDetalleObservacionEtiquetaFamilia = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaFamilia == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaFilo;
      TextView tvDetalleObservacionEtiquetaFilo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaFilo == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaGenero;
      TextView tvDetalleObservacionEtiquetaGenero = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaGenero == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaLatitud;
      TextView tvDetalleObservacionEtiquetaLatitud = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaLatitud == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaLongitud;
      TextView tvDetalleObservacionEtiquetaLongitud = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaLongitud == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaOrden;
      TextView tvDetalleObservacionEtiquetaOrden = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaOrden == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaProfundidad;
      TextView tvDetalleObservacionEtiquetaProfundidad = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaProfundidad == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_EtiquetaRegion;
      TextView tvDetalleObservacionEtiquetaRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionEtiquetaRegion == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraClase;
      TextView tvDetalleObservacionMuestraClase = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraClase == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraEspecie;
      TextView tvDetalleObservacionMuestraEspecie = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraEspecie == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraFamilia;
      TextView tvDetalleObservacionMuestraFamilia = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraFamilia == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraFilo;
      TextView tvDetalleObservacionMuestraFilo = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraFilo == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraGenero;
      TextView tvDetalleObservacionMuestraGenero = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraGenero == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraLatitud;
      TextView tvDetalleObservacionMuestraLatitud = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraLatitud == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraLongitud;
      TextView tvDetalleObservacionMuestraLongitud = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraLongitud == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraOrden;
      TextView tvDetalleObservacionMuestraOrden = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraOrden == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraProfundidad;
      TextView tvDetalleObservacionMuestraProfundidad = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraProfundidad == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_MuestraRegion;
      TextView tvDetalleObservacionMuestraRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionMuestraRegion == null) {
        break missingId;
      }

      id = R.id.tvDetalleObservacion_TituloEspecie;
      TextView tvDetalleObservacionTituloEspecie = ViewBindings.findChildViewById(rootView, id);
      if (tvDetalleObservacionTituloEspecie == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeeded. The arguments must follow the
      // constructor's parameter order; most are TextView, so swapping two of them would still
      // compile but store the wrong view in a field.
      return new FragmentDetalleObservacionBinding((ConstraintLayout) rootView,
          btnDetalleObservacionGeneraPDF, btnVerMapa, ivDetalleObservacionImagen,
          layoutDatosObservacion, pbDetalleObservacionImagenProgressBar,
          tvDetalleObservacionEtiquetaClase, tvDetalleObservacionEtiquetaEspecie,
          tvDetalleObservacionEtiquetaFamilia, tvDetalleObservacionEtiquetaFilo,
          tvDetalleObservacionEtiquetaGenero, tvDetalleObservacionEtiquetaLatitud,
          tvDetalleObservacionEtiquetaLongitud, tvDetalleObservacionEtiquetaOrden,
          tvDetalleObservacionEtiquetaProfundidad, tvDetalleObservacionEtiquetaRegion,
          tvDetalleObservacionMuestraClase, tvDetalleObservacionMuestraEspecie,
          tvDetalleObservacionMuestraFamilia, tvDetalleObservacionMuestraFilo,
          tvDetalleObservacionMuestraGenero, tvDetalleObservacionMuestraLatitud,
          tvDetalleObservacionMuestraLongitud, tvDetalleObservacionMuestraOrden,
          tvDetalleObservacionMuestraProfundidad, tvDetalleObservacionMuestraRegion,
          tvDetalleObservacionTituloEspecie);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a required view that is absent; the full resource name of the
    // first missing id is appended to the fixed message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
