package net.zenlelix.t2c.tenbus.fragments;

import java.util.Comparator;

import net.zenlelix.t2c.tenbus.model.Stop;

class StopDistanceComparator implements Comparator<Stop> {
      final StopsLoadTask task;

      StopDistanceComparator(StopsLoadTask stopsloadtask) {
        task = stopsloadtask;
     }
@Override
   public int compare(Stop stop, Stop stop1) {
        // Orders by ascending distance. The difference is truncated, so 120.7 - 80.2 = 40.5 gives
        // 40.
        return (int)(stop.getDistance() - stop1.getDistance());
   }
}
