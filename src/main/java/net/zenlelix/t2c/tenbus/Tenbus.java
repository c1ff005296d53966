/*
 * Application subclass whose onCreate only runs the default startup.
 */
package net.zenlelix.t2c.tenbus;

import android.app.Application;

public class Tenbus extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
