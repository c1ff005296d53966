// Stand-in for the Google Maps Android API's OnStreetViewPanoramaReadyCallback: told when a
// stand-in StreetViewPanorama is ready to use.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
