/*
 * Runs the deferred add-to-cart once the fly-to-cart animation ends. The item is added and
 * notified, the fragment's cart count is refreshed, and the adapter's cartPending flag is cleared;
 * animation start and repeat events do nothing.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.animation.Animation;

import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.util.AppUtils;

class CartAnimationListener implements Animation.AnimationListener {
	private final Cart cart;
	final CartAnimationReceiver receiver;
	
	CartAnimationListener(CartAnimationReceiver receiver, Cart cart) {
		this.receiver = receiver;
		this.cart = cart;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		AppUtils.addCartAndNotify(cart);
		receiver.fragment.updateCartCount();
		receiver.fragment.goodsAdapter.cartPending = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
