/*
 * Overrides only onPageFinished, which defers to the default. The WebView therefore behaves as
 * with a plain WebViewClient and keeps link navigation inside itself.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InfoWebViewClient extends WebViewClient {
	final TrafficInfoFragment owner;

	InfoWebViewClient(TrafficInfoFragment trafficInfoFragment) {
		this.owner = trafficInfoFragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
