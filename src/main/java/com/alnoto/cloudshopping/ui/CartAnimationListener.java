/*
 * Drives the add-to-cart animation. On start it shows the activity's cart animation view. On end
 * it hides that view, adds the held cart through AppUtils.addCartAndNotify and turns off the
 * loading state of the goods activity.
 */
package com.alnoto.cloudshopping.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 购物车动画监听
 */
class CartAnimationListener implements AnimationListener {
	private final Cart cart;
	final CartAnimationReceiver outer;

	CartAnimationListener(CartAnimationReceiver outer1, Cart cart1) {
		outer = outer1;
		cart = cart1;
	}

	public void onAnimationEnd(Animation animation) {
		outer.activity.cartAnimView.setVisibility(View.GONE);
		// The cart is added only once the animation ends, not when it starts.
		AppUtils.addCartAndNotify(cart);
		((AllGoodsActivity) outer.activity.activities.get("goods")).setAdapterShowLoading(false);
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {
		outer.activity.cartAnimView.setVisibility(View.VISIBLE);
	}
}
