/*
 * Handles location search results started from user actions and shows them on the map. A
 * successful response closes all panels and, when rows exist, draws markers if the map fills its
 * container. The needMoveMarker flag splits behaviour. When false, a hit zooms the map out to
 * level 5 and an empty or failed result shows a toast. When true, results are drawn without moving
 * the map and failures stay silent. Loading feedback is forwarded to the activity only while it is
 * resumed.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.ViewGroup.LayoutParams;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.task.LocationSearchCallback;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * Callback for nearby location search results.
 * Draws markers on the map and optionally updates the zoom level.
 */
class NearbyLocationListener implements LocationSearchCallback {

    final MapNearlyActivity activity;

    NearbyLocationListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        if (activity.isResumed()) {
            activity.showLoading();
        }
    }

    @Override
    public void onSuccess(LocationInfoBean res, boolean needMoveMarker) {
        if (activity.isResumed()) {
            if (res != null && res.getCode() == 0) {
                // Panels close on any code-0 response, even an empty one, so the map becomes
                // visible before markers are drawn.
                activity.hideAllPanels();
                if (res.getRows() != null && res.getRows().size() > 0) {
                    if (activity.mapContainer.getLayoutParams().height == LayoutParams.FILL_PARENT) {
                        activity.drawMarkers(res.getRows(), true, false, true);
                    }
                    if (!needMoveMarker) {
                        // Zoom 5 is a wide view, so markers spread across distant regions can be
                        // seen together.
                        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(5));
                    }
                } else {
                    if (!needMoveMarker)
                        AppUtils.showLongToast(activity, activity.getString(R.string.noresult2));
                }
            } else {
                // A null response or a non-zero code counts as "no result", with the same toast as
                // an empty row list.
                if (!needMoveMarker)
                    AppUtils.showLongToast(activity, activity.getString(R.string.noresult2));
            }
        }
    }

    @Override
    public void onEmpty() {
        if (activity.isResumed()) {
            AppUtils.showLongToast(activity, activity.getString(R.string.noresult));
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void hideLoading() {
        if (activity.isResumed()) {
            activity.hideLoading();
        }
    }
}
