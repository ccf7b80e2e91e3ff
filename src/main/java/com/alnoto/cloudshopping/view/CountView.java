/*
 * A round badge TextView. Every setter stores its value and calls refresh, which picks between
 * hidden, dot and number.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 数量角标。A count of 0 or less hides the badge. A count below the range's lower bound shows as a
 * plain dot; from the lower bound on, the number shows, and from the upper bound on it shows as
 * "upper-1+" (with an upper bound of 10: 9+).
 */
public class CountView extends TextView {
	private int count = 0;
	/**
	 * With the defaults of 0 and 100, the dot never shows, since a visible count is at least 1,
	 * and counts from 100 on show as 99+.
	 */
	private int minCount = 0;
	private int maxCount = 100;

	public CountView(Context context) {
		this(context, null);
	}

	public CountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GradientDrawable badge = new GradientDrawable();
		badge.setShape(GradientDrawable.OVAL);
		badge.setColor(Color.parseColor("#FF4E00"));
		setBackgroundDrawable(badge);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		setIncludeFontPadding(false);
		// Runs once with count 0, so a new badge starts hidden.
		refresh();
	}

	/**
	 * Lower bound from which the number itself shows, and upper bound from which it is capped.
	 */
	public void setRange(int minCount, int maxCount) {
		this.minCount = minCount;
		this.maxCount = maxCount;
		refresh();
	}

	public void setCount(int count) {
		this.count = count;
		refresh();
	}

	public int getCount() {
		return count;
	}

	/**
	 * Moves the badge from its laid-out place by the given dp.
	 */
	public void setOffset(int x, int y) {
		float density = getResources().getDisplayMetrics().density;
		// Translation moves only the drawing; the space laid out for the view stays where it was.
		setTranslationX(x * density);
		setTranslationY(y * density);
	}

	private void refresh() {
		float density = getResources().getDisplayMetrics().density;
		if (count <= 0) {
			setText("");
			setVisibility(View.GONE);
			return;
		}
		setVisibility(View.VISIBLE);
		if (count < minCount) {
			// 小红点
			setText("");
			// These min sizes and padding stay as set until a later refresh takes the other
			// branch.
			int dot = (int) (8 * density);
			setMinWidth(dot);
			setMinHeight(dot);
			setPadding(0, 0, 0, 0);
		} else {
			int size = (int) (16 * density);
			setMinWidth(size);
			setMinHeight(size);
			int pad = (int) (3 * density);
			setPadding(pad, 0, pad, 0);
			// A maxCount of 0 or less turns the cap off. With range (1, 10), count 10 shows 9+ and
			// count 9 shows 9.
			if (maxCount > 0 && count >= maxCount) {
				setText((maxCount - 1) + "+");
			} else {
				setText(String.valueOf(count));
			}
		}
	}
}
