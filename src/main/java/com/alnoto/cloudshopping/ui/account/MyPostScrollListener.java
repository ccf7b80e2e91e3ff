/*
 * Pauses image loading during scrolls through PauseOnScrollListener. When the list settles at its
 * end with fewer posts held than totalCount, it starts a MyPostLoadTask.
 * activity.itemClickListener holds the running task, and while it is non-null, reaching the end
 * calls onLoadInProgress instead.
 */
package com.alnoto.cloudshopping.ui.account;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class MyPostScrollListener extends PauseOnScrollListener {
	final MyPostSingleActivity activity;
	
	MyPostScrollListener(MyPostSingleActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE ){
	        // The last visible position equals count minus one only when the final row, footer
	        // included, is on screen.
	        if(view.getLastVisiblePosition() == view.getCount() - 1){
	            if(activity.totalCount > activity.postList.size()){
	            	if(activity.itemClickListener == null){
	            		activity.itemClickListener = new MyPostLoadTask(activity);
	            		activity.itemClickListener.execute();
	            	}else{
	            		// a page is still being loaded
	            		activity.onLoadInProgress();
	            	}
	            }
	        }
		}
		// The superclass call keeps image pausing and resuming in step with the scroll state.
		super.onScrollStateChanged(view, scrollState);
	}

}
