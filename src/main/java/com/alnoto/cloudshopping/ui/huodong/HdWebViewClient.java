/*
 * Keeps http, https and javascript: urls inside the WebView by loading them there and returning
 * true. Any other scheme returns false, and every url is first logged through AppLog.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnoto.cloudshopping.util.AppLog;

class HdWebViewClient extends WebViewClient
{
  final HdWebActivity activity;

  HdWebViewClient(HdWebActivity activity)
  {
    this.activity = activity;
  }

  @Override
  @JavascriptInterface
  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    AppLog.logError("reload", url);
    boolean handled = false;
    if ((!url.startsWith("http://")) && (!url.startsWith("https://")) && (!url.startsWith("javascript:")))
      handled = false;
    else {
      view.loadUrl(url);
      handled = true;
    }
    return handled;
  }
}
