/*
 * Callback for a per-user purchase limit check on the goods detail screen. onResult stores an
 * accepted answer in activity.limitBuyInfo and, if a click is waiting in pendingView, either shows
 * a toast or replays that click. onFinish hides the loading indicator and clears pendingView and
 * buyTask.
 */
package com.alnoto.cloudshopping.ui.goods;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.task.LimitBuyCheckCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class GoodsBuyLimitListener implements LimitBuyCheckCallback {
    final GoodsDetailActivity activity;

    GoodsBuyLimitListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
        activity.pendingView = null;
        activity.buyTask = null;
    }

    @Override
    public void onResult(CheckLimitBuyForUserBean bean, int postID) {
        if (bean != null) {
            // Only codes 0, -5 and -6 are stored; any other code leaves limitBuyInfo unchanged and
            // shows nothing.
            switch (bean.getCode()) {
                case 0:
                case -5:
                case -6:
                    activity.limitBuyInfo = bean;
                    if (activity.pendingView != null) {
                        if (-5 == bean.getCode()) {
                            AppUtils.showLongToast(activity, activity.getString(R.string.duobao_tip16));
                        } else if (-6 == bean.getCode()) {
                            AppUtils.showLongToast(activity, activity.getString(R.string.duobao_tip13));
                        } else {
                            // The click is replayed only while the limit exceeds the count bought:
                            // limit 5 with 3 bought gives 2 and replays, while limit 5 with 5
                            // bought gives 0 and shows a toast.
                            if (activity.limitBuyInfo.getCodeLimitBuy() - activity.limitBuyInfo.getBuyNum() > 0) {
                                activity.onClick(activity.pendingView);
                            } else {
                                AppUtils.showLongToast(activity, activity.getString(R.string.duobao_tip13));
                            }
                        }
                    }
                    break;
            }
            bean.getCode();
        }
    }
}
