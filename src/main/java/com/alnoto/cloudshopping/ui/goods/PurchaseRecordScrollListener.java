/*
 * Adds paging to the image loader's pause-on-scroll listener for the purchase record list,
 * starting a PurchaseRecordLoadTask when the list settles on its last row. To avoid overlapping
 * loads it keeps its own reference to the last task and checks that task's status, not a flag on
 * the activity.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.alnoto.cloudshopping.ui.base.TaskStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class PurchaseRecordScrollListener extends PauseOnScrollListener {

	final PurchaseRecordActivity activity;
	private PurchaseRecordLoadTask loadTask;

	PurchaseRecordScrollListener(PurchaseRecordActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Load the next page when scrolling stops with the last row visible, no page load is still
		// running and totalCount exceeds the loaded records.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (activity.totalCount - activity.records.size() > 0
						&& (loadTask == null || loadTask.getStatus() != TaskStatus.RUNNING)) {
					// Only a running task blocks a new load; a null or finished task is replaced.
					loadTask = new PurchaseRecordLoadTask(activity);
					loadTask.execute();
				}
			}
		}
		super.onScrollStateChanged(view, scrollState);
	}

}
