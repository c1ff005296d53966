// Stand-in for Fabric's entry point: starts no kit and sends nothing; it only logs.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "not started (stand-in): " + kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
