/*
 * Runnable that finishes the activity held by the given SafeCenterJsObject.
 */
package com.alnoto.cloudshopping.ui.account;

class FinishActivityRunnable implements Runnable {

	final SafeCenterJsObject jsObject;

	FinishActivityRunnable(SafeCenterJsObject jsObject) {
		this.jsObject = jsObject;
	}

	@Override
	public void run() {
		jsObject.activity.finish();
	}
}
