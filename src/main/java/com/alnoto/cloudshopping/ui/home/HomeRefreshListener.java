/*
 * Reloads all home-page data when the user pulls the home list down to refresh.
 */
package com.alnoto.cloudshopping.ui.home;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final HomeActivity activity;

	HomeRefreshListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {	
	   	activity.loadHomeData();
	}
}
