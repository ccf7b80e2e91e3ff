/*
 * Pull-to-refresh listener for the detail scroll view: each pull calls loadData(false), the same
 * call GoodsDetailHandler makes on message 9.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final GoodsDetailActivity activity;

    GoodsDetailRefreshListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        activity.loadData(false);
    }
}
