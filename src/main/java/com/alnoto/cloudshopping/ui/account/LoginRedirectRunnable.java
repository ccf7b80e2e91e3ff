/*
 * Runnable that opens LoginActivity from the SafeCenterJsObject's activity with request code 1.
 * The result comes back to that activity's onActivityResult.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;

import com.alnoto.cloudshopping.ui.login.LoginActivity;

class LoginRedirectRunnable implements Runnable {

	final SafeCenterJsObject jsObject;

	LoginRedirectRunnable(SafeCenterJsObject jsObject) {
		this.jsObject = jsObject;
	}

	@Override
	public void run() {
		final Intent intent = new Intent(jsObject.activity, LoginActivity.class);
		jsObject.activity.startActivityForResult(intent, 1);
	}
}
