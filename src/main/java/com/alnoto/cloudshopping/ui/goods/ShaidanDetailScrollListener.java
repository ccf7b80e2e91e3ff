/*
 * Scroll listener for the detail ScrollView; pausing the image loader during scrolls and flings
 * comes from its base class, and the override only passes state changes on.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.ScrollView;

import com.nostra13.universalimageloader.core.ImageLoader;

class ShaidanDetailScrollListener extends com.nostra13.universalimageloader.widget.PauseOnScrollViewListener {
    final ShaidanDetailActivity shaidanDetailActivity;

    ShaidanDetailScrollListener(ShaidanDetailActivity activity,
            ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        shaidanDetailActivity = activity;
    }

    @Override
    public void onScrollStateChanged(ScrollView scrollView, int scrollState) {
        super.onScrollStateChanged(scrollView, scrollState);
    }
}
