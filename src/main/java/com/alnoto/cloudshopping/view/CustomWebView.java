/*
 * A WebView that applies one set of settings in both constructors, before any page is loaded.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 应用内网页：a WebView set up once for the app's own pages (pay, activity, safety centre, goods
 * attributes), with JavaScript and DOM storage on, since those pages call back into the app
 * through their JavaScript objects.
 */
public class CustomWebView extends WebView {

	public CustomWebView(Context context) {
		super(context);
		initSettings();
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSettings();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initSettings() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		// Wide viewport with overview mode lets a page's viewport tag set its width, and zooms out
		// so the page fits the view's width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		setHorizontalScrollBarEnabled(false);
	}
}
