// Stand-in for the Google Maps Android API's GoogleMap: draws no map. Its view lists the markers
// as plain tappable labels, one TextView per marker showing its title, stacked vertically. A tap
// fires the marker-click listener, then (when that returns false or is unset) the
// info-window-click listener. Markers get the ids "m0", "m1", ... in the order added to this map.
// The camera does not move. My location comes from the platform LocationManager's network
// provider.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** The view shown for this map: a scrollable vertical list of marker labels. */
    final ScrollView view;
    private final Context context;
    private final LinearLayout labels;
    private int markerCount;
    private OnMyLocationChangeListener myLocationListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(Context context) {
        this.context = context;
        labels = new LinearLayout(context);
        labels.setOrientation(LinearLayout.VERTICAL);
        view = new ScrollView(context);
        view.addView(labels);
    }

    /** Feeds each network location fix to the listener set at that moment. */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, location -> {
            if (myLocationListener != null) {
                myLocationListener.onMyLocationChange(location);
            }
        }, Looper.getMainLooper());
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    /** No map is drawn, so the camera has nothing to move. */
    public void moveCamera(CameraUpdate update) {
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + markerCount++, options.getTitle());
        TextView label = new TextView(context);
        label.setText(options.getTitle() != null ? options.getTitle() : "");
        label.setPadding(24, 24, 24, 24);
        label.setOnClickListener(v -> {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        labels.addView(label);
        return marker;
    }

    /** The camera never moves, so the listener is never told. */
    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }
}
