/*
 * Shows the image view while its animation runs. At the end it hides the view, adds the item to
 * the cart and clears buyInProgress on the record-detail activity.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class ViewFadeAnimationListener implements Animation.AnimationListener {

	private final ImageView imageView;
	final MyRecordDetailActivity activity;

	ViewFadeAnimationListener(MyRecordDetailActivity activity, ImageView view) {
		this.activity = activity;
		this.imageView = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		imageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		imageView.setVisibility(View.GONE);
		activity.addToCart();
		// Cleared last, after addToCart returns, and only when the animation ends.
		activity.buyInProgress = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// nothing to do here
	}
}
