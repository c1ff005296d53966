// Stand-in for the Google Maps Android API's StreetViewPanoramaCamera: a zoom, tilt and bearing,
// with a builder.
package com.google.android.gms.maps.model;

public class StreetViewPanoramaCamera {
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public StreetViewPanoramaCamera(float zoom, float tilt, float bearing) {
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    /** Leaves the tilt at 0. */
    public static final class Builder {
        private float zoom;
        private float bearing;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public StreetViewPanoramaCamera build() {
            return new StreetViewPanoramaCamera(zoom, 0, bearing);
        }
    }
}
