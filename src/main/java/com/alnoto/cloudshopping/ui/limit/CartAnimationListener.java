/*
 * Drives the flying product image's lifecycle. It is made visible when the animation starts. When
 * the animation ends it is hidden, the cart is stored, and the activity's cart badge is refreshed.
 */
package com.alnoto.cloudshopping.ui.limit;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.util.AppUtils;

class CartAnimationListener implements Animation.AnimationListener {
	final CartAnimationReceiver receiver;
	private final ImageView view;
	private final Cart cart;

	CartAnimationListener(CartAnimationReceiver receiver, ImageView view,
			Cart cart) {
		this.receiver = receiver;
		this.view = view;
		this.cart = cart;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
		// The cart is added only once the animation ends, so the badge count changes right as the
		// image reaches the icon.
		AppUtils.addCartAndNotify(cart);
		receiver.activity.updateCartCount();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}
	
}
