/*
 * Shows a list of Area entries as rows with a name and a check mark, and highlights the entries
 * whose select flag is set. Each row view is inflated once and reused through an AreaViewHolder
 * kept as its tag. Every bind attaches a new AreaClickListener for that position. The listener
 * rewrites the select flags across the adapter's list and reports the pick to the handler passed
 * in here. The list is kept by reference, so the caller's Area objects see the new flags.
 */
package com.alnoto.cloudshopping.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {
	Handler handler;
	List<Area> areas;

	/**
	 * A null list is replaced by an empty one, so getCount and the click listener can read the
	 * list without null checks.
	 */
	public AreaAdapter(List<Area> areas, Handler handler) {
		this.handler = handler;
		if (areas != null) {
			this.areas = areas;
		} else {
			this.areas = new ArrayList<Area>();
		}
	}

	@Override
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
		if (0 == areas.size()) {
			return null;
		}

		// Only a freshly inflated row gets a holder; a recycled row already carries one in its
		// tag.
		if (convertView == null) {
			AreaViewHolder holder = new AreaViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.text_area_name);
			holder.checkMark = (ImageView) convertView.findViewById(R.id.image_indicator);
			convertView.setTag(holder);
		}

		AreaViewHolder holder = (AreaViewHolder) convertView.getTag();
		Area area = areas.get(position);
		holder.nameText.setText(area.getAreaName());
		// Both branches set visibility and colour, so a recycled row never keeps the previous
		// entry's highlight.
		if (area.isSelect()) {

			holder.checkMark.setVisibility(View.VISIBLE);
			holder.nameText.setTextColor(parent.getContext().getResources().getColor(R.color.red_orange));
		} else {
			holder.checkMark.setVisibility(View.INVISIBLE);
			holder.nameText.setTextColor(parent.getContext().getResources().getColor(R.color.gray_dark));
		}

		// The listener is replaced on every bind, so a reused row reports its current position,
		// not the one it was first built for.
		convertView.setOnClickListener(new AreaClickListener(this, position));

		return convertView;
	}

}
