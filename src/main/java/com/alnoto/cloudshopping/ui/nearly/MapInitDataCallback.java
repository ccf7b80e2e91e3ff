/*
 * Applies the map's initial data once loaded. The data sets the center point and its marker, and
 * stores the two hot-keyword row lists: rows1 holds address suggestions, which
 * SuggestionClickListener reads for list type 0, and rows2 holds goods suggestions, read for type
 * 1. The suggestion grid is then refreshed. All work is skipped if the activity is no longer
 * resumed.
 */
package com.alnoto.cloudshopping.ui.nearly;

import com.baidu.mapapi.model.LatLng;
import com.alnoto.cloudshopping.bean.MapInitDataBean;
import com.alnoto.cloudshopping.task.MapKeyCallback;

/**
 * Callback for map initialization data.
 * Sets the center point, populates the hot keyword lists, and refreshes the grid adapter.
 */
class MapInitDataCallback implements MapKeyCallback {

    final MapNearlyActivity activity;

    MapInitDataCallback(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showMapKey(MapInitDataBean res) {
        if (activity.isResumed()) {
            if (res != null) {
                // centerPoint must be set before addCenterMarker runs, and MarkerClickListener
                // later reuses it to zoom to the center.
                activity.centerPoint = new LatLng(res.getLatitude(), res.getLongitude());
                activity.addCenterMarker();
                activity.addressInitData = res.getRows1();
                activity.goodsInitData = res.getRows2();
                // The grid is refreshed only after both keyword lists are assigned, so it never
                // shows one new list beside one old one.
                activity.refreshGridAdapter();
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void hideLoading() {
        // The loading indicator is hidden here rather than in showMapKey, so it is cleared even
        // when the result is null.
        if (activity.isResumed()) {
            activity.hideLoading();
        }
    }

    @Override
    public void onTaskCancelled() {
    }
}
