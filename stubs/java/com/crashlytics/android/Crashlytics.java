// Stand-in for Crashlytics: reports nothing; it only logs.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public Crashlytics() {
    }

    /** Logs that an address was given, not the address itself. */
    public static void setUserEmail(String email) {
        Log.i("Crashlytics", "user email not sent (stand-in)");
    }
}
