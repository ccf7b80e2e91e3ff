/*
 * Holds one anti-aliased Paint and a fixed height. ScrollIndicatorView calls draw on each draw
 * pass with the bar's current left and right edges and its own height.
 */
package com.alnoto.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bar of one colour drawn along the bottom edge of the selected tab.
 */
public class ColorBar {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int height;

	/**
	 * @param color the bar's colour
	 * @param height the bar's height in pixels
	 */
	public ColorBar(Context context, int color, int height) {
		this.height = height;
		paint.setColor(color);
	}

	/**
	 * Draws the bar from left to right at the bottom of a view bottom pixels high.
	 */
	public void draw(Canvas canvas, float left, float right, int bottom) {
		// The top edge is bottom minus height; a 6-pixel bar in a 48-pixel view spans y 42 to 48.
		canvas.drawRect(left, bottom - height, right, bottom, paint);
	}
}
