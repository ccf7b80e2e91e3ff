/*
 * Reloads map data each time a pan or zoom finishes, then updates the zoom-button states. The
 * first finish after the map appears only records the bounds and the target. Later finishes reload
 * only when activity.searchDataTask is null and the map container fills its parent. The reload
 * depends on listType. Type 0 runs a nearby-point search at zoom 16 or above and a general search
 * below it. Type 1 runs a bounded goods location search, and type 2 runs a user location search.
 * Both of those reuse selectedInfo's search ID.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.ViewGroup.LayoutParams;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.alnoto.cloudshopping.task.LocationSearchTask;
import com.alnoto.cloudshopping.task.NearbyPointTask;
import com.alnoto.cloudshopping.task.LocationSearchTask2;

/**
 * Listens for BaiduMap status changes (zoom, pan).
 * When the map view stops changing, triggers a location update request
 * for the visible map area (unless a marker detail request is pending or the map does not fill its container).
 */
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final MapNearlyActivity activity;

    MapStatusListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChange(MapStatus arg0) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0) {
        // The zoom level is stored before any branch, so other code reads the latest zoom even
        // when no reload happens.
        activity.zoomLevel = arg0.zoom;
        // lastTarget is assigned only in this branch, so the no-reload path runs just once while
        // lastTarget stays non-null.
        if (activity.lastTarget == null) {
            // No previous map position — this is the first map update after map view loads
            activity.updateBounds();
            activity.lastTarget = arg0.target;
        } else {
            if (activity.searchDataTask == null && activity.mapContainer.getLayoutParams().height == LayoutParams.FILL_PARENT) {
                // Only reload when no detail request is pending and the map fills its container

                boolean zoomUnchanged;
                // This is computed before checkZoomChange runs, so it compares against
                // lastZoomLevel as it stood when the gesture ended. LocationLoadCallback uses it
                // to decide how markers are redrawn.
                if (activity.lastZoomLevel == arg0.zoom) {
                    zoomUnchanged = true;
                } else {
                    zoomUnchanged = false;
                }

                activity.checkZoomChange(arg0);

                switch (activity.listType) {
                    case 0:
                        // Example: at zoom 17, the points inside the viewport are fetched for
                        // selectedInfo's area ID, or 0 if none is selected. At zoom 12, the
                        // general performSearch path runs instead.
                        if (activity.baiduMap.getMapStatus().zoom >= 16) {
                            activity.updateBounds();
                            if (activity.viewSouthWest != null && activity.viewNorthEast != null) {
                                int categoryId = 0;
                                if (activity.selectedInfo != null) {
                                    categoryId = activity.selectedInfo.getAreaID();
                                }
                                NearbyPointTask pointTask = new NearbyPointTask(categoryId,
                                        activity.viewSouthWest, activity.viewNorthEast,
                                        new LocationLoadCallback(MapStatusListener.this, zoomUnchanged));
                                pointTask.execute();
                            }
                        } else {
                            activity.performSearch(false, true, true);
                        }
                        break;
                    case 1:
                        activity.updateBounds();
                        // A goods reload needs a prior selection, a handler, valid bounds and
                        // non-empty search text. Clearing the search box therefore stops goods
                        // reloads.
                        if (activity.selectedInfo != null && activity.cityHandler != null
                                && activity.viewSouthWest != null && activity.viewNorthEast != null
                                && activity.searchEditText.getText().toString() != null && !activity.searchEditText.getText().toString().equals("")) {
                            LocationSearchTask locTask = new LocationSearchTask(activity,
                                    activity.cityHandler, activity.selectedInfo.getSearchID(), activity.searchLevel,
                                    activity.viewSouthWest.longitude, activity.viewSouthWest.latitude,
                                    activity.viewNorthEast.longitude, activity.viewNorthEast.latitude, true);
                            locTask.execute();
                        }
                        break;
                    case 2:
                        // A user reload is not bounded by the viewport. It only repeats the search
                        // for the selected user's ID, with the flag set to true.
                        if (activity.selectedInfo != null && activity.cityCallback != null) {
                            LocationSearchTask2 locTask = new LocationSearchTask2(activity, activity.cityCallback,
                                    activity.selectedInfo.getSearchID(), true);
                            locTask.execute();
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        // The buttons are updated on every finish, including the first. Example: at the map's
        // maximum zoom, zoom-in is disabled and zoom-out stays enabled.
        if (activity.mapView.getMap().getMapStatus().zoom >= activity.mapView.getMap().getMaxZoomLevel()) {
            activity.zoomInButton.setEnabled(false);
        } else {
            activity.zoomInButton.setEnabled(true);
        }
        if (activity.mapView.getMap().getMapStatus().zoom <= activity.mapView.getMap().getMinZoomLevel()) {
            activity.zoomOutButton.setEnabled(false);
        } else {
            activity.zoomOutButton.setEnabled(true);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus arg0) {
    }

}
