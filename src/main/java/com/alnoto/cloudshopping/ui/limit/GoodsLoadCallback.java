/*
 * Handles the outcome of a goods load for LimitedGoodsActivity. A result with code 0 and at least
 * one row is appended to goodsList, and then showState(1) is called. A null result shows a
 * network-error toast, and any other code changes nothing. hideLoading clears goodsLoadTask, which
 * lets the null checks in PullRefreshListener and ScrollLoadListener start the next load.
 */
package com.alnoto.cloudshopping.ui.limit;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;
import com.alnoto.cloudshopping.bean.LimitGoodsBean;
import com.alnoto.cloudshopping.task.LimitGoodsCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class GoodsLoadCallback implements LimitGoodsCallback {
    final LimitedGoodsActivity activity;

    GoodsLoadCallback(LimitedGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskCancelled() {
    }

    @Override
    public void showGoods(LimitGoodsBean goodsBean, LimitBuyNewLotteryBean lotteryBean) {
        // 更新商品列表
        if (goodsBean != null) {
            switch (goodsBean.getCode()) {
                case 0:
                    if (goodsBean.getRows() != null && goodsBean.getRows().size() > 0) {
                        // Rows are added at the end, so rows loaded earlier stay in the list.
                        activity.goodsList.addAll(goodsBean.getRows());
                        activity.showState(1);
                    }
                    break;

                default:
                    break;
            }
        } else {
            AppUtils.showLongToast(activity, activity.getString(R.string.network_error));
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideLoading() {
        activity.goodsLoadTask = null;
    }
}
