/*
 * StopsLoadTask uses this to sort stops by getDistance. Float.compare places NaN after every
 * number and -0.0 before 0.0, so the order is total.
 */
package net.zenlelix.t2c.tenbus.fragments;

import java.util.Comparator;

import net.zenlelix.t2c.tenbus.model.Stop;

class StopDistanceComparator implements Comparator<Stop> {
      final StopsLoadTask task;

      StopDistanceComparator(StopsLoadTask stopsLoadTask) {
        task = stopsLoadTask;
     }
@Override
   public int compare(Stop stop, Stop other) {
        // Orders by ascending distance.
        return Float.compare(stop.getDistance(), other.getDistance());
   }
}
