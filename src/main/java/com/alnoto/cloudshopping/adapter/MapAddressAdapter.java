/*
 * Feeds a list widget with MapInitData rows, each shown as one line of text: the address name when
 * it is non-null and non-empty, otherwise the goods name key.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MapInitData;

import java.util.List;

public class MapAddressAdapter extends BaseAdapter{
	private Context context;
	private List<MapInitData> items;
	
	public MapAddressAdapter(Context context,List<MapInitData> items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null){
			// The inflated view is cast straight to TextView below, so activity_map_address_item
			// must have a TextView as its root.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_map_address_item, null);
		}
		// A null entry skips binding, so the row keeps whatever text its view already had.
		MapInitData data = items.get(position);
		//数据以及视图绑定
		if (data != null) {
			if (data.getAddressName() != null && !data.getAddressName().equals("")) {
				((TextView)convertView).setText(data.getAddressName());
			} else {
				((TextView)convertView).setText(data.getGoodNameKey());
			}
		}
		return convertView;
	}
}
