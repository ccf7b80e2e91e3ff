/*
 * Handles messages posted to MainTabActivity.handler: what 12 refreshes the cart badge, and all
 * others are ignored.
 */
package com.alnoto.cloudshopping.ui;

import android.os.Handler;
import android.os.Message;

class MainTabHandlerCallback implements Handler.Callback {

	final MainTabActivity activity;
	
	MainTabHandlerCallback(MainTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
        case 12: // refresh the cart badge
        	activity.updateCartBadge();
        	break;
        default:
        	break;
		}
		// Returning false lets Handler also pass the message to its own handleMessage.
		return false;
	}

}
