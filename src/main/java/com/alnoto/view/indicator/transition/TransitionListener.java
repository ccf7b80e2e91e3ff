/*
 * Stores the two colours that setColorId loads, and getColor blends between them channel by
 * channel. Subclasses implement onTransition, which ScrollIndicatorView.updateTabs calls for every
 * tab on each change of selection or drag. Until setColorId runs, both colours are 0.
 */
package com.alnoto.view.indicator.transition;

import android.content.Context;
import android.view.View;

/**
 * Restyles the tabs of an indicator as the selection moves: each tab is given how far it is
 * selected, from 0 (not selected) to 1 (selected), also in between while the pager is dragged.
 */
public abstract class TransitionListener {

	private int selectColor;
	private int unSelectColor;

	/**
	 * Sets the colours of a selected and of an unselected tab from colour resources.
	 *
	 * @return this listener, to hand on to the indicator
	 */
	public final TransitionListener setColorId(Context context, int selectColorId, int unSelectColorId) {
		selectColor = context.getResources().getColor(selectColorId);
		unSelectColor = context.getResources().getColor(unSelectColorId);
		return this;
	}

	/**
	 * @return the colour between the unselected and the selected one at selectPercent
	 */
	protected int getColor(float selectPercent) {
		return blend(unSelectColor, selectColor, selectPercent);
	}

	/**
	 * @param tabView the tab's view
	 * @param position the tab's index
	 * @param selectPercent 1 for the selected tab, 0 for the others, in between while moving
	 */
	public abstract void onTransition(View tabView, int position, float selectPercent);

	private static int blend(int from, int to, float ratio) {
		// The ratio is clamped to 0..1 first, so values outside that range give one end colour.
		ratio = Math.max(0f, Math.min(1f, ratio));
		// Each channel is shifted down, masked to 0..255, moved linearly and truncated. For
		// example, red going from 0x00 to 0xFF at 0.5 gives 127.
		int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * ratio);
		int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * ratio);
		int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * ratio);
		int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * ratio);
		// The four channels are packed back into one ARGB int.
		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
