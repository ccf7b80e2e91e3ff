/*
 * Draws the text view with its canvas moved right by half the free width whenever it has a left
 * compound drawable and there is room to spare.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose left drawable and text are centred together as one block, instead of the
 * drawable sitting at the left edge.
 */
public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context) {
		super(context);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		Drawable drawableLeft = drawables[0];
		if (drawableLeft != null) {
			// Shifts the canvas so drawable, padding and text end up centred in the view.
			float textWidth = getPaint().measureText(getText().toString());
			int drawablePadding = getCompoundDrawablePadding();
			int drawableWidth = drawableLeft.getIntrinsicWidth();
			float bodyWidth = textWidth + drawableWidth + drawablePadding;
			// Example: width 300, no padding, text 100, drawable 24 and gap 8 give a body of 132
			// and an offset of (300 - 132) / 2 = 84.
			float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth) / 2;
			// With no free space, the view draws unshifted. save and restore keep the shift from
			// lasting past this draw.
			if (offset > 0) {
				canvas.save();
				canvas.translate(offset, 0);
				super.onDraw(canvas);
				canvas.restore();
				return;
			}
		}
		super.onDraw(canvas);
	}
}
