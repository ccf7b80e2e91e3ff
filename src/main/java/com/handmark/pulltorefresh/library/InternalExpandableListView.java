/*
 * ExpandableListView whose empty view is managed by the owning pull-to-refresh view: public
 * setEmptyView calls go to the owner, and only setEmptyViewInternal reaches the platform method.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * The ExpandableListView wrapped by a pull-to-refresh view: its empty view goes through the
 * owner, which places it beside the list.
 */
class InternalExpandableListView extends ExpandableListView implements EmptyViewMethodAccessor {

	final PullToRefreshAdapterViewBase<?> owner;

	public InternalExpandableListView(PullToRefreshAdapterViewBase<?> owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	@Override
	public void setEmptyView(View emptyView) {
		owner.setEmptyView(emptyView);
	}

	@Override
	public void setEmptyViewInternal(View emptyView) {
		// The owner calls this one rather than setEmptyView, since setEmptyView would route
		// straight back to the owner and loop.
		super.setEmptyView(emptyView);
	}
}
