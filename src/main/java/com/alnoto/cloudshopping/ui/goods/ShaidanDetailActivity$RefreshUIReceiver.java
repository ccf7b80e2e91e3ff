/*
 * Relays broadcasts that carry a new reply to ShaidanDetailActivity. The reply comes as the
 * serializable comment extra and is added only when it is a PostReply; other payloads are ignored.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnoto.cloudshopping.object.PostReply;

import java.io.Serializable;

public class ShaidanDetailActivity$RefreshUIReceiver extends BroadcastReceiver {
	final ShaidanDetailActivity activity;

	public ShaidanDetailActivity$RefreshUIReceiver(ShaidanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			Serializable ser = intent.getSerializableExtra("comment");
			if (ser instanceof PostReply) {
				activity.addReply((PostReply) ser);
			}
		}
	}

}
