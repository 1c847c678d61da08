/*
 * Wraps the item_maps_ventana_especie layout, a LinearLayout root holding an ImageView, a
 * ProgressBar and five TextViews, behind typed final fields. Either inflate overload builds the
 * tree and hands its root to bind. bind resolves the seven ids in declaration order and returns an
 * instance only when all exist; otherwise it throws a NullPointerException with the first absent
 * id. None of these ids contains an underscore, so each field name matches its id exactly.
 */
package es.sydazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydazo.R;

public final class ItemMapsVentanaEspecieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSpecie;

  @NonNull
  public final ProgressBar pbMapsVentanaEspecie;

  @NonNull
  public final TextView txtEspecie;

  @NonNull
  public final TextView txtLatitud;

  @NonNull
  public final TextView txtLongitud;

  @NonNull
  public final TextView txtProfundidad;

  @NonNull
  public final TextView txtUser;

  /**
   * Private, so bind is the only way an instance is made, and it passes only views already checked
   * for null.
   */
  private ItemMapsVentanaEspecieBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSpecie, @NonNull ProgressBar pbMapsVentanaEspecie,
      @NonNull TextView txtEspecie, @NonNull TextView txtLatitud, @NonNull TextView txtLongitud,
      @NonNull TextView txtProfundidad, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.imgSpecie = imgSpecie;
    this.pbMapsVentanaEspecie = pbMapsVentanaEspecie;
    this.txtEspecie = txtEspecie;
    this.txtLatitud = txtLatitud;
    this.txtLongitud = txtLongitud;
    this.txtProfundidad = txtProfundidad;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapsVentanaEspecieBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached and its declared layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapsVentanaEspecieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root stays the layout's own LinearLayout; parent must be non-null
    // when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_maps_ventana_especie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root built elsewhere as well as one from inflate; the root must be a LinearLayout,
   * or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemMapsVentanaEspecieBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.imgSpecie;
      // imgSpecie must be an ImageView or a subclass of it; a view of another class under this id
      // throws ClassCastException at this assignment instead of reaching the null check.
      ImageView imgSpecie = ViewBindings.findChildViewById(rootView, id);
      if (imgSpecie == null) {
        break missingId;
      }

      id = R.id.pbMapsVentanaEspecie;
      ProgressBar pbMapsVentanaEspecie = ViewBindings.findChildViewById(rootView, id);
      if (pbMapsVentanaEspecie == null) {
        break missingId;
      }

      id = R.id.txtEspecie;
      TextView txtEspecie = ViewBindings.findChildViewById(rootView, id);
      if (txtEspecie == null) {
        break missingId;
      }

      id = R.id.txtLatitud;
      TextView txtLatitud = ViewBindings.findChildViewById(rootView, id);
      if (txtLatitud == null) {
        break missingId;
      }

      id = R.id.txtLongitud;
      TextView txtLongitud = ViewBindings.findChildViewById(rootView, id);
      if (txtLongitud == null) {
        break missingId;
      }

      id = R.id.txtProfundidad;
      TextView txtProfundidad = ViewBindings.findChildViewById(rootView, id);
      if (txtProfundidad == null) {
        break missingId;
      }

      // Checked last, so txtUser is reported as missing only when the six earlier ids were found.
      id = R.id.txtUser;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // The five TextView arguments share one type, so their order must follow the constructor's
      // parameters; a swap would still compile.
      return new ItemMapsVentanaEspecieBinding((LinearLayout) rootView, imgSpecie,
          pbMapsVentanaEspecie, txtEspecie, txtLatitud, txtLongitud, txtProfundidad, txtUser);
    }
    // Turns the id left by the failed lookup into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
