/*
 * Bridge the safe-center page calls as "cloudshopping": runOnOpenIntent turns request types 1–3
 * into runnables posted to the UI thread, because JavaScript calls arrive off it; only type 3 uses
 * params.
 */
package com.alnoto.cloudshopping.ui.account;

import android.webkit.JavascriptInterface;

class SafeCenterJsObject {

	final SafeCenterActivity activity;

	SafeCenterJsObject(SafeCenterActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void runOnOpenIntent(int requestType, String params) {
		switch (requestType) {
		case 1:
			activity.runOnUiThread(new LoginRedirectRunnable(this));
			break;
		case 2:
			activity.runOnUiThread(new FinishActivityRunnable(this));
			break;
		case 3:
			activity.runOnUiThread(new ShowMessageRunnable(this, params));
			break;
		default:
			break;
		}

	}

}
