/*
 * Click listener for the sort tabs of the all-goods list: each tab writes a fixed code into the
 * shared static AllGoodsActivity.sortMode and then asks the activity to reload through setupData.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

import com.alnoto.cloudshopping.R;

class AllGoodsFilterClickListener implements View.OnClickListener {
    final AllGoodsActivity activity;

    AllGoodsFilterClickListener(AllGoodsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classify_tab_2:
                // Tabs 1 to 3 reload only when the code actually changes, so tapping the tab that
                // is already active does nothing.
                if (AllGoodsActivity.sortMode != 10) {
                    AllGoodsActivity.sortMode = 10;
                    activity.setupData();
                }
                break;
            case R.id.classify_tab_3:
                if (AllGoodsActivity.sortMode != 20) {
                    AllGoodsActivity.sortMode = 20;
                    activity.setupData();
                }
                break;
            case R.id.classify_tab_1:
                if (AllGoodsActivity.sortMode != 50) {
                    AllGoodsActivity.sortMode = 50;
                    activity.setupData();
                }
                break;
            // The container tab switches between 31 and 30 and always reloads; from any other
            // code, such as 10, it goes to 31 first.
            case R.id.classify_tab_container:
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
