/*
 * A GridView measured with a huge AT_MOST height, so it takes the full height of all its rows
 * instead of scrolling on its own. This lets it sit inside a scrolling parent.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewToScollView extends GridView {

	public GridViewToScollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GridViewToScollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewToScollView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the value inside the size bits of a MeasureSpec, because the top two
		// bits hold the mode.
		int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
