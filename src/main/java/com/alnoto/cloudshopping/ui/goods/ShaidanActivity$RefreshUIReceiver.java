/*
 * Relays post-update broadcasts to ShaidanActivity. When both the postID and type extras are
 * present and non-negative, it asks the activity to add one hit or one reply to that post.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShaidanActivity$RefreshUIReceiver extends BroadcastReceiver {
	final ShaidanActivity activity;

	public ShaidanActivity$RefreshUIReceiver(ShaidanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// A missing extra reads as -1, which the check below rejects.
			int postID = intent.getIntExtra("postID", -1);
			int type = intent.getIntExtra("type", -1);
			if (postID > -1 && type > -1) {
				activity.updatePostStat(postID, type);
			}
		}
	}

}
