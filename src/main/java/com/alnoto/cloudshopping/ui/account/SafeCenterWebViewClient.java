/*
 * WebView client that loads each clicked URL in the same WebView by calling loadUrl itself, then
 * returns the superclass's default decision.
 */
package com.alnoto.cloudshopping.ui.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SafeCenterWebViewClient extends WebViewClient{
	final SafeCenterActivity activity;

	SafeCenterWebViewClient(SafeCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
