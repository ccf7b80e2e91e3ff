/*
 * Supplies one title view per Sort, sized so the titles share the screen width. Up to three sorts
 * split it evenly, and with more sorts each title takes a quarter. Views come from an inflated
 * layout and names straight from the sorts list.
 */
package com.alnoto.cloudshopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Sort;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ViewLayoutUtils;

import java.util.List;

public class SortAdapter2 extends BaseAdapter{

	private Context context;
	private List<Sort> sorts;
	
	public SortAdapter2(Context context, List<Sort> sorts){
		this.context = context;
		this.sorts = sorts;
	}
	
	@Override
	public int getCount() {
		return sorts.size();
	}

	@Override
	public Object getItem(int position) {
		return sorts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View cacheView, ViewGroup root) {
		View titleView = cacheView;
		// Inflation happens only without a cached view, and item_title is looked up on every call
		// since no holder is kept.
		if (titleView == null) {
			titleView = LayoutInflater.from(context).inflate(
					2130903179, root, false);
		}

		TextView title = (TextView) titleView.findViewById(R.id.item_title);
		// A position past the end shows the last sort's name instead of throwing.
		title.setText(position < sorts.size() ? sorts.get(position).getSortName() : sorts.get(sorts.size() - 1).getSortName());
		// The context is cast to Activity for the display metrics. E.g. on a 1080 px screen, 3
		// sorts give 360 px each and 5 sorts give 1080 / 4 = 270 px, so about four fit.
		if(getCount() <=3){
        	ViewLayoutUtils.setViewSize(title, (int) (AppUtils.getDisplayMetrics2((Activity) context).widthPixels/getCount()), (int)title.getLayoutParams().height);
        }else{
        	ViewLayoutUtils.setViewSize(title, (int) (AppUtils.getDisplayMetrics2((Activity) context).widthPixels/4), (int)title.getLayoutParams().height);
        }
		
		return titleView;
	}
}
