/*
 * Binds the species search screen layout to typed fields. There are six text fields with
 * suggestions and six text input wrappers, one pair each for filo, clase, orden, familia, genero
 * and especie, plus a search button and the root ConstraintLayout. inflate builds the view tree
 * and hands it to bind. bind resolves every child by id in a fixed order and constructs the holder
 * only when all of them are present. A missing child stops the process with a NullPointerException
 * naming that id, so the layout and this class must keep the same ids.
 */
package es.sydazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import es.sydazo.R;

/**
 * Holds only final view references, fixed at construction. Nothing here reacts to the views or
 * changes them.
 */
public final class ActivityBuscarEspecieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each AutoCompleteTextView pairs with the TextInputLayout of the same suffix further down, for
   * example actvBuscarEspecieFilo with tilBuscarEspecieFilo.
   */
  @NonNull
  public final AutoCompleteTextView actvBuscarEspecieClase;

  @NonNull
  public final AutoCompleteTextView actvBuscarEspecieEspecie;

  @NonNull
  public final AutoCompleteTextView actvBuscarEspecieFamilia;

  @NonNull
  public final AutoCompleteTextView actvBuscarEspecieFilo;

  @NonNull
  public final AutoCompleteTextView actvBuscarEspecieGenero;

  @NonNull
  public final AutoCompleteTextView actvBuscarEspecieOrden;

  @NonNull
  public final Button btnBuscarEspecie;

  /**
   * The same object as rootView. bind takes it from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextInputLayout tilBuscarEspecieClase;

  @NonNull
  public final TextInputLayout tilBuscarEspecieEspecie;

  @NonNull
  public final TextInputLayout tilBuscarEspecieFamilia;

  @NonNull
  public final TextInputLayout tilBuscarEspecieFilo;

  @NonNull
  public final TextInputLayout tilBuscarEspecieGenero;

  @NonNull
  public final TextInputLayout tilBuscarEspecieOrden;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private ActivityBuscarEspecieBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actvBuscarEspecieClase,
      @NonNull AutoCompleteTextView actvBuscarEspecieEspecie,
      @NonNull AutoCompleteTextView actvBuscarEspecieFamilia,
      @NonNull AutoCompleteTextView actvBuscarEspecieFilo,
      @NonNull AutoCompleteTextView actvBuscarEspecieGenero,
      @NonNull AutoCompleteTextView actvBuscarEspecieOrden, @NonNull Button btnBuscarEspecie,
      @NonNull ConstraintLayout main, @NonNull TextInputLayout tilBuscarEspecieClase,
      @NonNull TextInputLayout tilBuscarEspecieEspecie,
      @NonNull TextInputLayout tilBuscarEspecieFamilia, @NonNull TextInputLayout tilBuscarEspecieFilo,
      @NonNull TextInputLayout tilBuscarEspecieGenero, @NonNull TextInputLayout tilBuscarEspecieOrden) {
    this.rootView = rootView;
    this.actvBuscarEspecieClase = actvBuscarEspecieClase;
    this.actvBuscarEspecieEspecie = actvBuscarEspecieEspecie;
    this.actvBuscarEspecieFamilia = actvBuscarEspecieFamilia;
    this.actvBuscarEspecieFilo = actvBuscarEspecieFilo;
    this.actvBuscarEspecieGenero = actvBuscarEspecieGenero;
    this.actvBuscarEspecieOrden = actvBuscarEspecieOrden;
    this.btnBuscarEspecie = btnBuscarEspecie;
    this.main = main;
    this.tilBuscarEspecieClase = tilBuscarEspecieClase;
    this.tilBuscarEspecieEspecie = tilBuscarEspecieEspecie;
    this.tilBuscarEspecieFamilia = tilBuscarEspecieFamilia;
    this.tilBuscarEspecieFilo = tilBuscarEspecieFilo;
    this.tilBuscarEspecieGenero = tilBuscarEspecieGenero;
    this.tilBuscarEspecieOrden = tilBuscarEspecieOrden;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated top view, which is the same object as main.
    return rootView;
  }

  @NonNull
  public static ActivityBuscarEspecieBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against a container,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuscarEspecieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and is added to parent only when attachToParent is
    // true. That case needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_buscar_especie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuscarEspecieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes its id first, so when a check breaks out of the block, id still holds
    // the missing view's id. Lookups run in field order. If both actvBuscarEspecieOrden and
    // tilBuscarEspecieGenero are absent, only actvBuscarEspecieOrden is reported.
    missingId: {
      id = R.id.actvBuscarEspecieClase;
      AutoCompleteTextView actvBuscarEspecieClase = ViewBindings.findChildViewById(rootView, id);
      if (actvBuscarEspecieClase == null) {
        break missingId;
      }

      id = R.id.actvBuscarEspecieEspecie;
      AutoCompleteTextView actvBuscarEspecieEspecie = ViewBindings.findChildViewById(rootView, id);
      if (actvBuscarEspecieEspecie == null) {
        break missingId;
      }

      id = R.id.actvBuscarEspecieFamilia;
      AutoCompleteTextView actvBuscarEspecieFamilia = ViewBindings.findChildViewById(rootView, id);
      if (actvBuscarEspecieFamilia == null) {
        break missingId;
      }

      id = R.id.actvBuscarEspecieFilo;
      AutoCompleteTextView actvBuscarEspecieFilo = ViewBindings.findChildViewById(rootView, id);
      if (actvBuscarEspecieFilo == null) {
        break missingId;
      }

      id = R.id.actvBuscarEspecieGenero;
      AutoCompleteTextView actvBuscarEspecieGenero = ViewBindings.findChildViewById(rootView, id);
      if (actvBuscarEspecieGenero == null) {
        break missingId;
      }

      id = R.id.actvBuscarEspecieOrden;
      AutoCompleteTextView actvBuscarEspecieOrden = ViewBindings.findChildViewById(rootView, id);
      if (actvBuscarEspecieOrden == null) {
        break missingId;
      }

      id = R.id.btnBuscarEspecie;
      Button btnBuscarEspecie = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscarEspecie == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining wrapper lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tilBuscarEspecieClase;
      TextInputLayout tilBuscarEspecieClase = ViewBindings.findChildViewById(rootView, id);
      if (tilBuscarEspecieClase == null) {
        break missingId;
      }

      id = R.id.tilBuscarEspecieEspecie;
      TextInputLayout tilBuscarEspecieEspecie = ViewBindings.findChildViewById(rootView, id);
      if (tilBuscarEspecieEspecie == null) {
        break missingId;
      }

      id = R.id.tilBuscarEspecieFamilia;
      TextInputLayout tilBuscarEspecieFamilia = ViewBindings.findChildViewById(rootView, id);
      if (tilBuscarEspecieFamilia == null) {
        break missingId;
      }

      id = R.id.tilBuscarEspecieFilo;
      TextInputLayout tilBuscarEspecieFilo = ViewBindings.findChildViewById(rootView, id);
      if (tilBuscarEspecieFilo == null) {
        break missingId;
      }

      id = R.id.tilBuscarEspecieGenero;
      TextInputLayout tilBuscarEspecieGenero = ViewBindings.findChildViewById(rootView, id);
      if (tilBuscarEspecieGenero == null) {
        break missingId;
      }

      id = R.id.tilBuscarEspecieOrden;
      TextInputLayout tilBuscarEspecieOrden = ViewBindings.findChildViewById(rootView, id);
      if (tilBuscarEspecieOrden == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. rootView is passed both as the root and,
      // through main, a second time as a field.
      return new ActivityBuscarEspecieBinding((ConstraintLayout) rootView, actvBuscarEspecieClase,
          actvBuscarEspecieEspecie, actvBuscarEspecieFamilia, actvBuscarEspecieFilo,
          actvBuscarEspecieGenero, actvBuscarEspecieOrden, btnBuscarEspecie, main,
          tilBuscarEspecieClase, tilBuscarEspecieEspecie, tilBuscarEspecieFamilia, tilBuscarEspecieFilo,
          tilBuscarEspecieGenero, tilBuscarEspecieOrden);
    }
    // getResourceName gives the full name, such as es.sydazo:id/tilBuscarEspecieFilo, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
