package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * RadioGroup that wraps its children onto a new row when a row is full. Row tops come from the
 * current child's height, so children are expected to share one height.
 */
public class FlowRadioGroup extends RadioGroup {

	public FlowRadioGroup(Context context) {
		super(context);
	}

	public FlowRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int childCount = getChildCount();
		int width = r - l - getPaddingLeft() - getPaddingRight(); // layout part
																	// width
		int lineWidth = 0; // layout line width
		int lines = 0; // layout lines
		int lineCount = 0; // layout line childs

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;

			// const view size
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			int ml = 0;
			int mr = 0;
			int mt = 0;
			int mb = 0;
			// get child margins
			if (child.getLayoutParams() != null && child.getLayoutParams() instanceof MarginLayoutParams) {
				ml = ((MarginLayoutParams) child.getLayoutParams()).leftMargin;
				mt = ((MarginLayoutParams) child.getLayoutParams()).topMargin;
				mr = ((MarginLayoutParams) child.getLayoutParams()).rightMargin;
				mb = ((MarginLayoutParams) child.getLayoutParams()).bottomMargin;
			}
			lineWidth += childWidth + ml;
			// On overflow the child starts a new row and lineCount resets to 0, so no right margin
			// is added after it.
			if (lineWidth > width) {
				lineWidth = childWidth + ml;
				lines++;
				lineCount = 0;
			} else {
				lineCount++;
			}
			// The bottom edge is (lines + 1) * childHeight plus margins. With height 40, margins
			// of 5 and lines = 1, that is 80 + 5 + 10 = 95, so the child spans 55 to 95.
			int childTop = childHeight + lines * childHeight;
			if (lines > 0)
				childTop += mb * lines + mt * (lines + 1);
			else
				childTop += mt;

			// The right edge sits at lineWidth past the left padding, so the left edge already
			// includes the left margin.
			child.layout(getPaddingLeft() + lineWidth - childWidth, getPaddingTop() + childTop - childHeight,
					getPaddingLeft() + lineWidth, getPaddingTop() + childTop);

			if (lineCount > 0) {
				lineWidth += mr; // right margin
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Rows wrap at the width inside the padding, as in onLayout.
		int innerWidth = width - getPaddingLeft() - getPaddingRight();
		int childNum = this.getChildCount();
		int lineWidth2 = 0;
		int height2 = 0;
		int heightadd2 = 0;
		int lineCount2 = 0;
		for (int i = 0; i < childNum; i++) {
			View childAt = this.getChildAt(i);
			if (childAt.getVisibility() == View.GONE)
				continue;
			// measure(0, 0) is UNSPECIFIED in both directions, so each child takes the size it
			// wants, whatever this group's width is.
			childAt.measure(0, 0);

			int ml = 0;
			int mr = 0;
			int mt = 0;
			int mb = 0;
			int line_heightadd2 = 0;
			int line_height2 = 0;

			// const view size
			int childWidth = childAt.getMeasuredWidth();
			int childHeight = childAt.getMeasuredHeight();
			// get child margins
			if (childAt.getLayoutParams() != null && childAt.getLayoutParams() instanceof MarginLayoutParams) {
				ml = ((MarginLayoutParams) childAt.getLayoutParams()).leftMargin;
				mt = ((MarginLayoutParams) childAt.getLayoutParams()).topMargin;
				mr = ((MarginLayoutParams) childAt.getLayoutParams()).rightMargin;
				mb = ((MarginLayoutParams) childAt.getLayoutParams()).bottomMargin;
			}

			lineWidth2 += childWidth + ml;
			if (lineWidth2 > innerWidth) {
				lineWidth2 = childWidth + ml;
				heightadd2++;
				lineCount2 = 0;
			} else {
				lineCount2++;
			}
			if (lineCount2 > 0) {
				lineWidth2 += mr; // right margin
			}

			// This mirrors the layout formula, but row 0 adds both margins. Only the last visible
			// child's result is kept, because height2 is overwritten on each pass.
			line_height2 = childHeight + heightadd2 * childHeight;
			if (heightadd2 > 0)
				line_height2 += mb * heightadd2 + mt * (heightadd2 + 1);
			else
				line_height2 += mb + mt;

			// Bottom padding is added once per wrapped row, and at least once, after the top
			// padding. With height 40, margins of 5, padding 8 and one wrap: 8 + 95 + 8 = 111.
			line_heightadd2 = (heightadd2 == 0 ? 1 : heightadd2) * getPaddingBottom();
			height2 = getPaddingTop() + line_height2 + line_heightadd2;
		}

		// The width is always the spec size, whatever the mode. With no visible children the
		// height is 0.
		setMeasuredDimension(width, height2);
	}

}
