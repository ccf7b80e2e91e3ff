package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {

	final AttrDescribeFragment fragment;

	ShowAnimationListener(AttrDescribeFragment f) {
		fragment = f;
	}

	/**
	 * Visibility is set only when the slide-in ends. Until then, showLoadingDialog still sees
	 * the body as not visible.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.bodyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
