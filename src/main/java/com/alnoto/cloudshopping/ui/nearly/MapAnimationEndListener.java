/*
 * Hides the activity's loading indicator when the animation it listens to ends; start and repeat
 * events are ignored.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.animation.Animation;

class MapAnimationEndListener implements Animation.AnimationListener {
	
	final MapNearlyActivity activity;

	MapAnimationEndListener(MapNearlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.hideLoading();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
