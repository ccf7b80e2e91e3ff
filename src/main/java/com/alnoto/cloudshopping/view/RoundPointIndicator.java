/*
 * Draws a row of page dots. setPointCount rebuilds one empty ImageView per page, and
 * setSelectedPoint gives each dot the selected or the default background by its index. The dots
 * have no image of their own, so they show nothing until setSelectedPoint runs after each
 * setPointCount.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 圆点 显示当前条目位置
 */
public class RoundPointIndicator extends LinearLayout {

	public RoundPointIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置圆点数
	 * @param pointCount
	 */
	public void setPointCount(int pointCount) {
		this.removeAllViews();

		for (int i = 0; i < pointCount; i++) {
			ImageView point = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_VERTICAL;
			// Every dot but the last gets an 8dp right gap, so three dots have two gaps and no gap
			// trails the row.
			if (i < pointCount - 1)
				lp.setMargins(0, 0, AppUtils.dpToPx(getContext(), 8), 0);
			point.setLayoutParams(lp);
			this.addView(point);
		}
	}
	/**
	 * 选定当前圆点
	 * @param selectedIndex
	 */
	public void setSelectedPoint(int selectedIndex) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			ImageView v = (ImageView) getChildAt(i);
			// An index outside 0..childCount-1 leaves every dot in the default look.
			if (i == selectedIndex) {
				v.setBackgroundResource(R.drawable.ic_cicleprogresspoint_selected);
			} else {
				v.setBackgroundResource(R.drawable.ic_cicleprogresspoint_default);
			}
		}
	}

}
