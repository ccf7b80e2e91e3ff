/*******************************************************************************
 * Copyright 2011, 2012 Chris Banes.
 *
 * Licensed under the Apache License, Version 2.0 (the "License");
 * you may not use this file except in compliance with the License.
 * You may obtain a copy of the License at
 *
 * http://www.apache.org/licenses/LICENSE-2.0
 *
 * Unless required by applicable law or agreed to in writing, software
 * distributed under the License is distributed on an "AS IS" BASIS,
 * WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.
 * See the License for the specific language governing permissions and
 * limitations under the License.
 *******************************************************************************/
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.handmark.pulltorefresh.library.internal.RotateLoadingLayout;
import com.alnoto.cloudshopping.R;

/**
 * Pull-to-refresh base for AbsListView subclasses: it listens to the list's scroll events to
 * detect the first and last items, places the empty view and the edge indicators inside the
 * FrameLayout wrapper, and forwards scroll events to a listener set on this view rather than on
 * the list.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> implements
		OnScrollListener {

	/**
	 * Rebuilds the empty view's layout params for a FrameLayout parent, keeping width and height,
	 * keeping gravity when the params came from a LinearLayout and centring otherwise; null params
	 * give null, and the caller then adds the view with FrameLayout defaults.
	 */
	private static FrameLayout.LayoutParams convertEmptyViewLayoutParams(ViewGroup.LayoutParams lp) {
		FrameLayout.LayoutParams newLp = null;

		if (null != lp) {
			newLp = new FrameLayout.LayoutParams(lp);

			if (lp instanceof LinearLayout.LayoutParams) {
				newLp.gravity = ((LinearLayout.LayoutParams) lp).gravity;
			} else {
				newLp.gravity = Gravity.CENTER;
			}
		}

		return newLp;
	}

	/**
	 * Updated only while an OnLastItemVisibleListener is set, and read when scrolling goes idle.
	 */
	private boolean mLastItemVisible;
	/**
	 * Listener supplied through setOnScrollListener on this view; the list's own scroll listener
	 * is always this object, which passes events on.
	 */
	private OnScrollListener mOnScrollListener;
	private OnLastItemVisibleListener mOnLastItemVisibleListener;
	/**
	 * Empty view currently in the wrapper, kept so it can be removed when replaced and shifted in
	 * onScrollChanged.
	 */
	private View mEmptyView;

	/**
	 * Start and end indicators, created by addIndicatorViews when the indicator is shown and the
	 * mode has that edge, and null otherwise; these fields have no initializer, so values set
	 * while the superclass constructor runs are kept.
	 */
	private RotateLoadingLayout mIndicatorIvTop;
	private RotateLoadingLayout mIndicatorIvBottom;

	/**
	 * Set from the ptrShowIndicator attribute inside handleStyledAttributes, which runs during the
	 * superclass constructor; giving this field an initializer would overwrite that value once the
	 * superclass constructor returns.
	 */
	private boolean mShowIndicator;
	/**
	 * This initializer runs after the superclass constructor, so true is the starting value
	 * whatever happened during init.
	 */
	private boolean mScrollEmptyView = true;

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
		// Registers this view as the list's scroll listener after the superclass has created the
		// list, the same in every constructor.
		refreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, Mode mode) {
		super(context, mode);
		refreshableView.setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		refreshableView.setOnScrollListener(this);
	}

	/**
	 * Builds the list this view wraps; createRefreshableView hands it to PullToRefreshBase.
	 */
	protected abstract View createListView(Context context, AttributeSet attrs);

	@SuppressWarnings("unchecked")
	@Override
	protected T createRefreshableView(Context context, AttributeSet attrs) {
		// createListView may return any View, but this cast checks it against AbsListView, the
		// bound of T, and throws ClassCastException for anything else.
		return (T) createListView(context, attrs);
	}

	/**
	 * Gets whether an indicator graphic should be displayed when the View is in
	 * a state where a Pull-to-Refresh can happen. An example of this state is
	 * when the Adapter View is scrolled to the top and the mode is set to
	 * {@link Mode#PULL_FROM_START}. The default value is <var>true</var> if
	 * {@link PullToRefreshBase#isPullToRefreshOverScrollEnabled()
	 * isPullToRefreshOverScrollEnabled()} returns false.
	 * 
	 * @return true if the indicators will be shown
	 */
	public boolean getShowIndicator() {
		// Returns the raw flag; indicators are actually shown only when pull-to-refresh is also
		// enabled, see getShowIndicatorInternal.
		return mShowIndicator;
	}

	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {

		if (DEBUG) {
			Log.d(LOG_TAG, "First Visible: " + firstVisibleItem + ". Visible Count: " + visibleItemCount
					+ ". Total Items:" + totalItemCount);
		}

		/**
		 * Set whether the Last Item is Visible. lastVisibleItemIndex is a
		 * zero-based index, so we minus one totalItemCount to check
		 */
		if (null != mOnLastItemVisibleListener) {
			// Example: with 20 items, first visible 10 and 9 visible, 10 + 9 = 19 is at least 19,
			// so the flag is set; an empty list, totalItemCount 0, always leaves it false.
			mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
		}

		// If we're showing the indicator, check positions...
		if (getShowIndicatorInternal()) {
			// Indicators are re-evaluated on every scroll so they appear or hide as the list
			// reaches or leaves an edge.
			updateIndicatorViewsVisibility();
		}

		// Finally call OnScrollListener if we have one
		if (null != mOnScrollListener) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public final void onScrollStateChanged(final AbsListView view, final int state) {
		/**
		 * Check that the scrolling has stopped, and that the last item is
		 * visible.
		 */
		if (state == OnScrollListener.SCROLL_STATE_IDLE && null != mOnLastItemVisibleListener && mLastItemVisible) {
			// Fires only when scrolling settles with the last item seen during the most recent
			// onScroll, so one fling to the end gives one callback rather than one per frame.
			mOnLastItemVisibleListener.onLastItemVisible();
		}

		if (null != mOnScrollListener) {
			mOnScrollListener.onScrollStateChanged(view, state);
		}
	}

	/**
	 * Pass-through method for {@link PullToRefreshBase#getRefreshableView()
	 * getRefreshableView()}.
	 * {@link AdapterView#setAdapter(android.widget.Adapter)}
	 * setAdapter(adapter)}. This is just for convenience!
	 * 
	 * @param adapter - Adapter to set
	 */
	public void setAdapter(ListAdapter adapter) {
		((AdapterView<ListAdapter>) refreshableView).setAdapter(adapter);
	}

	/**
	 * Sets the Empty View to be used by the Adapter View.
	 * <p/>
	 * We need it handle it ourselves so that we can Pull-to-Refresh when the
	 * Empty View is shown.
	 * <p/>
	 * Please note, you do <strong>not</strong> usually need to call this method
	 * yourself. Calling setEmptyView on the AdapterView will automatically call
	 * this method and set everything up. This includes when the Android
	 * Framework automatically sets the Empty View based on it's ID.
	 * 
	 * @param newEmptyView - Empty View to be used
	 */
	public final void setEmptyView(View newEmptyView) {
		// Moves the empty view into the wrapper beside the list, so pulling still works when the
		// list is hidden, and then tells the list about it. Order matters: the old view is removed
		// first, the new one is detached from any parent because addView rejects a child that
		// already has one, and the list is told last.
		FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();

		// If we already have an Empty View, remove it
		if (null != mEmptyView) {
			refreshableViewWrapper.removeView(mEmptyView);
		}

		// Null clears the empty view: the old one is removed and the list is given null.
		if (null != newEmptyView) {
			// New view needs to be clickable so that Android recognizes it as a
			// target for Touch Events
			newEmptyView.setClickable(true);

			ViewParent newEmptyViewParent = newEmptyView.getParent();
			if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
				((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
			}

			// We need to convert any LayoutParams so that it works in our
			// FrameLayout
			FrameLayout.LayoutParams lp = convertEmptyViewLayoutParams(newEmptyView.getLayoutParams());
			if (null != lp) {
				refreshableViewWrapper.addView(newEmptyView, lp);
			} else {
				refreshableViewWrapper.addView(newEmptyView);
			}
		}

		// Lists implementing EmptyViewMethodAccessor route their setEmptyView back to this method,
		// so the internal call is needed to avoid endless recursion.
		if (refreshableView instanceof EmptyViewMethodAccessor) {
			((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(newEmptyView);
		} else {
			refreshableView.setEmptyView(newEmptyView);
		}
		mEmptyView = newEmptyView;
	}

	/**
	 * Pass-through method for {@link PullToRefreshBase#getRefreshableView()
	 * getRefreshableView()}.
	 * {@link AdapterView#setOnItemClickListener(OnItemClickListener)
	 * setOnItemClickListener(listener)}. This is just for convenience!
	 * 
	 * @param listener - OnItemClickListener to use
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		refreshableView.setOnItemLongClickListener(listener);
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	/**
	 * Stored, not set on the list; onScroll and onScrollStateChanged forward to it after their own
	 * handling.
	 */
	public final void setOnScrollListener(OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	/**
	 * False keeps the empty view still while the header or footer is pulled, see onScrollChanged.
	 */
	public final void setScrollEmptyView(boolean doScroll) {
		mScrollEmptyView = doScroll;
	}

	/**
	 * Sets whether an indicator graphic should be displayed when the View is in
	 * a state where a Pull-to-Refresh can happen. An example of this state is
	 * when the Adapter View is scrolled to the top and the mode is set to
	 * {@link Mode#PULL_FROM_START}
	 * 
	 * @param showIndicator - true if the indicators should be shown.
	 */
	public void setShowIndicator(boolean showIndicator) {
		// Takes effect at once: indicators are created or removed right away, and they are removed
		// also when the mode disallows pulling.
		mShowIndicator = showIndicator;

		if (getShowIndicatorInternal()) {
			// If we're set to Show Indicator, add/update them
			addIndicatorViews();
		} else {
			// If not, then remove then
			removeIndicatorViews();
		}
	}

	;

	@Override
	protected void onPullToRefresh() {
		super.onPullToRefresh();

		// Pulling from an edge turns that edge's indicator with rotateDown; reaching release
		// distance calls rotateUp in onReleaseToRefresh.
		if (getShowIndicatorInternal()) {
			switch (getCurrentMode()) {
				case PULL_FROM_END:
					mIndicatorIvBottom.rotateDown();
					break;
				case PULL_FROM_START:
					mIndicatorIvTop.rotateDown();
					break;
				default:
					// NO-OP
					break;
			}
		}
	}

	protected void onRefreshing(boolean doScroll) {
		super.onRefreshing(doScroll);

		// Hides the indicators while refreshing, since updateIndicatorViewsVisibility treats
		// refreshing as not ready.
		if (getShowIndicatorInternal()) {
			updateIndicatorViewsVisibility();
		}
	}

	@Override
	protected void onReleaseToRefresh() {
		super.onReleaseToRefresh();

		if (getShowIndicatorInternal()) {
			switch (getCurrentMode()) {
				case PULL_FROM_END:
					mIndicatorIvBottom.rotateUp();
					break;
				case PULL_FROM_START:
					mIndicatorIvTop.rotateUp();
					break;
				default:
					// NO-OP
					break;
			}
		}
	}

	@Override
	protected void onReset() {
		super.onReset();

		// After a reset, indicators reappear if the list still sits at an edge.
		if (getShowIndicatorInternal()) {
			updateIndicatorViewsVisibility();
		}
	}

	/**
	 * Indicators default to on only when over-scroll pulling is unavailable, for example below API
	 * 9, with ptrOverScroll false, or with the list's over-scroll mode set to never. This runs
	 * during init after the list and the ptrOverScroll flag are set, which
	 * isPullToRefreshOverScrollEnabled needs.
	 */
	@Override
	protected void handleStyledAttributes(TypedArray a) {
		// Set Show Indicator to the XML value, or default value
		mShowIndicator = a.getBoolean(R.styleable.PullToRefresh_ptrShowIndicator, !isPullToRefreshOverScrollEnabled());
	}

	protected boolean isReadyForPullStart() {
		// An empty or adapterless list counts as at the start, so the empty view can be pulled.
		return isFirstItemVisible();
	}

	protected boolean isReadyForPullEnd() {
		return isLastItemVisible();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// This layout scrolls itself to reveal the header or footer; scrolling the empty view by
		// the negated offset cancels that, so at an offset of -80 the empty view is scrolled to 80
		// and stays in place.
		if (null != mEmptyView && !mScrollEmptyView) {
			mEmptyView.scrollTo(-l, -t);
		}
	}

	@Override
	protected void updateUIForMode() {
		// The superclass rebuilds header and footer first; then indicators are added or removed to
		// match the new mode.
		super.updateUIForMode();

		// Check Indicator Views consistent with new Mode
		if (getShowIndicatorInternal()) {
			addIndicatorViews();
		} else {
			removeIndicatorViews();
		}
	}

	/**
	 * Creates each indicator only once and removes it when the mode drops that edge, so repeated
	 * calls with the same mode change nothing.
	 */
	private void addIndicatorViews() {
		Mode mode = getMode();
		FrameLayout refreshableViewWrapper = getRefreshableViewWrapper();

		if (mode.showHeaderLoadingLayout() && null == mIndicatorIvTop) {
			// If the mode can pull down, and we don't have one set already
			mIndicatorIvTop = new RotateLoadingLayout(getContext(), Mode.PULL_FROM_START);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The indicator sits in the top right corner of the wrapper, inset by the
			// indicator_right_padding dimension.
			params.rightMargin = getResources().getDimensionPixelSize(R.dimen.indicator_right_padding);
			params.gravity = Gravity.TOP | Gravity.RIGHT;
			refreshableViewWrapper.addView(mIndicatorIvTop, params);

		} else if (!mode.showHeaderLoadingLayout() && null != mIndicatorIvTop) {
			// If we can't pull down, but have a View then remove it
			refreshableViewWrapper.removeView(mIndicatorIvTop);
			mIndicatorIvTop = null;
		}

		if (mode.showFooterLoadingLayout() && null == mIndicatorIvBottom) {
			// If the mode can pull down, and we don't have one set already
			mIndicatorIvBottom = new RotateLoadingLayout(getContext(), Mode.PULL_FROM_END);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = getResources().getDimensionPixelSize(R.dimen.indicator_right_padding);
			// Bottom right mirrors the top indicator; MANUAL_REFRESH_ONLY also gets one since that
			// mode shows the footer.
			params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			refreshableViewWrapper.addView(mIndicatorIvBottom, params);

		} else if (!mode.showFooterLoadingLayout() && null != mIndicatorIvBottom) {
			// If we can't pull down, but have a View then remove it
			refreshableViewWrapper.removeView(mIndicatorIvBottom);
			mIndicatorIvBottom = null;
		}
	}

	private boolean getShowIndicatorInternal() {
		// Both the flag and a pull-permitting mode are needed; DISABLED or MANUAL_REFRESH_ONLY
		// hides indicators whatever the flag says.
		return mShowIndicator && isPullToRefreshEnabled();
	}

	private boolean isFirstItemVisible() {
		final Adapter adapter = refreshableView.getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			if (DEBUG) {
				Log.d(LOG_TAG, "isFirstItemVisible. Empty View.");
			}
			return true;

		} else {

			/**
			 * This check should really just be:
			 * refreshableView.getFirstVisiblePosition() == 0, but PtRListView
			 * internally use a HeaderView which messes the positions up. For
			 * now we'll just add one to account for it and rely on the inner
			 * condition which checks getTop().
			 */
			if (refreshableView.getFirstVisiblePosition() <= 1) {
				// Position 0 or 1 is accepted, then the first child must not be above the list's
				// top; a list scrolled to position 5, or one with no child yet, returns false.
				final View firstVisibleChild = refreshableView.getChildAt(0);
				if (firstVisibleChild != null) {
					return firstVisibleChild.getTop() >= refreshableView.getTop();
				}
			}
		}

		return false;
	}

	private boolean isLastItemVisible() {
		final Adapter adapter = refreshableView.getAdapter();

		if (null == adapter || adapter.isEmpty()) {
			if (DEBUG) {
				Log.d(LOG_TAG, "isLastItemVisible. Empty View.");
			}
			return true;
		} else {
			// Accepts a last visible position up to one short of the final item, then checks that
			// this child's bottom does not pass the list's bottom.
			final int lastItemPosition = refreshableView.getCount() - 1;
			final int lastVisiblePosition = refreshableView.getLastVisiblePosition();

			if (DEBUG) {
				Log.d(LOG_TAG, "isLastItemVisible. Last Item Position: " + lastItemPosition + " Last Visible Pos: "
						+ lastVisiblePosition);
			}

			/**
			 * This check should really just be: lastVisiblePosition ==
			 * lastItemPosition, but PtRListView internally uses a FooterView
			 * which messes the positions up. For me we'll just subtract one to
			 * account for it and rely on the inner condition which checks
			 * getBottom().
			 */
			if (lastVisiblePosition >= lastItemPosition - 1) {
				// Children are indexed from the first visible position: first 12 and last 19 gives
				// child 7.
				final int childIndex = lastVisiblePosition - refreshableView.getFirstVisiblePosition();
				final View lastVisibleChild = refreshableView.getChildAt(childIndex);
				if (lastVisibleChild != null) {
					return lastVisibleChild.getBottom() <= refreshableView.getBottom();
				}
			}
		}

		return false;
	}

	/**
	 * Does nothing for indicators that don't exist; each field is cleared after removal so
	 * addIndicatorViews can build it again.
	 */
	private void removeIndicatorViews() {
		if (null != mIndicatorIvTop) {
			getRefreshableViewWrapper().removeView(mIndicatorIvTop);
			mIndicatorIvTop = null;
		}

		if (null != mIndicatorIvBottom) {
			getRefreshableViewWrapper().removeView(mIndicatorIvBottom);
			mIndicatorIvBottom = null;
		}
	}

	/**
	 * Shows an indicator when its edge is ready and no refresh is running, and hides it otherwise;
	 * the isShowing checks stop the same animation from restarting on every scroll frame.
	 */
	private void updateIndicatorViewsVisibility() {
		if (null != mIndicatorIvTop) {
			if (!isRefreshing() && isReadyForPullStart()) {
				if (!mIndicatorIvTop.isShowing()) {
					mIndicatorIvTop.startShowAnimation();
				}
			} else {
				if (mIndicatorIvTop.isShowing()) {
					mIndicatorIvTop.startHideAnimation();
				}
			}
		}

		if (null != mIndicatorIvBottom) {
			if (!isRefreshing() && isReadyForPullEnd()) {
				if (!mIndicatorIvBottom.isShowing()) {
					mIndicatorIvBottom.startShowAnimation();
				}
			} else {
				if (mIndicatorIvBottom.isShowing()) {
					mIndicatorIvBottom.startHideAnimation();
				}
			}
		}
	}
}
