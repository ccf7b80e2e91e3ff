/*
 * Handles a tap on an area row. It marks only the tapped position as selected in the adapter's
 * list, clears every other entry and redraws the list. If a handler was given, it then sends a
 * message with what 27, the area ID in arg1 and the area name in obj.
 */
package com.alnoto.cloudshopping.adapter;

import android.os.Message;
import android.view.View;

import com.alnoto.cloudshopping.object.Area;

class AreaClickListener implements View.OnClickListener {
	final AreaAdapter adapter;
	int position;

	public AreaClickListener(AreaAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (adapter.areas != null && adapter.areas.size() > 0) {
			for (int i = 0; i < adapter.areas.size(); i++) {
				if (i == position) {
					adapter.areas.get(i).setSelect(true);
				} else {
					adapter.areas.get(i).setSelect(false);
				}
			}

			// Redraws every row so the check marks and colours match the flags just set.
			adapter.notifyDataSetChanged();

			if (adapter.handler != null) {
				Message msg = new Message();
				msg.what = 27;
				msg.arg1 = adapter.areas.get(position).getAreaID();
				msg.obj = adapter.areas.get(position).getAreaName();
				adapter.handler.sendMessage(msg);
			}

		}

	}

}
