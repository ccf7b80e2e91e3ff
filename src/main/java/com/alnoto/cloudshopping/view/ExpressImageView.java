/*
 * An ImageView that draws vertical connector lines through its horizontal centre, like a node on a
 * timeline. The lines meet at the drawable's intrinsic height plus the top padding: one line runs
 * from the top edge to that point and the other from that point to the bottom edge. Each setter
 * invalidates the view so the change is redrawn.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alnoto.cloudshopping.R;

public class ExpressImageView extends ImageView {

	boolean topLine;
	boolean bottomLine = true;
	Paint paint;

	public ExpressImageView(Context context) {
		this(context, null, 0);
	}

	public ExpressImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpressImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTopLine(boolean topLine) {
		this.topLine = topLine;
		invalidate();
	}

	public void setLines(boolean topLine, boolean bottomLine) {
		this.topLine = topLine;
		this.bottomLine = bottomLine;
		invalidate();
	}

	public boolean isTopLine() {
		return topLine;
	}

	public void setBottomLine(boolean bottomLine) {
		this.bottomLine = bottomLine;
		invalidate();
	}

	public boolean isBottomLine() {
		return bottomLine;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The split point comes from the drawable's intrinsic height, so no lines are drawn
		// without a drawable. With a 24px drawable and 8px top padding, the top line spans y 0 to
		// 32 and the bottom line spans 32 to the view height.
		if (getDrawable() != null) {
			int centerX = getWidth() / 2;
			int centerYTop = getDrawable().getIntrinsicHeight() + getPaddingTop();
			// The Paint is created on the first draw and reused on every later draw.
			if (paint == null) {
				paint = new Paint();
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.progress_circular_stroke_width));
			}
			if (topLine) {
				paint.setColor(getResources().getColor(R.color.default_color));
				canvas.drawLine(centerX, 0, centerX, centerYTop, paint);
			}
			if (bottomLine) {
				paint.setColor(getResources().getColor(R.color.default_color));
				canvas.drawLine(centerX, centerYTop, centerX, getHeight(), paint);
			}
		}
		// The image is drawn after the lines so that it sits on top of them.
		super.onDraw(canvas);
	}

}
