/*
 * Shows the network plan, an HTML page bundled in the app's assets, in a WebView with the built-in
 * pinch zoom controls turned on.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;

import net.zenlelix.t2c.R;

public class PlanFragment extends Fragment {
    private View rootView;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(
                R.layout.plant2c_fragment, container, false);

        webView = (WebView) rootView.findViewById(R.id.fragmentPlanT2CWebView);

        webView.getSettings().setBuiltInZoomControls(true);
        // Starts the view zoomed out (the FAR density) so that more of the plan fits on the
        // screen.
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.loadUrl("file:///android_asset/plan.html");

        return rootView;
    }
}
