/*
 * Binds the admin user screen layout to typed fields: a text field with suggestions, two buttons,
 * an image, a text input wrapper, a text view and the root ConstraintLayout. Callers get an
 * instance through inflate or bind, and inflate ends in bind. bind looks up each required child by
 * id and builds the object when all are present. Otherwise it throws, naming the first id it could
 * not find.
 */
package es.sydazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import es.sydazo.R;

/**
 * Holds only final view references, fixed at construction. getRoot returns the top view, which can
 * be passed to setContentView or to a parent.
 */
public final class ActivityAdminUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final Button btnEliminar;

  @NonNull
  public final Button btnGuardaRol;

  @NonNull
  public final ImageView ivImgProfile;

  /**
   * The same object as rootView. bind takes it from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextInputLayout tilRolDropDown;

  @NonNull
  public final TextView tvUserName;

  private ActivityAdminUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull Button btnEliminar,
      @NonNull Button btnGuardaRol, @NonNull ImageView ivImgProfile,
      @NonNull ConstraintLayout main, @NonNull TextInputLayout tilRolDropDown,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.btnEliminar = btnEliminar;
    this.btnGuardaRol = btnGuardaRol;
    this.ivImgProfile = ivImgProfile;
    this.main = main;
    this.tilRolDropDown = tilRolDropDown;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand afterwards. Passing true for
    // attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_admin_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the missing view's
    // id. The checks run in field order and stop at the first absent child.
    missingId: {
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.btnEliminar;
      Button btnEliminar = ViewBindings.findChildViewById(rootView, id);
      if (btnEliminar == null) {
        break missingId;
      }

      id = R.id.btnGuardaRol;
      Button btnGuardaRol = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardaRol == null) {
        break missingId;
      }

      id = R.id.ivImgProfile;
      ImageView ivImgProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivImgProfile == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type fails here with a ClassCastException
      // instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tilRolDropDown;
      TextInputLayout tilRolDropDown = ViewBindings.findChildViewById(rootView, id);
      if (tilRolDropDown == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityAdminUserBinding((ConstraintLayout) rootView, autoCompleteTextView,
          btnEliminar, btnGuardaRol, ivImgProfile, main, tilRolDropDown, tvUserName);
    }
    // For example, if btnEliminar is absent, the message ends with its full resource name in
    // package:id/entry form, such as es.sydazo:id/btnEliminar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
