package net.zenlelix.t2c.tenbus.model;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import net.zenlelix.t2c.tenbus.MainActivity;

/**
 * Class used to manage the markers on the map
 */
public class StopRenderer extends DefaultClusterRenderer<Stop> {
    public StopRenderer(Context context, GoogleMap map, ClusterManager<Stop> clusterManager) {
        super(context, map, clusterManager);
    }
    /**
     * Runs after the default rendering, once the marker exists, and stores the stop id in
     * MainActivity.markerStopIds.
     */
    @Override
    protected void onClusterItemRendered(Stop item, Marker marker ) {
        super.onClusterItemRendered(item, marker);
        MainActivity.markerStopIds.put(marker.getId(), item.getId());
    }

    @Override
    protected void onBeforeClusterItemRendered(Stop item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item,markerOptions);
        markerOptions.title(item.getName());

    }
}
