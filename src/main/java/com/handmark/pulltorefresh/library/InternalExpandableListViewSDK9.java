/*
 * On API 9 and later, lets the list run its normal over-scroll and then reports the same deltas to
 * OverscrollHelper, which moves the owner's header or footer when a fling runs past an edge.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

/**
 * From API 9 on: also hands over-scrolls to the owner, so a fling past the edge shows the
 * refresh header.
 */
@TargetApi(9)
final class InternalExpandableListViewSDK9 extends InternalExpandableListView {

	public InternalExpandableListViewSDK9(PullToRefreshAdapterViewBase<?> owner, Context context, AttributeSet attrs) {
		super(owner, context, attrs);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		// The platform result is captured first and returned unchanged, so the list keeps its own
		// over-scroll behaviour whatever the helper does.
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
				scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

		// Does all of the hard work...
		OverscrollHelper.overScrollBy(owner, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

		return returnValue;
	}
}
