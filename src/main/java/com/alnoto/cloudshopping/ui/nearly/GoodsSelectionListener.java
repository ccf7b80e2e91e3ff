/*
 * Handles a goods item chosen through GoodsSelectionCallback, following the same steps as the
 * list-click path. If getOrderTrueTotal is below 1, it only shows a toast. Otherwise it refreshes
 * the map bounds, stores the goods ID as the search ID, updates the hint and the search box, and
 * launches a LocationSearchTask bounded by the visible map area.
 */
package com.alnoto.cloudshopping.ui.nearly;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.callback.GoodsSelectionCallback;
import com.alnoto.cloudshopping.task.LocationSearchTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.LocationInfo;
import com.alnoto.cloudshopping.object.MapGoodsInfo;

/**
 * Callback listener for when a goods item is selected.
 * Triggers a location search for the selected goods item.
 */
class GoodsSelectionListener implements GoodsSelectionCallback {

    final MapNearlyActivity activity;

    GoodsSelectionListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGoodsSelected(int index, MapGoodsInfo goods) {
        // The LocationInfo is created lazily because later map-move reloads read
        // selectedInfo.getSearchID().
        if (activity.selectedInfo == null) {
            activity.selectedInfo = new LocationInfo();
        }
        if (goods.getOrderTrueTotal() < 1) {
            AppUtils.showLongToast(activity, activity.getString(R.string.goods_noresult));
        } else {
            // viewSouthWest and viewNorthEast are only valid after this call, so the null check on
            // the next line depends on this order.
            activity.updateBounds();
            if (goods != null && activity.viewSouthWest != null && activity.viewNorthEast != null) {
                activity.selectedInfo.setSearchID(goods.getGoodsID());
                activity.showResultHint(1, goods.getGoodsSName(), goods.getOrderTotal());
                activity.searchEditText.setText(goods.getGoodsSName());
                activity.lastKeyword = goods.getGoodsSName();
                LocationSearchTask locationTask = new LocationSearchTask(activity, activity.cityHandler, goods.getGoodsID(), 2,
                        activity.viewSouthWest.longitude, activity.viewSouthWest.latitude,
                        activity.viewNorthEast.longitude, activity.viewNorthEast.latitude, false);
                // Uses level 2 with a final false flag, which sets this user-initiated search
                // apart from map-move reloads.
                locationTask.execute();
            }
        }
    }
}
