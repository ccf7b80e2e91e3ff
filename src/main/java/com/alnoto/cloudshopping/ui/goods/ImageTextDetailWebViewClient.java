/*
 * Ties the WebView page lifecycle to the loading indicator of ImageTextDetailActivity. The
 * indicator is shown when a page starts and hidden when it finishes, and a toast from a string
 * resource appears when loading reports an error.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnoto.cloudshopping.util.AppUtils;

class ImageTextDetailWebViewClient extends WebViewClient {

	final ImageTextDetailActivity activity;

	ImageTextDetailWebViewClient(ImageTextDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideLoading();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showLoading();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The failure toast is shown before the base client handles the error.
		AppUtils.showTextToastOnMainThread(activity, activity.getString(2131361915));
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

}
