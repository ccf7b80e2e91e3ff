package com.alnoto.cloudshopping.ui.goods;

import android.widget.ScrollView;

import com.nostra13.universalimageloader.b.f_2;

/**
 * Scroll listener for the detail ScrollView, built with the image loader and the two pause flags.
 */
class ShaidanDetailScrollListener extends com.nostra13.universalimageloader.b.f.d {
    final ShaidanDetailActivity shaidanDetailActivity;

    ShaidanDetailScrollListener(ShaidanDetailActivity activity,
            f_2 imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        shaidanDetailActivity = activity;
    }

    /**
     * Forwards scroll state changes unchanged to the parent class.
     */
    @Override
    public void a(ScrollView scrollView, int scrollState) {
        super.a(scrollView, scrollState);
    }
}
