/*
 * Shows a mobile traffic-news page in a WebView. onCreateView configures the WebView with zoom
 * controls, JavaScript and a fixed user agent before loading the page.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;

import net.zenlelix.t2c.R;

/**
 * Fragment showing traffic info from t2c.fr
 *  
 */
public class TrafficInfoFragment extends Fragment {

	private View rootView;
	private WebView webView;

	/*
	 * (non-Javadoc)
	 * 
	 * @see Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.infotrafic_fragment, container, false);

		// WebView
		webView = (WebView) rootView.findViewById(R.id.fragmentNewsInfoTraficWebView);
		webView.getSettings().setBuiltInZoomControls(true);
		// JavaScript may run, but it cannot open windows without a user gesture.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
		// Every request carries an old iPhone Safari user agent, so the site sees a mobile
		// browser.
		webView.getSettings().setUserAgentString(
            "Mozilla/5.0 (iPhone; U; CPU iPhone OS 3_0 like Mac OS X; en-us) "
          + "AppleWebKit/528.18 (KHTML, like Gecko) Version/4.0 "
          + "Mobile/7A341 Safari/528.16");
		// With a WebViewClient set, links load inside this WebView instead of in an external
		// browser.
		webView.setWebViewClient(new InfoWebViewClient(this));		
		webView.loadUrl("http://m.t2c.fr/mobile/actualite-infos-trafic");
            
		return rootView;
	}
}
