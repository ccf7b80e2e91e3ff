/*
 * Keeps http, https and javascript: links inside the same web view by loading them itself, after
 * logging each requested URL.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnoto.cloudshopping.util.AppLog;

class WebPayWebViewClient extends WebViewClient {

  final WebPayActivity activity;

  WebPayWebViewClient(WebPayActivity activity) {
    this.activity = activity;
  }

  @Override
  @JavascriptInterface
  public boolean shouldOverrideUrlLoading(WebView view, String url) {

    AppLog.logError("reload", url);
    boolean overrideUrlLoading = false;

    if (url.startsWith("http://") || url.startsWith("https://")) {

      view.loadUrl(url);

      overrideUrlLoading = true;
    }

    if (url.startsWith("javascript:")) {

      view.loadUrl(url);

      overrideUrlLoading = true;
    }

    // Returning true reports the load as handled; any other scheme returns false, and the WebView
    // handles it itself.
    return overrideUrlLoading;
  }
}
