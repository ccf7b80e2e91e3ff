package com.alnoto.cloudshopping.ui.goods;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;

/**
 * Pull-to-refresh listener for the detail ScrollView.
 */
class GoodsDetailRefreshListener implements n<ScrollView> {
    final GoodsDetailActivity activity;

    GoodsDetailRefreshListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        // Reloads with false, the same argument message 9 uses.
        activity.loadData(false);
    }
}
