/*
 * Handles UI-thread messages for AllGoodsActivity: what 18 switches the adapter into its loading
 * display, and what 10 refreshes the goods list after new data. Any other what value only reaches
 * the base Handler.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Handler;
import android.os.Message;
import android.widget.HeaderViewListAdapter;

class AllGoodsHandler extends Handler {
    final AllGoodsActivity allGoodsActivity;

    AllGoodsHandler(AllGoodsActivity activity) {
        allGoodsActivity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 18:
            allGoodsActivity.setAdapterShowLoading(true);
            break;
        case 10:
            // page holds the server's total count, set by AllGoodsPageTask, so the footer goes
            // once held goods reach it, for example 120 of 120; the footer count check stops a
            // second removal.
            if ((allGoodsActivity.listView.getAdapter() instanceof HeaderViewListAdapter)
                    && (allGoodsActivity.listView.getFooterViewsCount() > 0)
                    && (0 + allGoodsActivity.page - allGoodsActivity.goodsList.size() <= 0)) {
                allGoodsActivity.listView.removeFooterView(allGoodsActivity.footerView);
            }

            allGoodsActivity.goodsAdapter.notifyDataSetChanged();
        }

        super.handleMessage(message);
    }
}
