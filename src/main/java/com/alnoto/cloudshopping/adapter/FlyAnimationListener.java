/*
 * Follows the fly-to-cart animation started by BuyButtonListener. The flying copy is shown at the
 * start and hidden at the end. Then the cart record is added and the adapter's expanded flag is
 * cleared so another add can begin.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class FlyAnimationListener implements Animation.AnimationListener {
	final BuyButtonListener listener;
	private final ImageView v;

	FlyAnimationListener(BuyButtonListener listener, ImageView v) {
		this.listener = listener;
		this.v = v;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		v.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		v.setVisibility(View.GONE);
		listener.addToCart();
		listener.adapter.expanded = false;
	}
}
