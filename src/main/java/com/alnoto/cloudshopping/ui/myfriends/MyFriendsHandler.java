/*
 * Runs friends-screen actions posted as messages: 257 loads the friends, 258 shows loading and 259
 * hides it. Any other code is ignored.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.os.Handler;
import android.os.Message;

class MyFriendsHandler extends Handler {
	final MyFriendsActivity activity;

	MyFriendsHandler(MyFriendsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage (Message msg){
		switch (msg.what) {
		case 257:
			this.activity.loadFriends();
			break;
		case 258:
			this.activity.showLoading();
			break;
		case 259:
			this.activity.hideLoading();
			break;
		}
		super.handleMessage(msg);
	}
}
