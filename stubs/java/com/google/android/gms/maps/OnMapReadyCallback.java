// Stand-in for the Google Maps Android API's OnMapReadyCallback: told when a stand-in GoogleMap is
// ready to use.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
