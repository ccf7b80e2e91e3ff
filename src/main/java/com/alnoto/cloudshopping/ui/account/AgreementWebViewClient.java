/*
 * Keeps an agreement screen's content and empty view in step with WebView load callbacks, which
 * all read or write the activity's shouldLoad flag. Each page start shows a toast. An error hides
 * the content and shows the retry state. A finish reveals the content only if no error came first.
 */
package com.alnoto.cloudshopping.ui.account;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
	
	final AgreementActivity activity;
	
	AgreementWebViewClient(final AgreementActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.shouldLoad) {
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
		// The flag is reset after the check, so a reload that follows an error can show the
		// content again.
		activity.shouldLoad = true;
		activity.hideLoading();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showToast(activity.getResources().getString(
				2131361815));
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.shouldLoad = false;
		activity.scrollView.setVisibility(View.GONE);
		activity.emptyView.showRetryState();
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
