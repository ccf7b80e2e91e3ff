/*
 * Plays the fly-to-cart animation in MainTabActivity when a CART_ANIMATION broadcast arrives. It
 * reads the cart and the touch point from the intent and takes the image from the goods tab
 * activity. It then moves, shrinks and fades that image toward the cart tab icon, whose window
 * position and size MainTabActivity.onWindowFocusChanged stored in the WINDOW_COORDINATES
 * preferences.
 */
package com.alnoto.cloudshopping.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;

class CartAnimationReceiver extends BroadcastReceiver {

	/**
	 * Owning tab activity, which supplies the visibility flag, the goods tab and the view that is
	 * animated.
	 */
	final MainTabActivity activity;
	
	CartAnimationReceiver(MainTabActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent == null) {
			return;
		}
		final String action = intent.getAction();
		if(action != null && !"".equals(action) && action.equals("com.alnoto.cloudshopping.action.CART_ANIMATION")) {
			try {
				Cart cart = (Cart)intent.getParcelableExtra("ANIMATION_GOODS_CART");
				int x = intent.getIntExtra("CART_GOODS_X", 0);
				int y = intent.getIntExtra("CART_GOODS_Y", 0);
				// The goods tab is looked up by tag in activities; if it is absent the call
				// throws, and the catch below ends handling silently.
				Bitmap dBitmap = ((AllGoodsActivity)this.activity.activities.get(MainTabActivity.TAB_GOODS)).getAdapterBitmap();
				// Nothing animates while the main activity is paused, or when there is no cart or
				// no image.
				if(this.activity.visible && cart != null && dBitmap != null) {
					this.activity.cartAnimView.setImageBitmap(dBitmap);
					final SharedPreferences spf = this.activity.getSharedPreferences("WINDOW_COORDINATES", 0);
			        // Each stored value reads 0 until the main window has gained focus once, which
			        // gives a scale of 0.
			        float endW = spf.getFloat("TAB_CART_W", 0);
			        float endH = spf.getFloat("TAB_CART_H", 0);
			        int mLeft = spf.getInt("TAB_CART_X", 0);
			        int mTop= spf.getInt("TAB_CART_Y", 0);
			        int mStatusH = spf.getInt("STATUS_BAR_HEIGHT", 0);
					// Scale maps the image onto the icon size; for example, an icon 48 px wide
					// over a 240 px bitmap gives 0.2.
					float scaleX = endW / dBitmap.getWidth();
					float scaleY = endH / dBitmap.getHeight();
					// The pivot is the view's top-left corner, so that corner follows the
					// translation while the image shrinks.
					final ScaleAnimation scaleAnim = new ScaleAnimation(1F, scaleX, 1F, scaleY, 
							Animation.RELATIVE_TO_SELF, 0F,
							Animation.RELATIVE_TO_SELF, 0F);
					// Absolute pixel offsets run from the touch point (x, y) to the icon's (mLeft,
					// mTop), with both ends lifted by the status bar height; for example, y 600,
					// mTop 1800 and status 50 run from 550 to 1750.
					final TranslateAnimation transAnim = new TranslateAnimation(x, mLeft, y - mStatusH, mTop - mStatusH);
					final AlphaAnimation alphaAnim = new AlphaAnimation(1F, 0.5F);
					// true makes all three animations share the set's decelerate interpolator, and
					// the 500 ms duration set below also applies to each.
					AnimationSet animation = new AnimationSet(true);
					animation.addAnimation(scaleAnim);
					animation.addAnimation(transAnim);
					animation.addAnimation(alphaAnim);
					animation.setInterpolator(this.activity, android.R.anim.decelerate_interpolator);
					animation.setAnimationListener(new CartAnimationListener(this, cart));
					animation.setDuration(500);
					this.activity.cartAnimView.startAnimation(animation);
				}
			} catch(Exception e) {
			}
		} else {
			// result is not used
			action.equals("cloudshopping.intent.action.TASK_PUBLISH_PROGRESS");
		}
		
	}

}
