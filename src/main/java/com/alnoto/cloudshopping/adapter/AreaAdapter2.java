/*
 * Lists Area entries as one-line text rows and reports a tapped row to a Handler supplied by the
 * owner. getView fills a new or recycled row through an AreaViewHolder2. It then attaches a fresh
 * AreaClickListener2 holding the row's position, which reads the adapter's package-visible areas
 * list and handler when clicked.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.object.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter2 extends BaseAdapter{

	private Context context;
	Handler handler;
	List<Area> areas;

	public AreaAdapter2(Context context, List<Area> areas, Handler h) {
		super();
		this.context = context;
		handler = h;
		// A null list is replaced by an empty ArrayList, so areas is non-null once the constructor
		// returns.
		if (areas != null) {
			this.areas = areas;
		} else {
			this.areas = new ArrayList<Area>();
		}
	}

	public int getCount() {
		return areas == null ? 0 : areas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaViewHolder2 viewHolder = null;
		if (areas.size() == 0) {
			convertView = null;
		} else {
			if (convertView == null) {
				viewHolder = new AreaViewHolder2(this);
				convertView = LayoutInflater.from(context).inflate(2130903226, null);
				viewHolder.name = (TextView) convertView.findViewById(2131297235);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AreaViewHolder2) convertView.getTag();
			}

			Area area = areas.get(position);
			viewHolder.name.setText(area.getAreaName());

			// A new listener is set on every bind because a recycled row now shows a different
			// position, and the old listener would still report the earlier row.
			convertView.setOnClickListener(new AreaClickListener2(this, position));
		}
		return convertView;
	}
}
