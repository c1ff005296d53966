// Stand-in for the Google Maps Android API's StreetViewPanoramaView: shows a plain label of the
// panorama position once set, no imagery. The lifecycle calls have nothing to do.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class StreetViewPanoramaView extends FrameLayout {
    private final StreetViewPanorama panorama;

    public StreetViewPanoramaView(Context context) {
        this(context, null);
    }

    public StreetViewPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        panorama = new StreetViewPanorama(label);
    }

    /** Calls back on the main looper, after the current work. */
    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onStreetViewPanoramaReady(panorama));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
