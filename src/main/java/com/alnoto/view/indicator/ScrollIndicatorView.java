/*
 * Keeps the tab views in a horizontal LinearLayout inside the scroll view and rebuilds them from
 * the adapter on setAdapter and on each data change. The selection lives in currentItem, while
 * scrollPosition and scrollOffset describe a drag in progress. updateTabs turns these into
 * selected flags and transition percentages, barEdges turns them into the bar's span, and
 * dispatchDraw paints the bar. setCurrentItem resets the drag to the selected tab, onPageScrolled
 * moves it, and both scroll the row so the tab or the bar stays centred.
 */
package com.alnoto.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.alnoto.view.indicator.slidebar.ColorBar;
import com.alnoto.view.indicator.transition.TransitionListener;

/**
 * A row of tabs, one per page of an {@link IndicatorPagerAdapter}, that scrolls sideways when
 * the tabs are wider than the view. A bar under the selected tab follows the pages as they are
 * dragged; a transition listener restyles the tabs on the way; a tap on a tab is reported to the
 * item selected listener.
 */
public class ScrollIndicatorView extends HorizontalScrollView {

	/**
	 * Told which tab the user tapped.
	 */
	public interface OnItemSelectedListener {
		void onItemSelected(int position);
	}

	private final LinearLayout tabContainer;
	private IndicatorPagerAdapter adapter;
	private ColorBar scrollBar;
	private TransitionListener transitionListener;
	private OnItemSelectedListener itemSelectedListener;

	/**
	 * The selected tab, kept within 0 to count-1, or 0 when there are no tabs.
	 */
	private int currentItem;
	/** The page shown at the left while dragging, and how far (0 to 1) the next one has come in. */
	private int scrollPosition;
	private float scrollOffset;

	/**
	 * PagerAdapter.notifyDataSetChanged reaches this observer, so every data change rebuilds the
	 * tabs.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			buildTabs();
		}
	};

	public ScrollIndicatorView(Context context) {
		this(context, null);
	}

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// fillViewport stretches the tab row to the view's width when the tabs are narrower than
		// the view.
		setFillViewport(true);
		setWillNotDraw(false);
		tabContainer = new LinearLayout(context);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setScrollBar(ColorBar bar) {
		scrollBar = bar;
		invalidate();
	}

	public void setOnTransitionListener(TransitionListener listener) {
		transitionListener = listener;
		updateTabs();
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	public void setAdapter(IndicatorPagerAdapter pagerAdapter) {
		if (adapter != null) {
			// The observer is removed from the old adapter first, so later changes to that adapter
			// no longer rebuild these tabs.
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = pagerAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		buildTabs();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Selects the tab at position and scrolls it into view.
	 */
	public void setCurrentItem(int position) {
		int count = tabContainer.getChildCount();
		if (count == 0) {
			// With no tabs, all state is reset to 0 and there is nothing to scroll to.
			currentItem = scrollPosition = 0;
			scrollOffset = 0;
			return;
		}
		// Out-of-range positions are clamped: with 5 tabs, 7 selects 4 and -1 selects 0.
		currentItem = Math.max(0, Math.min(position, count - 1));
		scrollPosition = currentItem;
		scrollOffset = 0;
		updateTabs();
		View tab = tabContainer.getChildAt(currentItem);
		// Centres the tab in the view, and HorizontalScrollView clamps the target to its scroll
		// range. For example, a tab at left 300 with width 100 in a 400-wide view gives 350 - 200
		// = 150.
		smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
	}

	/**
	 * Follows the pager while its pages are dragged: the bar and the tab styles move positionOffset
	 * of the way from the tab at position to the next one.
	 */
	public void onPageScrolled(int position, float positionOffset) {
		int count = tabContainer.getChildCount();
		// Positions without a tab are ignored, and the last drag state is kept.
		if (position < 0 || position >= count) {
			return;
		}
		scrollPosition = position;
		scrollOffset = positionOffset;
		updateTabs();
		float center = barCenter();
		if (center >= 0) {
			// Uses scrollTo, not smoothScrollTo, because this runs for every step of a drag; the
			// row tracks the bar's centre directly.
			scrollTo((int) (center - getWidth() / 2f), 0);
		}
	}

	private void buildTabs() {
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View cached = i < tabContainer.getChildCount() ? tabContainer.getChildAt(i) : null;
			// The adapter may return the cached view refilled, or a new view.
			View tab = adapter.getView(i, cached, tabContainer);
			// A new view replaces the old one at index i. It is first removed from any other
			// parent, because addView throws for a view that already has one.
			if (tab != cached) {
				if (cached != null) {
					tabContainer.removeViewAt(i);
				}
				if (tab.getParent() instanceof ViewGroup) {
					((ViewGroup) tab.getParent()).removeView(tab);
				}
				tabContainer.addView(tab, i, new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			}
			// The click listener is set again on every rebuild, so even a reused view reports its
			// current index.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentItem(position);
					if (itemSelectedListener != null) {
						itemSelectedListener.onItemSelected(position);
					}
				}
			});
		}
		// Tabs beyond the new count are removed from the end; shrinking from 5 pages to 3 removes
		// index 4, then index 3.
		while (tabContainer.getChildCount() > count) {
			tabContainer.removeViewAt(tabContainer.getChildCount() - 1);
		}
		// A selection past the last tab moves to the last tab, or to 0 when there are none.
		if (currentItem >= count) {
			currentItem = scrollPosition = Math.max(0, count - 1);
			scrollOffset = 0;
		}
		updateTabs();
	}

	/**
	 * Marks the selected tab and gives each tab its share of the selection to the transition.
	 */
	private void updateTabs() {
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			View tab = tabContainer.getChildAt(i);
			tab.setSelected(i == currentItem);
			if (transitionListener != null) {
				float percent = 0f;
				// Only the tab the drag starts from and the next one share the selection. For
				// example, scrollPosition 2 with scrollOffset 0.25 gives tab 2 0.75, tab 3 0.25,
				// and every other tab 0.
				if (i == scrollPosition) {
					percent = 1f - scrollOffset;
				} else if (i == scrollPosition + 1) {
					percent = scrollOffset;
				}
				transitionListener.onTransition(tab, i, percent);
			}
		}
		invalidate();
	}

	/**
	 * @return the x of the bar's centre, or -1 when there are no tabs
	 */
	private float barCenter() {
		float[] edges = barEdges();
		// -1 means there is no bar, and onPageScrolled then skips scrolling.
		return edges == null ? -1 : (edges[0] + edges[1]) / 2f;
	}

	private float[] barEdges() {
		int count = tabContainer.getChildCount();
		if (count == 0 || scrollPosition >= count) {
			return null;
		}
		View tab = tabContainer.getChildAt(scrollPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// Each edge moves linearly toward the next tab's matching edge, so the bar's width changes
		// between tabs of different widths. For example, going from [100,200] to [200,350] at
		// offset 0.5 gives [150,275].
		if (scrollOffset > 0 && scrollPosition + 1 < count) {
			View next = tabContainer.getChildAt(scrollPosition + 1);
			left += (next.getLeft() - left) * scrollOffset;
			right += (next.getRight() - right) * scrollOffset;
		}
		return new float[] { left, right };
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The bar is drawn after the children, so it sits on top of the tabs.
		super.dispatchDraw(canvas);
		float[] edges = barEdges();
		if (scrollBar != null && edges != null) {
			scrollBar.draw(canvas, edges[0], edges[1], getHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// After a size change, the row jumps without animation to centre the selected tab.
		if (changed && tabContainer.getChildCount() > 0) {
			View tab = tabContainer.getChildAt(Math.min(currentItem, tabContainer.getChildCount() - 1));
			scrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
		}
	}
}
