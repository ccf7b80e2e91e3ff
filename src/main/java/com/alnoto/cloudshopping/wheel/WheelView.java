/*
 * Draws a picker from one LinearLayout of rows that it builds, measures and lays out itself, then
 * paints that layout shifted so the current row lands between two lines. Drags call doScroll
 * directly; flings and the final snap run a Scroller that a posted Runnable steps. doScroll turns
 * the accumulated pixel offset into changes of currentItem. Every change to currentItem,
 * scrollingOffset or the adapter's data ends in rebuildItems, which recycles rows and refills the
 * window around the current item.
 */
package com.alnoto.cloudshopping.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker wheel: shows visibleItems rows of its {@link WheelAdapter} with the current
 * item in the middle between two lines. Dragging or flinging scrolls it; when it stops it settles
 * on the nearest row. Every change of the current item is told to the changing listeners.
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int SETTLE_DURATION = 300;
	private static final int LINE_COLOR = 0xFFDDDDDD;

	private WheelAdapter adapter;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private int currentItem = 0;

	/** Pixels the rows are moved down from where the current item is centred. */
	private int scrollingOffset;
	/**
	 * The height of every row, taken from the tallest real row in layoutItems; it is 0 until the
	 * first measure, and while it is 0 nothing scrolls or draws.
	 */
	private int itemHeight;

	/** Holds the rows from firstItem on; measured, laid out and drawn by this view. */
	private final LinearLayout itemsLayout;
	/**
	 * The adapter index of the first row in itemsLayout; it is negative when the window starts
	 * above item 0 and spacers fill the gap.
	 */
	private int firstItem;
	private final LinkedList<View> recycledItems = new LinkedList<View>();

	private final List<WheelChangedListener> changingListeners = new ArrayList<WheelChangedListener>();

	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	/**
	 * The last Scroller position read, so each step applies only the difference since the step
	 * before.
	 */
	private int lastScrollY;
	private boolean scrolling;

	private final Paint linePaint = new Paint();

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuildItems();
		}

		@Override
		public void onInvalidated() {
			scrollingOffset = 0;
			rebuildItems();
		}
	};

	private final Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			boolean running = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			// Scroller positions grow as the rows move up, while doScroll treats positive values
			// as moving them down, hence last minus current.
			int delta = lastScrollY - y;
			lastScrollY = y;
			if (delta != 0) {
				doScroll(delta);
			}
			// forceFinished in doScroll at either end makes isFinished true even though
			// computeScrollOffset reported running, which ends the loop and snaps the rows back.
			if (running && !scroller.isFinished()) {
				post(this);
			} else {
				scrolling = false;
				settle();
			}
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context, new DecelerateInterpolator());
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				stopScrolling();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous position minus the current one, so negating it turns a
				// downward drag into a positive, downward move.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The fling starts from 0 and scrollStep feeds on the differences; the huge bounds
				// leave stopping at the ends to doScroll.
				scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				startScrolling();
				return true;
			}
		});
		gestureDetector.setIsLongpressEnabled(false);
		linePaint.setColor(LINE_COLOR);
		linePaint.setStrokeWidth(2);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(WheelAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		scrollingOffset = 0;
		// Recycled rows came from the old adapter, and dropping them means the new adapter never
		// gets one as cachedView.
		recycledItems.clear();
		itemsLayout.removeAllViews();
		rebuildItems();
	}

	public void addChangingListener(WheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item (clamped to the adapter's range) and tells the changing
	 * listeners if it differs from the one before.
	 */
	public void setCurrentItem(int index) {
		// A running fling or settle is stopped first; otherwise its next step would move away from
		// the new item.
		stopScrolling();
		scrollingOffset = 0;
		changeCurrentItem(index);
		rebuildItems();
	}

	private void changeCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count <= 0) {
			return;
		}
		if (index < 0) {
			index = 0;
		} else if (index >= count) {
			// Out-of-range requests are clamped: with 10 items, 15 becomes 9 and -2 becomes 0.
			// With no items the call does nothing.
			index = count - 1;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (WheelChangedListener listener : new ArrayList<WheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, currentItem);
			}
		}
	}

	// ---- rows ----

	/**
	 * Puts into itemsLayout the rows from half the visible count (plus one for the scroll) above
	 * the current item to as many below; rows outside the adapter's range are left empty.
	 */
	private void rebuildItems() {
		for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
			View row = itemsLayout.getChildAt(i);
			itemsLayout.removeViewAt(i);
			// Spacers are never reused, and real rows are kept only up to recycleLimit.
			if (!(row instanceof Spacer) && recycledItems.size() < recycleLimit()) {
				recycledItems.add(row);
			}
		}
		if (adapter == null) {
			invalidate();
			return;
		}
		int count = adapter.getItemsCount();
		// With 5 visible items half is 3, so the window spans currentItem - 3 to currentItem + 3.
		// That makes seven rows, one more on each side than fit, to cover rows that are partly
		// shown while scrolling.
		int half = visibleItems / 2 + 1;
		// An offset of a full row or more widens the window on the side the rows enter from: +85
		// with 40-pixel rows adds two rows above.
		int shift = itemHeight > 0 ? scrollingOffset / itemHeight : 0;
		firstItem = currentItem - half - Math.max(shift, 0);
		int lastItem = currentItem + half - Math.min(shift, 0);
		for (int i = firstItem; i <= lastItem; i++) {
			View row;
			if (i >= 0 && i < count) {
				row = adapter.getItem(i, recycledItems.poll(), itemsLayout);
			} else {
				row = new Spacer(getContext());
			}
			itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		if (getWidth() > 0) {
			layoutItems(getWidth());
		}
		invalidate();
	}

	/** An empty row outside the adapter's range (a view tag key must be an app resource id). */
	private static final class Spacer extends View {
		Spacer(Context context) {
			super(context);
		}
	}

	private int recycleLimit() {
		return adapter == null ? 0 : Math.max(adapter.getVisibleCount(), visibleItems + 3);
	}

	/**
	 * Measures the rows at the given width; empty rows take the height of the real ones.
	 */
	private void layoutItems(int width) {
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int height = 0;
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			View row = itemsLayout.getChildAt(i);
			if (!(row instanceof Spacer)) {
				row.measure(widthSpec, unspecified);
				height = Math.max(height, row.getMeasuredHeight());
			}
		}
		if (height > 0) {
			itemHeight = height;
		}
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			View row = itemsLayout.getChildAt(i);
			// Every row, spacers included, gets the same height, so row n starts at n *
			// itemHeight, which onDraw relies on.
			row.getLayoutParams().height = itemHeight;
		}
		itemsLayout.measure(widthSpec, unspecified);
		// itemsLayout is never attached to a parent; it is laid out at the origin here and
		// positioned only by the canvas translation in onDraw.
		itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
	}

	// ---- measuring and drawing ----

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if (widthMode == MeasureSpec.UNSPECIFIED || widthSize == 0) {
			itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			widthSize = itemsLayout.getMeasuredWidth();
		}
		layoutItems(widthSize);
		// For example, 40-pixel rows and 5 visible items ask for 200 pixels, which resolveSize
		// then fits to the parent's limit.
		int height = itemHeight * visibleItems;
		setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		layoutItems(right - left);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (itemHeight <= 0) {
			return;
		}
		int centerTop = (getHeight() - itemHeight) / 2;
		// Row (currentItem - firstItem) goes to centerTop, moved by the scroll offset.
		int top = centerTop - (currentItem - firstItem) * itemHeight + scrollingOffset;
		canvas.save();
		canvas.clipRect(0, 0, getWidth(), getHeight());
		// With height 200, currentItem 0 and firstItem -3, top is 80 - 120 + offset, which puts
		// row 3 (item 0) at 80 when the offset is 0.
		canvas.translate(0, top);
		itemsLayout.draw(canvas);
		canvas.restore();
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
	}

	// ---- scrolling ----

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			// The touch is consumed even when the wheel is disabled or has no adapter, so parents
			// do not handle it either.
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		gestureDetector.onTouchEvent(event);
		// A fling has started scrolling by now; otherwise the rows settle where they were let go.
		if (event.getAction() == MotionEvent.ACTION_UP && !scrolling) {
			settle();
		}
		return true;
	}

	/**
	 * Moves the rows by delta pixels; each whole row passed makes the next row current.
	 */
	private void doScroll(int delta) {
		if (itemHeight <= 0 || adapter == null) {
			return;
		}
		scrollingOffset += delta;
		int count = scrollingOffset / itemHeight;
		// With 40-pixel rows, item 5 of 10 current and an offset of 65: count is 1 and pos is 4.
		// The remainder of 25 is over half a row, so pos becomes 3 and count 2, leaving an offset
		// of 65 - 80 = -15.
		int pos = currentItem - count;
		int itemsCount = adapter.getItemsCount();
		int rest = scrollingOffset % itemHeight;
		if (Math.abs(rest) <= itemHeight / 2) {
			rest = 0;
		}
		if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (pos >= itemsCount) {
			count = currentItem - itemsCount + 1;
			pos = itemsCount - 1;
		} else if (pos > 0 && rest > 0) {
			pos--;
			count++;
		} else if (pos < itemsCount - 1 && rest < 0) {
			pos++;
			count--;
		}
		// The offset set below uses this value even if a listener called from changeCurrentItem
		// changes scrollingOffset in the meantime.
		int offset = scrollingOffset;
		changeCurrentItem(pos);
		scrollingOffset = offset - count * itemHeight;
		// At either end the rows may be pulled by at most half a row.
		if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
			scrollingOffset = itemHeight / 2;
			// Example: item 1 current, an offset of 100 and 40-pixel rows leave item 0 with an
			// offset of 60, which is cut to 20; stopping the fling lets scrollStep settle back.
			scroller.forceFinished(true);
		} else if (currentItem == itemsCount - 1 && scrollingOffset < -itemHeight / 2) {
			scrollingOffset = -itemHeight / 2;
			scroller.forceFinished(true);
		}
		rebuildItems();
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			removeCallbacks(scrollStep);
			post(scrollStep);
		}
	}

	/**
	 * Called on finger down, so a touch stops a moving wheel where it is.
	 */
	private void stopScrolling() {
		scroller.forceFinished(true);
		removeCallbacks(scrollStep);
		scrolling = false;
	}

	/**
	 * Scrolls the rows back so the current item sits exactly in the middle.
	 */
	private void settle() {
		// While scrolling, the running animation ends in settle anyway, so no second scroll is
		// started.
		if (scrollingOffset == 0 || scrolling) {
			return;
		}
		lastScrollY = 0;
		// Scrolls from 0 to scrollingOffset, and scrollStep applies the negated steps, so an
		// offset of 30 returns to 0 over 300 ms.
		scroller.startScroll(0, 0, 0, scrollingOffset, SETTLE_DURATION);
		startScrolling();
	}
}
