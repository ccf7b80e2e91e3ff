package com.alnoto.cloudshopping.ui.huodong;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnoto.cloudshopping.util.AppLog;

class HdWebViewClient extends WebViewClient
{
  final HdWebActivity activity;

  HdWebViewClient(HdWebActivity paramHdWebActivity)
  {
    this.activity = paramHdWebActivity;
  }

  @Override
  @JavascriptInterface
  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    AppLog.logError("reload", paramString);
    boolean bool = false;
    if ((!paramString.startsWith("http://")) && (!paramString.startsWith("https://")) && (!paramString.startsWith("javascript:")))
      bool = false;
    else {
      paramWebView.loadUrl(paramString);
      bool = true;
    }
    return bool;
  }
}
