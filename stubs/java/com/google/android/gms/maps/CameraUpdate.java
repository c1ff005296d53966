// Stand-in for the Google Maps Android API's CameraUpdate: holds a camera target and/or zoom for
// the stand-in GoogleMap to keep.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    /** Null when the update leaves the target alone. */
    final LatLng target;
    /** NaN when the update leaves the zoom alone. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
