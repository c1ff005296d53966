package net.zenlelix.t2c.tenbus.fragments;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.MainActivity;

/**
 * Handles the next-passage response for PassageFragment. Every view update is posted with
 * runOnUiThread.
 */
class NextBusCallback implements Callback {
    final PassageFragment fragment;
    final Gson gson;
    final boolean refresh;

    NextBusCallback(PassageFragment passageFragment, Gson parser, boolean isRefresh) {
        gson = parser;
        refresh = isRefresh;
        fragment = passageFragment;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        MainActivity.activity.runOnUiThread(new PassageNetworkErrorRunnable(this));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if(response.isSuccessful()) {
            Type type = (new PassageBusTimeListTypeToken(this)).getType();
            final ArrayList newLines = gson.fromJson(response.body().string(), type);
            // Runnables posted this way run in the order posted, so the ones below see whatever
            // ListUpdateRunnable did with newLines. They are posted together, so the first load's
            // and onResume's, answered at once, don't interleave and add the rows twice.
            synchronized (fragment) {
                MainActivity.activity.runOnUiThread(new ListUpdateRunnable(this, newLines));
                // refresh is false on the first load, which builds the rows. Later loads take the
                // refresh path instead.
                if(refresh){
                	MainActivity.activity.runOnUiThread(new LineListRunnable(this));
                	MainActivity.activity.runOnUiThread(new HeadTextRunnable(this));
                }else
                	MainActivity.activity.runOnUiThread(new LineListRunnable(this));
            }
        } else {
            response.body().close();
            MainActivity.activity.runOnUiThread(() -> Crouton.showText(MainActivity.activity, "Impossible de se connecter au serveur", Style.ALERT));
        }
    }
}
