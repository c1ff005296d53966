package net.zenlelix.t2c.tenbus.fragments;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.MainActivity;

/**
 * Handles the next-passage response for PassageFragment. Every view update is posted with
 * runOnUiThread.
 */
class NextBusCallback implements c.c.a.f_2 {
    final PassageFragment fragment;
    final c.b.b.o gson;
    final boolean showMap;

    NextBusCallback(PassageFragment passagefragment, c.b.b.o o1, boolean flag) {
        gson = o1;
        showMap = flag;
        fragment = passagefragment;
    }

    @Override
    public void a(c.c.a.u request, IOException ioexception) {
        MainActivity.activity.runOnUiThread(new ConnectionFailedRunnable(this));
    }

    @Override
    public void a(c.c.a.x response) {
        if(response.h()) {
            Type type = (new BusTimeListToken(this)).b();
            final ArrayList newLines = (ArrayList)gson.a(response.a().m(), type);
            // Runnables posted this way run in the order posted, so the ones below see whatever
            // StoreLinesRunnable did with newLines.
            MainActivity.activity.runOnUiThread(new StoreLinesRunnable(this, newLines));
            // showMap is false on the first load, which builds the rows. Later loads take the
            // refresh path instead.
            if(showMap){
            	MainActivity.activity.runOnUiThread(new RefreshLinesRunnable(this));
            	MainActivity.activity.runOnUiThread(new HeadTextRunnable(this));
            }else
            	MainActivity.activity.runOnUiThread(new LineListRunnable(this));
        } else {
            d.a.a.a.a.c_2.a(MainActivity.activity, "Impossible de se connecter au serveur", d.a.a.a.a.f_2.a);
        }
    }
}
