/*
 * Fetches version information over HTTP on a background thread and parses the JSON body into a
 * single ScheduleInfo with Gson. The String parameters passed to execute are not read.
 */
package net.zenlelix.t2c.tenbus.task;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import net.zenlelix.t2c.tenbus.payload.ScheduleInfo;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class VersionLoadTask extends AsyncTask<String, Void, ScheduleInfo>{

    @Override
    protected ScheduleInfo doInBackground(String... params) {
        AndroidHttpClient client = AndroidHttpClient.newInstance("android");
        HttpResponse response;
        HttpGet getRequest = new HttpGet("http://api.example/t2c/version");
        String result = null;
        // On an IOException, result stays null and fromJson returns null, so the task's result is
        // null instead of an exception.
        try {
            response = client.execute(getRequest);
            HttpEntity httpEntity = response.getEntity();
            result = EntityUtils.toString(httpEntity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Gson gson = new Gson();
        Type collectionType = new VersionTypeToken(this).getType();
        // Closed after the body string is fully read, because the entity depends on the open
        // client.
        client.close();
        return gson.fromJson(result, collectionType);
    }
}
