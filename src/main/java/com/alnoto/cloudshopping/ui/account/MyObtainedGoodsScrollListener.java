package com.alnoto.cloudshopping.ui.account;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.alnoto.cloudshopping.ui.base.TaskStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class MyObtainedGoodsScrollListener extends PauseOnScrollListener {
	final MyObtainedGoodsActivity activity;
	
	MyObtainedGoodsScrollListener(MyObtainedGoodsActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fetch the next page only when scrolling has stopped with the last position, footer
		// included, on screen, no page load is still running and fewer goods are held than
		// totalCount.
		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE ){
	        if(view.getLastVisiblePosition() == view.getCount() - 1){
	            if(activity.totalCount > activity.goodsList.size()
	            		&& (activity.cancelTask == null || activity.cancelTask.getStatus() != TaskStatus.RUNNING)){
	            	activity.cancelTask = new MyObtainedGoodsLoadTask(activity);
	            	activity.cancelTask.execute();
	            }
	        }
		}
		// Always runs so the image loader pauses and resumes as configured.
		super.onScrollStateChanged(view, scrollState);
	}

}
