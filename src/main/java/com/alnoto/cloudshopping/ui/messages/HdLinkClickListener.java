/*
 * Opens a message's link in HdWebActivity when the row is clicked, using the activity held by the
 * SystemMessageAdapter.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.huodong.HdWebActivity;

class HdLinkClickListener implements View.OnClickListener {

	final SystemMessageAdapter adapter;

	private int type;
	private String url;

	public HdLinkClickListener(SystemMessageAdapter systemMessageAdapter, int msgType, String msgUrl) {
		adapter = systemMessageAdapter;
		type = msgType;
		url = msgUrl;
	}

	@Override
	public void onClick(View v) {
		// Only message types 0 and 2 open a link; other types ignore the click.
		switch (type) {
		case 0:
		case 2:
			// A null or blank address does nothing.
			if (url != null && !url.equals("")) {

	        	Intent intent = new Intent(adapter.activity, HdWebActivity.class);
	        	intent.putExtra("url", url);
	        	adapter.activity.startActivity(intent);
			}
			break;

		default:
			break;
		}
	}

}
