/*
 * Turns a tap on a goods search result into a map location search, using the goods list and map
 * state held by the shared MapNearlyActivity. A goods item with an order-true total below 1 only
 * shows a "no result" toast. Otherwise the listener refreshes the visible map bounds, records the
 * goods ID as the current search ID, updates the result hint and the search box, and starts a
 * LocationSearchTask over the current viewport.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.LocationSearchTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.LocationInfo;
import com.alnoto.cloudshopping.object.MapGoodsSearch;

/**
 * Responds to goods item clicks in the search result list.
 * Searches map locations for the selected goods item.
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final MapNearlyActivity activity;

    GoodsItemClickListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position outside goodsSearchList does nothing, so a footer or header row that maps
        // past the list cannot index out of bounds.
        if (position < 0 || position >= activity.goodsSearchList.size()) {
            return;
        }
        // selectedInfo is created on demand so setSearchID below always has an object to write
        // into.
        if (activity.selectedInfo == null) {
            activity.selectedInfo = new LocationInfo();
        }

        if (activity.goodsSearchList.get(position).getOrderTrueTotal() < 1) {
            AppUtils.showLongToast(activity, activity.getString(R.string.goods_noresult));
        } else {
            MapGoodsSearch goodsItem = activity.goodsSearchList.get(position);
            // The bounds must be refreshed before viewSouthWest and viewNorthEast are read, or the
            // search would use the previous viewport.
            activity.updateBounds();
            if (goodsItem != null && activity.viewSouthWest != null && activity.viewNorthEast != null) {
                activity.selectedInfo.setSearchID(goodsItem.getGoodsID());
                activity.showResultHint(1, new StringBuilder(String.valueOf(goodsItem.getGoodsSName())).toString(),
                        goodsItem.getOrderTotal());

                activity.searchEditText.setText(new StringBuilder(String.valueOf(goodsItem.getGoodsSName())).toString());
                activity.lastKeyword = new StringBuilder(String.valueOf(goodsItem.getGoodsSName())).toString();

                // Search locations for this goods item within the visible map bounds
                LocationSearchTask locationTask = new LocationSearchTask(activity, activity.cityHandler,
                        activity.goodsSearchList.get(position).getGoodsID(), 2,
                        activity.viewSouthWest.longitude, activity.viewSouthWest.latitude,
                        activity.viewNorthEast.longitude, activity.viewNorthEast.latitude, false);
                // The task uses level 2 and passes false as its last flag, while map-move reloads
                // in MapStatusListener pass true.
                locationTask.execute();
            }
        }
    }
}
