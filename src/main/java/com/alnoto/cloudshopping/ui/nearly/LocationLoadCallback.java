/*
 * Receives nearby-point results for a map move and draws them as markers on the activity's map. A
 * result is drawn only while the activity is resumed, the response code is 0, rows are present and
 * the map container fills its parent. The loading and cancel hooks do nothing.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.ViewGroup.LayoutParams;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.task.NearbyPointCallback;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * Callback for nearby point/location data loading.
 * Draws markers on the map.
 */
class LocationLoadCallback implements NearbyPointCallback {

    /**
     * True when the zoom level did not change during the map move. It is inverted and passed as
     * the last drawMarkers argument.
     */
    private final boolean sameZoom;
    final MapStatusListener owner;

    LocationLoadCallback(MapStatusListener owner, boolean sameZoom) {
        this.owner = owner;
        this.sameZoom = sameZoom;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onSuccess(LocationInfoBean res) {
        if (owner.activity.isResumed()) {
            if (res.getCode() == 0) {
                if (res.getRows() != null && res.getRows().size() > 0) {
                    // If the map is not filling its container (for example, a list panel is
                    // shown), the rows are dropped and no markers are drawn.
                    if (owner.activity.mapContainer.getLayoutParams().height == LayoutParams.FILL_PARENT) {
                        // Example: a pan at the same zoom has sameZoom true, so the last argument
                        // is false.
                        owner.activity.drawMarkers(res.getRows(), true, true, !sameZoom);
                    }
                }
            }
        }
    }

    @Override
    public void onEmpty() {
        if (owner.activity.isResumed()) {
            AppUtils.showLongToast(owner.activity, owner.activity.getString(R.string.noresult));
        }
    }

    @Override
    public void onCancelled() {
    }
}
