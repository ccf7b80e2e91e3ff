/*
 * Handles the cart-animation broadcast for the goods search fragment. It reads the cart item and
 * tap position from the intent, then flies the adapter's cached bitmap from that point to the cart
 * icon. The real add to the cart waits for CartAnimationListener at animation end, or happens at
 * once when no bitmap is cached.
 */
package com.alnoto.cloudshopping.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.util.AppUtils;

class CartAnimationReceiver extends BroadcastReceiver {
	final GoodsSearchFragment fragment;

	CartAnimationReceiver(GoodsSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent != null && "com.alnoto.cloudshopping.action.CART_ANIMATION".equals(intent.getAction())) {
			Cart goods = intent.getParcelableExtra("ANIMATION_GOODS_CART");
			// Missing coordinate extras default to 0, so the flight would start at the window's
			// top-left corner.
			int x = intent.getIntExtra("CART_GOODS_X", 0);
			int y = intent.getIntExtra("CART_GOODS_Y", 0);
			Bitmap icon = fragment.goodsAdapter.getCachedBitmap();
			
			// 没有可用的图片时不播放动画，直接加入购物车
			if(icon == null) {
				AppUtils.addCartAndNotify(goods);
				fragment.updateCartCount();
				// No animation listener is set on this path, so the cartPending flag must be cleared
				// here as well.
				fragment.goodsAdapter.cartPending = false;
				return;
			}
			fragment.returnIcon.setImageBitmap(icon);
			
			// The status bar height is read from preferences (0 if never stored) and the title bar
			// is taken as 48dp; both offsets are subtracted from the start and end y values alike.
			final SharedPreferences prefs = fragment.getActivity().getSharedPreferences("WINDOW_COORDINATES", 0);
			final int statusBarHeight = prefs.getInt("STATUS_BAR_HEIGHT", 0);
			final int titleBarHeight = AppUtils.dpToPx(fragment.getActivity(), 48.0f);
			
			final int toWidth = fragment.cartIcon.getWidth();
			final int toHeight = fragment.cartIcon.getHeight();
			final int[] toLocation = new int[2];
			fragment.cartIcon.getLocationInWindow(toLocation);
			final int toX = toLocation[0];
			final int toY = toLocation[1];
			
			// The scale factors shrink the bitmap to the cart icon's size: a 200px-wide bitmap and
			// a 50px-wide cart give scaleX 0.25. The pivot at (0,0) keeps the top-left corner
			// anchored while it shrinks.
			final float scaleX = (float)toWidth / icon.getWidth();
			final float scaleY = (float)toHeight / icon.getHeight();
			
			ScaleAnimation anim1 = new ScaleAnimation(1.0f, scaleX, 1.0f, scaleY, 
					ScaleAnimation.RELATIVE_TO_SELF, 0f, 
		            ScaleAnimation.RELATIVE_TO_SELF, 0f);
			TranslateAnimation anim2 = new TranslateAnimation(x, toX,
					y - statusBarHeight - titleBarHeight, toY - statusBarHeight - titleBarHeight);
			
			AlphaAnimation anim3 = new AlphaAnimation(1.0f, 0.5f);
			
			// Passing true makes all three animations share the decelerate interpolator set below.
			// The listener is attached before startAnimation so the add runs when the 500ms set
			// finishes.
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(anim1);
			set.addAnimation(anim2);
			set.addAnimation(anim3);
			set.setInterpolator(fragment.getActivity(), android.R.anim.decelerate_interpolator);
			set.setAnimationListener(new CartAnimationListener(this, goods));
			set.setDuration(500);
			fragment.returnIcon.startAnimation(set);
		}
	}
}
