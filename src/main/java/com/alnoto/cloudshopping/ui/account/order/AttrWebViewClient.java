/*
 * Passes page events from the web view of AttrDescribeFragment back to that fragment: a page start
 * slides its body in, a page finish slides it out, and a load error shows a long toast.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;

class AttrWebViewClient extends WebViewClient {
	final AttrDescribeFragment fragment;

	AttrWebViewClient(AttrDescribeFragment f) {
		this.fragment = f;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		fragment.dismissAllDialogs();

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		fragment.showLoadingDialog();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The toast needs an attached activity and resources, so it is skipped once the fragment
		// has detached.
		if (fragment.getActivity() != null) {
			AppUtils.showLongToast(
					fragment.getActivity(),
					fragment.getString(R.string.huodong_webview_load_error));
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	@JavascriptInterface
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// http, https and javascript: URLs are loaded into this same view and reported as handled;
		// any other scheme returns false and is left to the WebView.
		boolean ret = false;
		
		if((url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:"))){
			view.loadUrl(url);
			ret = true;
		}

		return ret;
	}
}
