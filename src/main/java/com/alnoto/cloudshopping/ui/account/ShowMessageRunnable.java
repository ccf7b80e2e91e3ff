/*
 * Runnable that shows the given message through the SafeCenterJsObject's activity, then finishes
 * that activity.
 */
package com.alnoto.cloudshopping.ui.account;

class ShowMessageRunnable implements Runnable {

	final SafeCenterJsObject jsObject;
	private final String message;

	ShowMessageRunnable(SafeCenterJsObject jsObject, String message) {
		this.jsObject = jsObject;
		this.message = message;
	}

	@Override
	public void run() {
		jsObject.activity.showMessage(message);
		jsObject.activity.finish();
	}
}
