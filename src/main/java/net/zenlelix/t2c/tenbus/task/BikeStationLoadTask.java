/*
 * Fetches the bike station list over HTTP on a background thread and turns the JSON body into an
 * ArrayList of BikeStation with Gson. The whole body is read into a string, the client is closed,
 * and then the string is parsed.
 */
package net.zenlelix.t2c.tenbus.task;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.payload.BikeStation;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class BikeStationLoadTask extends AsyncTask<Void, Void, ArrayList<BikeStation>>{

    @Override
    protected ArrayList<BikeStation> doInBackground(Void... params) {
        AndroidHttpClient client = AndroidHttpClient.newInstance("android");
        HttpResponse response;
        HttpGet getRequest = new HttpGet("http://api.example/t2c/cv_station.php");
        String result = null;
        // On an IOException the stack trace is printed and result stays null. Gson's fromJson
        // returns null for a null string, so the task then yields null instead of throwing.
        try {
            response = client.execute(getRequest);
            HttpEntity httpEntity = response.getEntity();
            result = EntityUtils.toString(httpEntity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        // The type token keeps the list's element type, which a plain ArrayList.class would lose
        // to erasure.
        Type collectionType = new BikeStationListTypeToken(this).getType();
        // The client is closed only after EntityUtils has read the whole body, because the entity
        // stream depends on the open connection.
        client.close();
        return gson.fromJson(result, collectionType);
    }
}
