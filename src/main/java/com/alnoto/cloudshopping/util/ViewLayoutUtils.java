/*
 * Static helpers for sizing, drawing and placing views. The measuring helpers call measure with
 * UNSPECIFIED specs, so they return a view's wanted size, not its laid-out size. initPaint
 * supplies the stroke width and color defaults that drawBorders uses to draw inset edge lines. The
 * placement helpers rebuild a view's layout params from a MarginLayoutParams copy and install new
 * RelativeLayout or LinearLayout params, so they suit only children of those two parent types.
 */
package com.alnoto.cloudshopping.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.WidgetInfo;

public class ViewLayoutUtils {

	/**
	 * 测量View的宽度
	 * 
	 * @param v
	 * @return
	 */
	public static int measureWidth(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return v.getMeasuredWidth();
	}

	/**
	 * 测量View的高度
	 * 
	 * @param v
	 * @return
	 */
	public static int measureHeight(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return v.getMeasuredHeight();
	}

	/**
	 * 重新设置画笔
	 * 
	 * @param paint
	 * @param color
	 * @param strokeWidth
	 * @return
	 */
	public static Paint initPaint(Paint paint, int color, int strokeWidth) {
		// A null paint gets a new one; otherwise the passed object is changed in place and
		// returned.
		if (paint == null) {
			paint = new Paint();
		}

		// With no application instance, the paint comes back without any of the settings below.
		if (GlobalApplication.getInstance() != null) {
			Resources resources = GlobalApplication.getInstance()
					.getResources();
			// Zero means use the default: view_line_width for the stroke and item_line for the
			// color. A nonzero color is a color resource id, not an ARGB value, because it goes
			// through getColor.
			if (strokeWidth == 0) {
				paint.setStrokeWidth(resources
						.getDimensionPixelSize(R.dimen.view_line_width));
			} else {
				paint.setStrokeWidth(strokeWidth);
			}

			if (color == 0) {
				paint.setColor(resources.getColor(R.color.item_line));
			} else {
				paint.setColor(resources.getColor(color));
			}

			// Forces full opacity after setColor, overriding any alpha the color resource carried.
			paint.setAlpha(0xff);
			paint.setDither(true);
			paint.setAntiAlias(true);
		}
		return paint;
	}

	/**
	 * 创建GridLayout内部View的LayoutParams
	 * 
	 * @return
	 */
	public static GridLayout.LayoutParams createGridLayoutParams() {
		GridLayout.LayoutParams grid_headlines_layout_params = new GridLayout.LayoutParams();
		// Width 0 with a column weight of 1.0 makes cells share the row's width equally; the two
		// gravity masks OR together to Gravity.FILL.
		grid_headlines_layout_params.width = 0;
		grid_headlines_layout_params.columnSpec = GridLayout.spec(
				GridLayout.UNDEFINED, 1, 1.0F);
		grid_headlines_layout_params
				.setGravity(Gravity.HORIZONTAL_GRAVITY_MASK
						| Gravity.VERTICAL_GRAVITY_MASK);
		return grid_headlines_layout_params;
	}

	/**
	 * 获取activity的containerView
	 * 
	 * @param ac
	 * @return
	 */
	public static ViewGroup getContentView(Activity ac) {
		return (ViewGroup) ac.getWindow().getDecorView()
				.findViewById(android.R.id.content);
	}

	/**
	 * 画边框
	 * 
	 * @param paint
	 * @param color
	 * @param strokeWidth
	 * @param canvas
	 * @param width
	 * @param height
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 * @param offsetLeft
	 * @param offsetRight
	 * @param offset
	 */
	public static void drawBorders(Paint paint, int color, int strokeWidth,
			Canvas canvas, int width, int height, boolean left, boolean top,
			boolean right, boolean bottom, boolean offsetLeft,
			boolean offsetRight, int offset) {

		paint = initPaint(paint, color, strokeWidth);
		// Lines sit half a stroke inside the edge so their full thickness stays on the canvas: a 2
		// px stroke puts the left line at x = 1, covering 0 to 2.
		float strokeHalf = paint.getStrokeWidth() / 2;
		int leftOffset = 0;
		int rightOffset = 0;

		// The offset trims line ends: with offset 10 on both sides and width 100, the top line
		// runs from 10 to 90. On vertical lines the left offset trims the top end and the right
		// offset trims the bottom end.
		if (offsetLeft) {
			leftOffset = offset;
		}
		if (offsetRight) {
			rightOffset = offset;
		}
		if (left) {
			canvas.drawLine(strokeHalf, 0 + leftOffset, strokeHalf, height
					- rightOffset, paint);
		}
		if (top) {
			canvas.drawLine(0 + leftOffset, strokeHalf, width - rightOffset,
					strokeHalf, paint);
		}
		if (right) {
			canvas.drawLine(width - strokeHalf, 0 + leftOffset, width
					- strokeHalf, height - rightOffset, paint);
		}

		if (bottom) {
			canvas.drawLine(0 + leftOffset, height - strokeHalf, width
					- rightOffset, height - strokeHalf, paint);
		}
	}

	public static void setMarginLeft(View v, int marginLeft) {
		// getLayoutParams is typed as ViewGroup.LayoutParams, so this copy keeps only width and
		// height; its margins start at zero, which makes top and bottom 0 here.
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
		int left = marginLeft;
		int top = margin.topMargin;
		// right is left plus the view's width, not the old right margin.
		int right = left + margin.width;
		int bottom = margin.bottomMargin;
		margin.setMargins(left, top, right, bottom);
		// The result is always RelativeLayout params, so the view must sit in a RelativeLayout.
		v.setLayoutParams(new RelativeLayout.LayoutParams(margin));
	}

	public static void setPosition(View v, int x, int y) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
		// Example: x 10, y 20, width 100 and height 50 give margins left 10, top 20, right 110 and
		// bottom 70.
		margin.setMargins(x, y, x + margin.width, y + margin.height);
		if (v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			v.setLayoutParams(new RelativeLayout.LayoutParams(margin));
		} else {
			v.setLayoutParams(new LinearLayout.LayoutParams(margin));
		}
	}

	/**
	 * 设置position和size
	 * 
	 * @param v
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public static void setPositionAndSize(View v, int x, int y, int width,
			int height) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
		margin.setMargins(x, y, x + margin.width, y + margin.height);
		if (v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					margin);
			// A width or height of zero or less keeps the size copied from the old params.
			if (width > 0)
				layoutParams.width = width;
			if (height > 0)
				layoutParams.height = height;
			v.setLayoutParams(layoutParams);
		} else {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					margin);
			if (width > 0)
				layoutParams.width = width;
			if (height > 0)
				layoutParams.height = height;
			v.setLayoutParams(layoutParams);
		}
	}

	public static void setMarginTop(View v, int marginTop) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
		int left = margin.leftMargin;
		int top = marginTop;
		int right = margin.rightMargin;
		int bottom = top + margin.height;
		margin.setMargins(left, top, right, bottom);
		v.setLayoutParams(new RelativeLayout.LayoutParams(margin));
	}

	public static void setViewSize(View v, int width, int height) {
		// Edits the existing params in place; params that are not RelativeLayout ones must be
		// LinearLayout ones, or the cast throws ClassCastException.
		if (v.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
					.getLayoutParams();
			if (width > 0)
				layoutParams.width = width;
			if (height > 0)
				layoutParams.height = height;
			v.setLayoutParams(layoutParams);
		} else {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v
					.getLayoutParams();
			if (width > 0)
				layoutParams.width = width;
			if (height > 0)
				layoutParams.height = height;
			v.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 返回Widget的信息
	 * 
	 * @param view
	 * @return
	 */
	public static WidgetInfo getWidgetInfo(View view) {
		WidgetInfo info = new WidgetInfo();
		// Size comes from an UNSPECIFIED measure and position from the view's current place on
		// screen.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		info.height = view.getMeasuredHeight();
		info.width = view.getMeasuredWidth();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		info.x = location[0];
		info.y = location[1];
		return info;
	}

}
