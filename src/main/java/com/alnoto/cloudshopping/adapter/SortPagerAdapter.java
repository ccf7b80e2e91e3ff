/*
 * Feeds an indicator pager in which each Sort becomes one SearchResultFragment page and one tab
 * title view. getItem builds a new fragment on each call, passing the shared
 * GoodsSelectionCallback and putting the sort's ID in its arguments under data_result. getView
 * sizes titles so up to three tabs split the screen width and more tabs each take a quarter.
 */
package com.alnoto.cloudshopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.callback.GoodsSelectionCallback;
import com.alnoto.cloudshopping.object.Sort;
import com.alnoto.cloudshopping.ui.nearly.SearchResultFragment;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ViewLayoutUtils;
import com.alnoto.view.indicator.IndicatorPagerAdapter;

import java.util.List;

public class SortPagerAdapter extends IndicatorPagerAdapter{

	private GoodsSelectionCallback callback;
	private Context context;
	private List<Sort> sorts;
	
	public SortPagerAdapter(Context context, GoodsSelectionCallback callback, 
			List<Sort> sorts, FragmentManager fm){
		super(fm);
		
		this.callback = callback;
		this.context = context;
		this.sorts = sorts;
	}
	
	@Override
	public int getCount() {
		return sorts.size();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		SearchResultFragment resultFragment = new SearchResultFragment(callback);
		Bundle bundle = new Bundle();
		// get throws if the position is outside sorts.
		bundle.putInt("data_result", sorts.get(position).getSortID());
		resultFragment.setArguments(bundle);
		fragment = resultFragment;
		
		return fragment;
	}

	@Override
	public View getView(int position, View cacheView, ViewGroup root) {
		View titleView = cacheView;
		// Inflation happens only without a cached view, and the title lookup repeats on every
		// call.
		if (titleView == null) {
			titleView = LayoutInflater.from(context).inflate(
					2130903232, root, false);
		}

		TextView title = (TextView) titleView.findViewById(R.id.item_title);
		// A past-the-end position falls back to the last sort's title.
		title.setText(position < sorts.size() ? sorts.get(position).getSortName() : sorts.get(sorts.size() - 1).getSortName());
		// The context must be an Activity for the cast. E.g. on a 720 px screen, 2 sorts give 360
		// px tabs and 6 sorts give 180 px tabs.
		if(getCount() <=3){
        	ViewLayoutUtils.setViewSize(title, (int) (AppUtils.getDisplayMetrics2((Activity) context).widthPixels/getCount()), (int)title.getLayoutParams().height);
        }else{
        	ViewLayoutUtils.setViewSize(title, (int) (AppUtils.getDisplayMetrics2((Activity) context).widthPixels/4), (int)title.getLayoutParams().height);
        }
		
		return titleView;
	}
}
