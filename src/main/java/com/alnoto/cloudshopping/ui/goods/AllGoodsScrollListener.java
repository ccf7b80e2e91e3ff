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
		// scrollDistance counts onScroll calls. lastFirstVisibleItem and lastTopOffset hold the first
		// position and its top offset saved at the last sample.
		activity.scrollDistance = (1 + activity.scrollDistance);
		// compare with the position sampled last time to get the scroll direction
		if (firstVisibleItem > allGoodsActivity.lastFirstVisibleItem)
			allGoodsActivity.scrollDirection = 2;
		else if (firstVisibleItem < allGoodsActivity.lastFirstVisibleItem)
			allGoodsActivity.scrollDirection = 1;
		else if (i > allGoodsActivity.lastTopOffset)
			allGoodsActivity.scrollDirection = 1;
		else if (i < allGoodsActivity.lastTopOffset)
			allGoodsActivity.scrollDirection = 2;
		else
			allGoodsActivity.scrollDirection = 0;

		// 1 means moving toward the top and shows the bar. 2 means moving toward the end and hides
		// it, but never while row 0 is first visible. Visibility 0 is View.VISIBLE.
		switch (allGoodsActivity.scrollDirection) {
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
		if (allGoodsActivity.scrollDistance % 5 == 0) {
			allGoodsActivity.scrollDistance = 0;
			allGoodsActivity.lastFirstVisibleItem = firstVisibleItem;
			allGoodsActivity.lastTopOffset = i;
		}
		super.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		// Preloads when scrolling stops within 15 rows of the end, for example at row 85 of 100.
		// Fewer goods must be held than the total in page. A null loader ensures only one load
		// runs at a time.
		if ((scrollState == 0)
				&& (listView.getLastVisiblePosition() >= listView
						.getCount() - 15)
				&& (0 + allGoodsActivity.page - allGoodsActivity.goodsList
						.size() > 0) && (allGoodsActivity.loader == null)) {
			allGoodsActivity.loader = new AllGoodsLoadTask(allGoodsActivity);
			allGoodsActivity.loader.execute();
		}
		super.onScrollStateChanged(listView, scrollState);
	}
}
