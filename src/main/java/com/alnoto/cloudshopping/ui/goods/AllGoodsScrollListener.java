package com.alnoto.cloudshopping.ui.goods;

import android.view.View;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alnoto.cloudshopping.util.AppLog;

class AllGoodsScrollListener extends com.nostra13.universalimageloader.core.listener.PauseOnScrollListener {
	final AllGoodsActivity allGoodsActivity;

	AllGoodsScrollListener(AllGoodsActivity activity,
			ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		allGoodsActivity = activity;
	}

	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int i = 0;
		View firstChild = listView.getChildAt(0);
		if (firstChild != null)
			i = firstChild.getTop();
		AllGoodsActivity activity = allGoodsActivity;
		// sortFlagA counts onScroll calls. sortFlagC and sortFlagD hold the first position and its
		// top offset saved at the last sample.
		activity.sortFlagA = (1 + activity.sortFlagA);
		// compare with the position sampled last time to get the scroll direction
		if (firstVisibleItem > allGoodsActivity.sortFlagC)
			allGoodsActivity.sortFlagB = 2;
		else if (firstVisibleItem < allGoodsActivity.sortFlagC)
			allGoodsActivity.sortFlagB = 1;
		else if (i > allGoodsActivity.sortFlagD)
			allGoodsActivity.sortFlagB = 1;
		else if (i < allGoodsActivity.sortFlagD)
			allGoodsActivity.sortFlagB = 2;
		else
			allGoodsActivity.sortFlagB = 0;

		// 1 means moving toward the top and shows the bar. 2 means moving toward the end and hides
		// it, but never while row 0 is first visible. Visibility 0 is View.VISIBLE.
		switch (allGoodsActivity.sortFlagB) {
		default:
			break;
		case 1:
			if (allGoodsActivity.filterBar.getVisibility() != 0) {
				allGoodsActivity.showFilterBar();
				AppLog.logDebug("OnScroll", "show");
			}
			break;
		case 2:
			if ((firstVisibleItem > 0)
					&& (allGoodsActivity.filterBar.getVisibility() == 0)) {
				allGoodsActivity.hideFilterBar();
				AppLog.logDebug("OnScroll", "hide");
			}
			break;
		}
		// The baseline is refreshed every fifth call, so direction is measured against a position
		// up to five calls old.
		if (allGoodsActivity.sortFlagA % 5 == 0) {
			allGoodsActivity.sortFlagA = 0;
			allGoodsActivity.sortFlagC = firstVisibleItem;
			allGoodsActivity.sortFlagD = i;
		}
		super.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		// Preloads when scrolling stops within 15 rows of the end, for example at row 85 of 100.
		// Fewer goods must be held than the total in page. A null loadTask ensures only one load
		// runs at a time.
		if ((scrollState == 0)
				&& (listView.getLastVisiblePosition() >= listView
						.getCount() - 15)
				&& (0 + allGoodsActivity.page - allGoodsActivity.goodsList
						.size() > 0) && (allGoodsActivity.loadTask == null)) {
			allGoodsActivity.loadTask = new AllGoodsLoadTask(allGoodsActivity);
			allGoodsActivity.loadTask.execute();
		}
		super.onScrollStateChanged(listView, scrollState);
	}
}
