/*
 * A list-backed row source for WheelView. It counts the items, turns each into text, and builds or
 * refills a TextView row for an index, styling the row only while itemResourceId is
 * TEXT_VIEW_ITEM_RESOURCE. It also holds the DataSetObservers a wheel registers and sends change
 * and invalidation notices to them; subclasses call notifyDataChanged or notifyDataInvalidated
 * when their content changes.
 */
package com.alnoto.cloudshopping.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of a {@link WheelView} from a list: by default each row is a TextView showing
 * the item's text. Subclasses may build their own rows in getItem; itemResourceId stays -1 while
 * the rows are plain text views that configureTextView styles.
 */
public class WheelAdapter {

	/** itemResourceId value meaning "rows are plain TextViews built by this adapter". */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	private static final int DEFAULT_TEXT_SIZE = 18;
	private static final int DEFAULT_VISIBLE_COUNT = 8;

	protected Context context;
	/**
	 * A subclass that sets any other value skips configureTextView and keeps its own row styling.
	 */
	protected int itemResourceId = TEXT_VIEW_ITEM_RESOURCE;

	private final List<?> items;
	private int visibleCount = DEFAULT_VISIBLE_COUNT;
	private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	public WheelAdapter(Context context, List<?> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * @return the number of rows; the wheel scrolls over indexes 0 to count - 1
	 */
	public int getItemsCount() {
		// A null list counts as empty, so the wheel shows only blank spacer rows.
		return items == null ? 0 : items.size();
	}

	/**
	 * Builds or refills the row for index.
	 *
	 * @param cachedView a row given back by the wheel for reuse, or null
	 */
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// A cached row is reused only if it is a TextView; anything else is ignored and a new row
		// is made.
		TextView label = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
		if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
			configureTextView(label);
		}
		CharSequence text = getItemText(index);
		// An index outside the list gives null text and an empty row rather than an exception.
		label.setText(text == null ? "" : text);
		return label;
	}

	/**
	 * @return the text of the item at index, or null when index is outside the list
	 */
	public CharSequence getItemText(int index) {
		if (items == null || index < 0 || index >= items.size()) {
			return null;
		}
		Object item = items.get(index);
		// Any other object goes through String.valueOf, so a null element shows as "null".
		return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
	}

	/**
	 * Base styling of a text row: centred, one line, grey, 18sp, with some vertical padding.
	 */
	protected void configureTextView(TextView label) {
		label.setTextColor(DEFAULT_TEXT_COLOR);
		label.setGravity(Gravity.CENTER);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
		label.setLines(1);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
				context.getResources().getDisplayMetrics());
		label.setPadding(0, pad, 0, pad);
		label.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * How many rows the wheel keeps for reuse when it rebuilds its visible rows.
	 */
	public void setVisibleCount(int count) {
		// WheelView keeps at most the larger of this count and its own visible rows plus three.
		visibleCount = count;
	}

	public int getVisibleCount() {
		return visibleCount;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	/**
	 * The rows' content changed: the wheel fetches its visible rows again.
	 */
	protected void notifyDataChanged() {
		// The loop runs over a copy, so an observer may unregister itself from inside its callback
		// without breaking the loop.
		for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
			observer.onChanged();
		}
	}

	/**
	 * The rows are no longer valid: the wheel drops its rows and its scroll offset.
	 */
	protected void notifyDataInvalidated() {
		for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
			observer.onInvalidated();
		}
	}
}
