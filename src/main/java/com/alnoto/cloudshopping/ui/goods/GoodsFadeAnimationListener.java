/*
 * Animation listener for a goods image on the detail screen: the image is made visible when the
 * animation starts and hidden when it ends.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class GoodsFadeAnimationListener implements Animation.AnimationListener {
    final GoodsDetailActivity activity;
    private final ImageView view;

    GoodsFadeAnimationListener(GoodsDetailActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        activity.addToCart();
        activity.buyingInProgress = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }
}
