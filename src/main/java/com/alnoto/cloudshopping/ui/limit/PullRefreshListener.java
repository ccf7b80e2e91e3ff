/*
 * On a pull-to-refresh gesture, starts a LimitGoodsLoadTask that reports to
 * activity.refreshListener, but only when goodsLoadTask is null. A pull during a running load
 * starts nothing, and unlike ScrollLoadListener no start or end position is passed.
 */
package com.alnoto.cloudshopping.ui.limit;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alnoto.cloudshopping.task.LimitGoodsLoadTask;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final LimitedGoodsActivity activity;

    PullRefreshListener(LimitedGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.goodsLoadTask == null) {
            // 下拉刷新
            activity.goodsLoadTask = new LimitGoodsLoadTask(activity.refreshListener);
            activity.goodsLoadTask.execute();
        }
    }
}
