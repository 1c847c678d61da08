// Stand-in for Google Maps (play-services-maps): a map without tiles. Each marker is a plain
// ImageView with its icon inside the SupportMapFragment's FrameLayout, placed from its LatLng
// around the camera target (plain longitude/latitude grid, 256 * 2^zoom pixels per 360 degrees);
// a tap on it runs the marker-click handling, and the info window is the adapter's view shown
// above its marker.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        // true: the listener handled the tap; false: the map also centres on the marker and shows
        // its info window.
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        // The whole window; null asks getInfoContents.
        View getInfoWindow(Marker marker);

        // The contents inside the default frame; null shows the default window with the title.
        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final FrameLayout mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 0;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    // At most one info window is shown at a time.
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap(FrameLayout mapView) {
        this.mapView = mapView;
        // Sizes are known only after layout, so every layout pass places the views again.
        mapView.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> placeViews());
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // The style has nothing to paint without tiles; it is kept when it is a valid JSON array.
    public boolean setMapStyle(MapStyleOptions style) {
        if (style != null) {
            try {
                new JSONArray(style.getJson());
            } catch (JSONException e) {
                return false;
            }
        }
        mapStyle = style;
        return true;
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView view = new ImageView(mapView.getContext());
        BitmapDescriptor icon = options.getIcon();
        if (icon != null) {
            view.setImageResource(icon.getResourceId());
        } else {
            // Default marker: a red dot.
            int size = Math.round(24 * mapView.getResources().getDisplayMetrics().density);
            ShapeDrawable dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.RED);
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            view.setImageDrawable(dot);
        }
        view.setContentDescription(options.getTitle());
        Marker marker = new Marker(this, options, view);
        view.setTag(marker);
        view.setOnClickListener(v -> onMarkerTapped(marker));
        mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        placeViews();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (!Float.isNaN(update.zoom)) {
            // Not clamped to the real map's zoom limits.
            cameraZoom = update.zoom;
        }
        placeViews();
    }

    // Nothing to animate without tiles: the camera moves at once and the callback then finishes.
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            mainHandler.post(callback::onFinish);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private void onMarkerTapped(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        marker.showInfoWindow();
    }

    // Stand-in only: Marker.showInfoWindow lands here.
    public void showInfoWindow(Marker marker) {
        // The previous window goes first, so the adapter runs while no window is shown.
        hideInfoWindow(infoWindowMarker);
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    window = frame(contents);
                }
            }
        }
        if (window == null) {
            if (marker.getTitle() == null) {
                return; // Sin título no hay ventana por defecto
            }
            TextView title = new TextView(mapView.getContext());
            title.setText(marker.getTitle());
            title.setTextColor(Color.BLACK);
            window = frame(title);
        }
        // The real map shows a static image, so only this whole-window click works there; here
        // clickable views inside keep their own taps.
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        mapView.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        infoWindowMarker = marker;
        infoWindowView = window;
        placeViews();
    }

    // Stand-in only: Marker.hideInfoWindow and Marker.remove land here.
    public void hideInfoWindow(Marker marker) {
        // A tap on empty map does not close the window here, as it does on the real map.
        if (marker != null && marker == infoWindowMarker) {
            mapView.removeView(infoWindowView);
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    // Stand-in only: Marker.isInfoWindowShown lands here.
    public boolean isInfoWindowShown(Marker marker) {
        return marker != null && marker == infoWindowMarker;
    }

    // The default window frame: white with some padding.
    private View frame(View contents) {
        FrameLayout frame = new FrameLayout(mapView.getContext());
        int padding = Math.round(8 * mapView.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.setBackgroundColor(Color.WHITE);
        frame.addView(contents);
        return frame;
    }

    // Puts each marker's bottom centre on its point and the info window right above its marker.
    private void placeViews() {
        View infoWindowMarkerView = null;
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View child = mapView.getChildAt(i);
            if (child != infoWindowView && child.getTag() instanceof Marker) {
                Marker marker = (Marker) child.getTag();
                float[] point = toScreen(marker.getPosition());
                child.setTranslationX(point[0] - child.getWidth() / 2f);
                child.setTranslationY(point[1] - child.getHeight());
                if (marker == infoWindowMarker) {
                    infoWindowMarkerView = child;
                }
            }
        }
        if (infoWindowView != null && infoWindowMarkerView != null) {
            float[] point = toScreen(infoWindowMarker.getPosition());
            infoWindowView.setTranslationX(point[0] - infoWindowView.getWidth() / 2f);
            infoWindowView.setTranslationY(point[1] - infoWindowMarkerView.getHeight()
                    - infoWindowView.getHeight());
        }
    }

    private float[] toScreen(LatLng position) {
        // Linear in latitude, unlike the real Mercator map. Zoom 10, density 1: 256 * 1024 / 360 ≈
        // 728 px per degree.
        float pixelsPerDegree = (float) (256 * Math.pow(2, cameraZoom) / 360)
                * mapView.getResources().getDisplayMetrics().density;
        // No wrapping: longitudes 179 and -179 lie 358 degrees apart here, 2 on the real map.
        float x = mapView.getWidth() / 2f
                + (float) (position.longitude - cameraTarget.longitude) * pixelsPerDegree;
        float y = mapView.getHeight() / 2f
                - (float) (position.latitude - cameraTarget.latitude) * pixelsPerDegree;
        return new float[] {x, y};
    }
}
