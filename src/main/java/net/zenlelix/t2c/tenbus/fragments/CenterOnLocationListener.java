/*
 * Moves the map camera to the user's first location fix at zoom 16 and ignores every later fix,
 * using the centeredCount counter kept on MapFragment.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.location.Location;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.LatLng;

/**
 * Make sure we only center on user's location once
 *
 */
class CenterOnLocationListener implements GoogleMap.OnMyLocationChangeListener {

    final MapFragment owner;

    CenterOnLocationListener(MapFragment mf) {
    	super();
        this.owner = mf;
    }

    /*
     * (non-Javadoc)
     * @see GoogleMap.OnMyLocationChangeListener#onMyLocationChange(android.location.Location)
     */
    @Override
    public void onMyLocationChange(Location loc) {

        // Example: the first fix sees 0, centers the map and sets the count to 1; later fixes see
        // 1 and do nothing. A new MapFragment starts again at 0.
        if(owner.centeredCount < 1) {
            owner.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 16));
            owner.centeredCount++;
        }
    }

}
