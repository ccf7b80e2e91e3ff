/*
 * Receives the fly-to-cart broadcast. It builds a temporary ImageView of the product at the tapped
 * item's size. It then animates that view from the start point to the title bar's cart icon while
 * shrinking and fading it. Start x, y, width, height and the Cart come from intent extras. The
 * target comes from the cart icon's position in the window. The saved status bar height converts
 * window y values to content coordinates. CartAnimationListener finishes the job when the
 * animation ends.
 */
package com.alnoto.cloudshopping.ui.limit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.ViewLayoutUtils;

class CartAnimationReceiver extends BroadcastReceiver {
	final LimitedGoodsActivity activity;

	CartAnimationReceiver(LimitedGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			int startX = intent.getIntExtra("x", 0);
			int startY = intent.getIntExtra("y", 0);
			int height = intent.getIntExtra("height", 0);
			int width = intent.getIntExtra("width", 0);
			final Cart cart = (Cart) intent.getParcelableExtra("cart");
			// Read from preferences written elsewhere; 0 is used when nothing was saved, which
			// leaves y values unshifted.
			int statusBarHeight = activity.getSharedPreferences("WINDOW_COORDINATES", Context.MODE_PRIVATE).getInt("STATUS_BAR_HEIGHT", 0);
			/****右上角购物车图标的位置坐标****/
			int[] location = new int[2];
			activity.titleBar.rightImage.getLocationInWindow(location);
			final int x = location[0];
			final int y = location[1];
			// Target is the icon's horizontal centre and a third of the way down it. Example: icon
			// at (980, 60), 90×90, status bar 50 gives toX = 1025 and toY = 60 − 50 + 30 = 40.
			final int toX = x + activity.titleBar.rightImage.getWidth()/2;
			final int toY = y - statusBarHeight + activity.titleBar.rightImage.getHeight()/3;
			final ImageView view = new ImageView(activity);
			ViewLayoutUtils.getContentView(activity).addView(view);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = height;
			params.width = width;
			ImageLoaderHelper.displayImage(view, 2, cart.getGoodsPic());
			float fromScaleX = 1.0f;
			float fromScaleY = 1.0f;
			// Scales the image down to the badge's size, for example a 40 px wide badge over a 200
			// px image gives 0.2. The pivot is the view's top-left, so it shrinks toward the
			// translated point.
			float toScaleX = activity.titleBar.rightCount.getWidth() / (float)width;
			float toScaleY = activity.titleBar.rightCount.getHeight() / (float)height;
			ScaleAnimation scaleAnimation = new ScaleAnimation(fromScaleX, toScaleX, fromScaleY, toScaleY,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			// startY is shifted by the status bar height too, so the start and end points are in
			// the same coordinates.
			TranslateAnimation translateAnimation = new TranslateAnimation(startX, toX, startY-statusBarHeight, toY);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
			// Passing true makes all three animations share the decelerate interpolator set below,
			// and the 500 ms duration applies to each child.
			AnimationSet animationSet = new AnimationSet(true);
			animationSet.addAnimation(scaleAnimation);
			animationSet.addAnimation(translateAnimation);
			animationSet.addAnimation(alphaAnimation);
			animationSet.setInterpolator(activity, android.R.anim.decelerate_interpolator);
			animationSet.setAnimationListener(new CartAnimationListener(this, view, cart));
			animationSet.setDuration(500);
			view.startAnimation(animationSet);
		}
	}
}
