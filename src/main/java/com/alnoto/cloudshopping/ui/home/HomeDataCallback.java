/*
 * Applies freshly loaded home-page data to HomeActivity's shared lists and then refreshes the
 * screen. Each incoming list is applied only when non-null, so a partial response leaves the other
 * sections as they were. After the lists are updated it reports loaded state 1, refreshes the
 * adapters unless refresh is suspended, clears the loading flag, and finishes any pull-to-refresh
 * gesture.
 */
package com.alnoto.cloudshopping.ui.home;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.object.HomeAnnounce;
import com.alnoto.cloudshopping.object.HomeShaidan;
import com.alnoto.cloudshopping.object.HotGoods;
import com.alnoto.cloudshopping.task.HomePageListener;
import com.alnoto.cloudshopping.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

class HomeDataCallback implements HomePageListener {
	final HomeActivity activity;
	
	HomeDataCallback(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFinish() {
		// The finished task reference is dropped so the activity no longer holds it.
		activity.homePageTask = null;
	}

	@Override
	public void onLoaded(List<Banner> banners, List<Banner> topBanners, List<Banner> bottomBanners, ArrayList<HomeAnnounce> announces, ArrayList<HotGoods> recommend, ArrayList<HomeShaidan> shaidans) {
		int index = 0;
		//找到第一个已揭晓的位置
		for(; index < activity.announces.size(); index++) {
			if(activity.announces.get(index).getCodeState() == 3) {
				break;
			}
		}
		
		//重新设置揭晓即将公布的最近
		if(announces != null && index < 4) {
			int newestCount;
			for(newestCount = 0; newestCount < announces.size(); newestCount++) {
				activity.announces.add(index+newestCount, announces.get(newestCount));
			}
			
			if(activity.announces.size() > newestCount) {
				activity.announces.subList(index + newestCount, activity.announces.size()).clear();
			}
		}
		
		//设置推荐商品
		if(recommend != null) {
			// The existing hotGoods list object is cleared and refilled rather than replaced,
			// while shaidans below is swapped by reference.
			activity.hotGoods.clear();
			for (int i=0; i < recommend.size(); i++) {
				activity.hotGoods.add(recommend.get(i));
			}
		}
		
		//首页晒单
		if(shaidans != null) {
			activity.shaidans = shaidans;
		}
		
		//设置最顶层的广告条
		if(banners != null && banners.size() > 0) {
			activity.banners.clear();
			for (int i=0; i < banners.size(); i++) {
				activity.banners.add(banners.get(i));
			}
			activity.bannerAdapter.notifyDataSetChanged();	
		}
		
		//设置中层和最底层的条幅广告
		if(topBanners != null && bottomBanners != null) {
			activity.adBanners.clear();
			activity.adBanners.addAll(topBanners);
			activity.adBanners.addAll(bottomBanners);
		}
		
		activity.onHomeDataLoaded(1);
		
		// Adapters are refreshed here unless refreshing is suspended.
		if(!activity.refreshSuspended) {
			activity.refreshAdapters();
		}

		activity.loading = false;

		// 设置下拉刷新时间
		if(activity.pullToRefreshListView != null) {
			// The last-updated label gets the current time, and onRefreshComplete ends the
			// pull-to-refresh state.
			activity.pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(activity.getString(R.string.update_last_time) + TimeUtils.currentTime());
            activity.pullToRefreshListView.onRefreshComplete();
		}
	}
}
