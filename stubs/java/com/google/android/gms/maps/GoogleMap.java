// Stand-in for the Google Maps Android API's GoogleMap: draws no map. Its view lists the markers
// as plain tappable labels, one TextView per marker showing its title, stacked vertically. A tap
// fires the marker-click listener, then (when that returns false or is unset) the
// info-window-click listener. Markers get the ids "m0", "m1", ... in the order added to this map.
// The camera is only a target and zoom kept in fields; each move reports the camera idle. My
// location comes from the platform LocationManager's network provider.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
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
    private LatLng target;
    private float zoom;
    private LocationListener locationFeed;
    private OnMyLocationChangeListener myLocationListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(Context context) {
        this.context = context;
        labels = new LinearLayout(context);
        labels.setOrientation(LinearLayout.VERTICAL);
        view = new ScrollView(context);
        view.addView(labels);
    }

    /**
     * Enabling feeds each network location fix to the listener set at that moment, and only when a
     * location permission is granted; otherwise nothing happens. Disabling stops the fixes.
     */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!enabled) {
            if (manager != null && locationFeed != null) {
                manager.removeUpdates(locationFeed);
            }
            locationFeed = null;
            return;
        }
        if (manager == null || locationFeed != null || !locationGranted()) {
            return;
        }
        locationFeed = location -> {
            if (myLocationListener != null) {
                myLocationListener.onMyLocationChange(location);
            }
        };
        try {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationFeed, Looper.getMainLooper());
        } catch (IllegalArgumentException | SecurityException e) {
            Log.w("GoogleMap", "no network location: " + e);
            locationFeed = null;
        }
    }

    private boolean locationGranted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
        cameraIdle();
    }

    /** Moves at once: the callback, when given, is told the move finished. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        applyCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
        cameraIdle();
    }

    private void applyCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
    }

    private void cameraIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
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

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }
}
