/*
 * Loads the fragment's url into its web view, both read at run time.
 */
package com.alnoto.cloudshopping.ui.account.order;

class LoadUrlRunnable implements Runnable {

	final AttrDescribeFragment fragment;

	LoadUrlRunnable(AttrDescribeFragment f) {
		this.fragment = f;
	}

	@Override
	public void run() {
		fragment.webView.loadUrl(fragment.url);
	}
}
