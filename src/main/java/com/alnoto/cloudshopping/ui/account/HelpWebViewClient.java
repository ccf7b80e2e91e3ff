/*
 * Drives the help center's loading and retry states from WebView page events. A page start shows a
 * wait toast. A page finish hides loading and, if firstLoad was already true, shows the content
 * and hides the empty view. An error clears firstLoad, hides the content and shows the retry
 * state.
 */
package com.alnoto.cloudshopping.ui.account;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnoto.cloudshopping.R;

class HelpWebViewClient extends WebViewClient {
    final HelpCenterActivity activity;

    HelpWebViewClient(HelpCenterActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.firstLoad) {

            activity.scrollView.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.GONE);

        }

        // A finish event that follows an error sees firstLoad as false and keeps the retry view;
        // setting it true here lets the next successful load reveal the content.
        activity.firstLoad = true;
        activity.hideLoading();



        super.onPageFinished(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showToast(activity.getResources().getString(R.string.wait));

        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        activity.firstLoad = false;
        activity.scrollView.setVisibility(View.GONE);
        activity.emptyView.showRetryState();

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

}
