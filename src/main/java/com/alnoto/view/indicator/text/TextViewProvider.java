/*
 * Implements onTransition by asking the subclass for the tab's title TextView and colouring it
 * through getColor. Until setColorId has run, both colours are 0.
 */
package com.alnoto.view.indicator.text;

import android.view.View;
import android.widget.TextView;

import com.alnoto.view.indicator.transition.TransitionListener;

/**
 * A transition that colours the title text of each tab; subclasses say which TextView of a tab
 * holds the title.
 */
public abstract class TextViewProvider extends TransitionListener {

	/**
	 * @return the title TextView inside tabView, or null if the tab has none
	 */
	public abstract TextView getTextView(View tabView, int position);

	@Override
	public void onTransition(View tabView, int position, float selectPercent) {
		TextView textView = getTextView(tabView, position);
		// Tabs without a title view are left unchanged.
		if (textView != null) {
			textView.setTextColor(getColor(selectPercent));
		}
	}
}
