/*
 * Turns a tap on an area row into a Handler message with what 27, the area's ID in arg1 and its
 * name in obj.
 */
package com.alnoto.cloudshopping.adapter;

import android.os.Message;
import android.view.View;

import com.alnoto.cloudshopping.object.Area;

class AreaClickListener2 implements View.OnClickListener {

	final AreaAdapter2 adapter;

	int position;

	public AreaClickListener2(AreaAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Skips the tap when the list is empty, since get(position) would throw.
		if (adapter.areas != null && adapter.areas.size() > 0) {
			adapter.notifyDataSetChanged();
			Message msg = new Message();
			msg.what = 27;
			msg.arg1 = adapter.areas.get(position).getAreaID();
			msg.obj = adapter.areas.get(position).getAreaName();
			adapter.handler.sendMessage(msg);
		}
	}
}
