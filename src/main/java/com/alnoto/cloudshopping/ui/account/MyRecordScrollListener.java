package com.alnoto.cloudshopping.ui.account;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.alnoto.cloudshopping.ui.base.TaskStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class MyRecordScrollListener extends PauseOnScrollListener {
	final MyRecordActivity activity;
	
	MyRecordScrollListener(MyRecordActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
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
		// filterType 1 and 3 each keep their own count and list; any other value uses the
		// all-records pair. A page is fetched only when idle, the last position is visible, no
		// page load is still running and that filter holds fewer records than its count.
		if(scrollState == OnScrollListener.SCROLL_STATE_IDLE ){
	        if(view.getLastVisiblePosition() == view.getCount() - 1
	        		&& (activity.pendingTask == null || activity.pendingTask.getStatus() == TaskStatus.FINISHED)){
	        	if(1 == activity.filterType){
		        	if(activity.ongoingCount > activity.ongoingRecords.size()){
		        		activity.pendingTask = new MyRecordLoadTask(activity);
		        		activity.pendingTask.execute();
		        	}
	        	}else if(3 == activity.filterType){
		            if(activity.revealedCount > activity.revealedRecords.size()){
		            	activity.pendingTask = new MyRecordLoadTask(activity);
		            	activity.pendingTask.execute();
		            }
	        	}else{
		            if(activity.allCount > activity.allRecords.size()){
		            	activity.pendingTask = new MyRecordLoadTask(activity);
		            	activity.pendingTask.execute();
		            }
	        	}
	        }
		}
		// Always runs so the image loader's pause state is kept.
		super.onScrollStateChanged(view, scrollState);
	}

}
