package es.sydazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import es.sydazo.R;

/**
 * View binding for activity_maps: the three buttons and the included legend; the map fragment is
 * reached through the FragmentManager, not through this class.
 */
public final class ActivityMapsBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a different root type in activity_maps throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final ImageButton btnShowLegend;

  @NonNull
  public final ImageButton btnShowStadistics;

  /**
   * A nested binding, so the legend's views are reached through it rather than as fields of this
   * class.
   */
  @NonNull
  public final ItemLegendLayoutBinding itemLegendLayout;

  private ActivityMapsBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnInfo,
      @NonNull ImageButton btnShowLegend, @NonNull ImageButton btnShowStadistics,
      @NonNull ItemLegendLayoutBinding itemLegendLayout) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnShowLegend = btnShowLegend;
    this.btnShowStadistics = btnShowStadistics;
    this.itemLegendLayout = itemLegendLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater must be the activity's own, whose factory turns the <fragment> tag of the layout
    // into the SupportMapFragment.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    // attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The checks run in this order, so when several views are missing, only the first missing id
      // is reported.
      id = R.id.btnInfo;
      // The search covers the views below rootView, not rootView itself.
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnShowLegend;
      ImageButton btnShowLegend = ViewBindings.findChildViewById(rootView, id);
      if (btnShowLegend == null) {
        break missingId;
      }

      id = R.id.btnShowStadistics;
      ImageButton btnShowStadistics = ViewBindings.findChildViewById(rootView, id);
      if (btnShowStadistics == null) {
        break missingId;
      }

      // The <include> gives the legend's root the id item_legend_layout, so the legend is bound
      // from that view.
      id = R.id.item_legend_layout;
      View itemLegendLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLegendLayout == null) {
        break missingId;
      }
      ItemLegendLayoutBinding binding_itemLegendLayout = ItemLegendLayoutBinding.bind(itemLegendLayout);

      // Every view was found by this point, so all fields of the binding are non-null.
      return new ActivityMapsBinding((FrameLayout) rootView, btnInfo, btnShowLegend,
          btnShowStadistics, binding_itemLegendLayout);
    }
    // getResourceName gives the full name of the missing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
