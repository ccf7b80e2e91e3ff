/*
 * Wraps an ExpandableListView in the pull-to-refresh base view and fixes scrolling to vertical.
 * createListView hands off to createExpandableListView, which picks an internal list subclass by
 * SDK level and gives it the platform list id. The other public methods cast refreshableView to
 * ExpandableListView and forward adapter, header, listener and expand calls to it. They therefore
 * need refreshableView to be the list built here.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public class PullPinedHeadExpandableListView extends PullToRefreshAdapterViewBase {
	public PullPinedHeadExpandableListView(Context context) {
		super(context);
	}

	public PullPinedHeadExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullPinedHeadExpandableListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullPinedHeadExpandableListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public final Orientation getScrollDirection() {
		return Orientation.VERTICAL;
	}

	protected ExpandableListView createExpandableListView(Context context, AttributeSet attrs) {
		final ExpandableListView lv;
		// GINGERBREAD is API 9, so API 9 and above get the SDK9 variant and older releases get the
		// plain internal list.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new InternalExpandableListViewSDK9(this, context, attrs);
		} else {
			lv = new InternalExpandableListView(this, context, attrs);
		}

		// Gives the list the platform's standard list id, android.R.id.list.
		lv.setId(android.R.id.list);
		return lv;
	}

	/**
	 * Casts refreshableView on every call; any other view type there would throw
	 * ClassCastException.
	 */
	public void expandGroup(int position) {
		((ExpandableListView) refreshableView).expandGroup(position);
	}

	public void addHeaderView(View header) {
		((ExpandableListView) refreshableView).addHeaderView(header);
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		((ExpandableListView) refreshableView).setOnItemClickListener(listener);
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		((ExpandableListView) refreshableView).setOnItemLongClickListener(listener);
	}

	public void setExpandableListAdapter(BaseExpandableListAdapter adapter) {
		((ExpandableListView) refreshableView).setAdapter(adapter);
	}

	public void setOnGroupClickListener(ExpandableListView.OnGroupClickListener listener) {
		((ExpandableListView) refreshableView).setOnGroupClickListener(listener);
	}

	@Override
	protected View createListView(Context context, AttributeSet attrs) {
		// Delegates to the protected factory so subclasses can swap the list by overriding
		// createExpandableListView alone.
		return createExpandableListView(context, attrs);
	}
}
