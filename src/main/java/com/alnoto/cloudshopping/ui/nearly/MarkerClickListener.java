/*
 * Handles taps on map markers, using the "position" int and "location" parcelable stored in each
 * marker's extra-info Bundle. Position -1 is the center marker: it shows a hint toast and zooms to
 * the center point. A position inside locationList selects that LocationInfo. An aggregated marker
 * zooms in one step. Any other marker is centered and a PointDetailsTask is started, which is kept
 * in activity.searchDataTask. Markers without extras, or with other positions, are ignored.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.PointDetailsTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * Responds to map marker clicks.
 * Handles: center location marker, single location markers, and aggregated markers.
 */
class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

    final MapNearlyActivity activity;

    MarkerClickListener(MapNearlyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle bundle = marker.getExtraInfo();

        if (bundle != null) {
            // The position must index into locationList, so markers left over from an older list
            // that is now shorter are ignored.
            if (bundle.getInt("position") >= 0 && bundle.getInt("position") < activity.locationList.size()) {
                // Location marker click
                activity.selectedInfo = bundle.getParcelable("location");
                activity.currentIndex = bundle.getInt("position");
                if (activity.selectedInfo != null) {
                    // Aggregated marker: zoom in to the next zoom step instead of loading details
                    if (activity.selectedInfo.getAreaStat() > 1 && activity.listType != 2 && activity.baiduMap.getMapStatus().zoom < activity.baiduMap.getMaxZoomLevel()) {
                        // Zoom steps up the ladder 7, 12, 16, then the maximum. For example, zoom
                        // 5 goes to 7, zoom 10 to 12, zoom 14 to 16 and zoom 17 to max. A positive
                        // order latitude picks the order coordinates over the plain ones.
                        if (activity.selectedInfo.getOrderLatitude() > 0) {
                            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(activity.selectedInfo.getOrderLatitude(), activity.selectedInfo.getOrderLongitude()), activity.baiduMap.getMapStatus().zoom < 7 ? 7
                                    : activity.baiduMap.getMapStatus().zoom < 12 ? 12 : activity.baiduMap.getMapStatus().zoom < 16 ? 16 : activity.baiduMap.getMaxZoomLevel()));
                        } else {
                            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(activity.selectedInfo.getLatitude(), activity.selectedInfo.getLongitude()), activity.baiduMap.getMapStatus().zoom < 7 ? 7
                                    : activity.baiduMap.getMapStatus().zoom < 12 ? 12 : activity.baiduMap.getMapStatus().zoom < 16 ? 16 : activity.baiduMap.getMaxZoomLevel()));
                        }
                    } else {
                        // A single marker is centered without a zoom change before its details are
                        // requested.
                        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(activity.selectedInfo.getLatitude(), activity.selectedInfo.getLongitude())));
                        if (activity.selectedInfo.getIsStat() == 1 && activity.selectedInfo.getAreaStat() > 1) {
                            // While searchDataTask is non-null, MapStatusListener skips all map-move
                            // reloads. The type is 1 for the goods list and 2 otherwise.
                            activity.searchDataTask = new PointDetailsTask(activity.selectedInfo.getLongitude(),
                                    activity.selectedInfo.getLatitude(), activity.listType != 1 ? 2 : 1,
                                    activity.selectedInfo.getSearchID(), activity.routeCallback);
                            activity.searchDataTask.execute();
                        } else if (activity.selectedInfo.getOrderLongitude() > 0 && activity.selectedInfo.getOrderLatitude() > 0) {
                            // If the marker is not an aggregated stat marker, the order
                            // coordinates are preferred when both are positive. The plain
                            // coordinates are used next. If neither is positive, no request
                            // starts.
                            activity.searchDataTask = new PointDetailsTask(activity.selectedInfo.getOrderLongitude(),
                                    activity.selectedInfo.getOrderLatitude(), activity.listType != 1 ? 2 : 1,
                                    activity.selectedInfo.getSearchID(), activity.routeCallback);
                            activity.searchDataTask.execute();
                        } else if (activity.selectedInfo.getLongitude() > 0 && activity.selectedInfo.getLatitude() > 0) {
                            // This is the last fallback. searchDataTask is left unchanged if this
                            // check also fails.
                            activity.searchDataTask = new PointDetailsTask(activity.selectedInfo.getLongitude(),
                                    activity.selectedInfo.getLatitude(), activity.listType != 1 ? 2 : 1,
                                    activity.selectedInfo.getSearchID(), activity.routeCallback);
                            activity.searchDataTask.execute();
                        }

                    }
                }
            } else if (bundle.getInt("position") == -1) {
                // Position -1 is the center marker, and 19 is a close street-level zoom on
                // centerPoint.
                AppUtils.showLongToast(activity, activity.getString(R.string.center_hint));
                if (activity.centerPoint != null) {
                    activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(activity.centerPoint.latitude, activity.centerPoint.longitude), 19));
                }

            }
        }
        return false;
    }
}
