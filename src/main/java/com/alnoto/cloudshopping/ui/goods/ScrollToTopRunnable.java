/*
 * Runnable that scrolls the detail activity's scrollView back to its top, position (0, 0), when
 * run.
 */
package com.alnoto.cloudshopping.ui.goods;

class ScrollToTopRunnable implements Runnable {
    final GoodsDetailActivity activity;

    ScrollToTopRunnable(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
