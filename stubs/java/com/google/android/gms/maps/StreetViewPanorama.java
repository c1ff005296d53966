// Stand-in for the Google Maps Android API's StreetViewPanorama: shows no imagery; its position
// is written into the stand-in StreetViewPanoramaView's label and its camera is only kept.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import java.util.Locale;

public class StreetViewPanorama {
    private final TextView label;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera(0, 0, 0);

    StreetViewPanorama(TextView label) {
        this.label = label;
    }

    public StreetViewPanoramaCamera getPanoramaCamera() {
        return camera;
    }

    public void setPosition(LatLng position) {
        label.setText(position == null ? ""
                : String.format(Locale.ROOT, "Street View %.2f, %.2f", position.latitude, position.longitude));
    }

    /** Turns at once. */
    public void animateTo(StreetViewPanoramaCamera camera, long durationMs) {
        this.camera = camera;
    }
}
