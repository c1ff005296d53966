// Stand-in for the Google Maps Android API's CameraUpdate: the stand-in GoogleMap has no camera to
// move, so it holds nothing.
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
