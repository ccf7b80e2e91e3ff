/*
 * A WebView that hides its horizontal scroll bar and turns off overscroll when it is created, so
 * only vertical scrolling shows.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 图文详情：the WebView of the goods picture-and-text page. The page itself is set up by
 * ImageTextDetailActivity; this view only keeps the long page scrolling vertically, without the
 * horizontal scroll bar or the overscroll glow.
 */
public class ImageTextWebView extends WebView {

	public ImageTextWebView(Context context) {
		this(context, null);
	}

	public ImageTextWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}
}
