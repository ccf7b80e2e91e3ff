/*
 * Pauses image loading during scrolling through PauseOnScrollListener. When scrolling stops at the
 * end of the list, it asks the activity for the next page of system messages.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

class SystemMessagesScrollListener extends PauseOnScrollListener
{
	final SystemMessagesActivity activity;

	SystemMessagesScrollListener(SystemMessagesActivity systemmessagesactivity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling)
	{
		super(imageLoader, pauseOnScroll, pauseOnFling);
		activity = systemmessagesactivity;
	}

	@Override
	public void onScroll(AbsListView abslistview, int i, int j, int k)
	{
		super.onScroll(abslistview, i, j, k);
	}

	@Override
	public void onScrollStateChanged(AbsListView abslistview, int i)
	{
		// load the next page once scrolling stops on the last row
		if (i == 0 && abslistview.getLastVisiblePosition() == -1 + abslistview.getCount() && activity.footerView.getVisibility() == 0 && activity.messages != null)
			activity.loadMore();
		// State 0 is SCROLL_STATE_IDLE, and getCount includes the footer, so 20 rows plus a footer
		// need last position 20. The superclass still handles every state change.
		super.onScrollStateChanged(abslistview, i);
	}
}
