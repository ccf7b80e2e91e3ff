package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

import com.alnoto.cloudshopping.R;

/**
 * Stores the chosen order in the static AllGoodsActivity.sortMode and reloads through setupData.
 */
class AllGoodsFilterClickListener implements View.OnClickListener {
    final AllGoodsActivity activity;

    AllGoodsFilterClickListener(AllGoodsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_AllGoods_defaultSort:
                // Reloads only when the mode changes, so repeated taps on the same option do
                // nothing.
                if (AllGoodsActivity.sortMode != 10) {
                    AllGoodsActivity.sortMode = 10;
                    activity.setupData();
                }
                break;
            case R.id.ll_AllGoods_newest:
                if (AllGoodsActivity.sortMode != 20) {
                    AllGoodsActivity.sortMode = 20;
                    activity.setupData();
                }
                break;
            case R.id.ll_AllGoods_peopleNum:
                if (AllGoodsActivity.sortMode != 50) {
                    AllGoodsActivity.sortMode = 50;
                    activity.setupData();
                }
                break;
            case R.id.ll_AllGoods_price:
                // Price flips between 31 and 30 on each tap, so it always reloads.
                if (AllGoodsActivity.sortMode == 31) {
                    AllGoodsActivity.sortMode = 30;
                } else {
                    AllGoodsActivity.sortMode = 31;
                }
                activity.setupData();
                break;
        }
    }
}
