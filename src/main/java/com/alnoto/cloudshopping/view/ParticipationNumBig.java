/*
 * Reuses ParticipationNum's layout and only enlarges it: the bar grows from 6dp to 10dp tall and
 * the counts from 11sp to 14sp.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The participation progress of the detail pages: the same bar and counts as ParticipationNum,
 * drawn larger.
 */
public class ParticipationNumBig extends ParticipationNum {

	public ParticipationNumBig(Context context) {
		this(context, null);
	}

	public ParticipationNumBig(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The bar already has layout params here because the super constructor added it to this
		// layout.
		progressBar.getLayoutParams().height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		setTextSize(14);
	}
}
