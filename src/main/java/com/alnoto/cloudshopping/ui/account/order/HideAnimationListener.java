/*
 * Hides the body panel of an AttrDescribeFragment once its slide-out animation ends.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

	final AttrDescribeFragment fragment;

	HideAnimationListener(AttrDescribeFragment f) {
		fragment = f;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Until this runs the body stays VISIBLE, so showLoadingDialog does not slide it in yet.
		fragment.bodyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
