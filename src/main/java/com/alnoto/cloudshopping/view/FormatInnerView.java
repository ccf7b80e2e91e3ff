/*
 * A TextView that keeps a reference to its owning FormatTextView and can switch fake bold on and
 * off.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view inside a FormatTextView, which passes its size, text, weight, line count and
 * colour on to it.
 */
class FormatInnerView extends TextView {
	final FormatTextView owner;

	FormatInnerView(FormatTextView owner, Context context, AttributeSet attrs) {
		super(context);
		this.owner = owner;
	}

	void setBold(boolean isBold) {
		// Fake bold thickens the strokes of the current font; invalidate redraws the view with the
		// changed paint.
		getPaint().setFakeBoldText(isBold);
		invalidate();
	}
}
