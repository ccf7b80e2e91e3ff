/*
 * Receives the order totals used for the result hint bar. A successful response with code 0 stores
 * getOrderTotal as shopCount and getOrderTrueTotal as productCount. Every resumed outcome,
 * including a failed response or showError, then redraws the hint for the current listType with an
 * empty keyword and a count of 0.
 */
package com.alnoto.cloudshopping.ui.nearly;

import com.alnoto.cloudshopping.bean.MapInitCountBean;
import com.alnoto.cloudshopping.task.OrderTotalCallback;

/**
 * Callback for map initialization count data.
 * Updates the result hint bar with the loaded counts.
 */
class MapInitCountCallback implements OrderTotalCallback {

    final MapNearlyActivity activity;

    MapInitCountCallback(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showOrderTotal(MapInitCountBean res) {
        if (activity.isResumed()) {
            if (res != null && res.getCode() == 0) {
                activity.shopCount = res.getOrderTotal();
                activity.productCount = res.getOrderTrueTotal();
                activity.showResultHint(activity.listType, "", 0);
            } else {
                // The hint is redrawn even on failure, so it falls back to whatever shopCount and
                // productCount already hold.
                activity.showResultHint(activity.listType, "", 0);
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError() {
        if (activity.isResumed()) {
            activity.showResultHint(activity.listType, "", 0);
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onTaskCancelled() {
    }
}
