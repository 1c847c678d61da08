/*
 * Builds typed references to the user item layout: a LinearLayout root with an image, an inner
 * LinearLayout and two text views. inflate hands the inflated root to bind, which finds each child
 * by id in turn. The binding is built only when all four are found; otherwise it throws with the
 * resource name of the first missing id.
 */
package es.sydazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydazo.R;

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final LinearLayout lyText;

  @NonNull
  public final TextView tvNombreCompleto;

  @NonNull
  public final TextView tvRol;

  private ItemUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgUser,
      @NonNull LinearLayout lyText, @NonNull TextView tvNombreCompleto, @NonNull TextView tvRol) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.lyText = lyText;
    this.tvNombreCompleto = tvNombreCompleto;
    this.tvRol = tvRol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item root that bind expects; the
    // optional attach happens separately.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be reported.
    int id;
    // If only tvRol is missing, the three earlier lookups succeed and id ends as R.id.tvRol, so
    // the exception names that id.
    missingId: {
      id = R.id.imgUser;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.lyText;
      LinearLayout lyText = ViewBindings.findChildViewById(rootView, id);
      if (lyText == null) {
        break missingId;
      }

      id = R.id.tvNombreCompleto;
      TextView tvNombreCompleto = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreCompleto == null) {
        break missingId;
      }

      id = R.id.tvRol;
      TextView tvRol = ViewBindings.findChildViewById(rootView, id);
      if (tvRol == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
      // thrown.
      return new ItemUserBinding((LinearLayout) rootView, imgUser, lyText, tvNombreCompleto, tvRol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
