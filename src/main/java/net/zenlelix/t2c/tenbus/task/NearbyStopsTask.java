/*
 * Collects stops within 2000 meters of the given location from the full stop list in the database.
 * Each stop with both coordinates gets its measured distance stored on it. At most ten stops are
 * kept, and they are returned in reverse of the order in which they were found.
 */
package net.zenlelix.t2c.tenbus.task;

import android.location.Location;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Stop;

public class NearbyStopsTask extends AsyncTask<Location, Void, ArrayList<Stop>> {

    @Override
    protected ArrayList<Stop> doInBackground(Location... params) {
        Location currentLocation = params[0];
        // The "%" pattern is passed to get every stop. ArrayList.clone is a shallow copy, so the
        // Stop objects are the same ones searchStops returned.
        ArrayList<Stop> output = (ArrayList<Stop>) MainActivity.database.searchStops("%").clone();
        ArrayList<Stop> nearbyStops = new ArrayList<Stop>();
        for (Stop s : output){
            // Stops with an empty coordinate string are skipped. Once ten nearby stops are found,
            // later stops are not measured and keep their old distance, so the result holds the
            // first ten in range in database order, not the nearest ten.
            if((!s.getLongitude().equals("") && !s.getLatitude().equals("")) && nearbyStops.size() < 10){
                Location stopLocation = new Location("Arret");
                // Double.valueOf throws NumberFormatException if a coordinate string is not
                // numeric.
                stopLocation.setLatitude(Double.valueOf(s.getLatitude()));
                stopLocation.setLongitude(Double.valueOf(s.getLongitude()));
                float distance = currentLocation.distanceTo(stopLocation);
	            s.setDistance(distance);
                // distanceTo gives meters, so the cut-off is 2 km.
                if(distance < 2000)
                    nearbyStops.add(s);
            }
        }
        // The result is in reverse searchStops order, not sorted by distance.
        Collections.reverse(nearbyStops);
        return nearbyStops;
    }
}
