/*
 * Runs a stop search in the background and returns a shallow copy of the list the database gives
 * back.
 */
package net.zenlelix.t2c.tenbus.task;

import android.os.AsyncTask;

import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Stop;

public class StopSearchTask extends AsyncTask<String, Void, ArrayList<Stop>> {

    @Override
    protected ArrayList<Stop> doInBackground(String... params) {
        // The query in params[0] is wrapped in percent signs on both sides before it reaches
        // searchStops.
        ArrayList<Stop> aList = (ArrayList<Stop>) MainActivity.database.searchStops("%"+params[0]+"%").clone();
        return aList;
    }
}
