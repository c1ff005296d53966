package net.zenlelix.t2c.tenbus.fragments;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Make sure we only center on user's location once
 *
 */
class CenterOnLocationListener implements com.google.android.gms.maps.c_2.g_2 {

    final MapFragment owner;

    CenterOnLocationListener(MapFragment mf) {
    	super();
        this.owner = mf;
    }

    /*
     * (non-Javadoc)
     * @see com.google.android.gms.maps.c_2.g_2#a(android.location.Location)
     */
    @Override
    public void a(Location loc) {

        // The counter lets only the first location update reach the map call, at zoom 16; later
        // updates leave the view alone.
        if(owner.centeredCount < 1) {
            owner.map.a(com.google.android.gms.maps.b_2.a(new LatLng(loc.getLatitude(), loc.getLongitude()), 16));
            owner.centeredCount++;
        }
    }

}
