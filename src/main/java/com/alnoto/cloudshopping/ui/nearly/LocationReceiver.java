/*
 * Applies a location fix to the activity's map. It stores the fix, shows it as the user's
 * position, pans the map to it, and shows a toast when the network is down. The activity's
 * needLocate flag gates all of this, so only the first fix after the flag is set gets used.
 */
package com.alnoto.cloudshopping.ui.nearly;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ConnectionUtils;

public class LocationReceiver implements BDLocationListener {
	
	final MapNearlyActivity activity;

	public LocationReceiver(MapNearlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || activity.mapView == null) {
			return;
		}
		if(!activity.needLocate) {
			return;
		}
		// Cleared before any map work, so later fixes are ignored until the activity sets
		// needLocate again.
		activity.needLocate = false;
		activity.lastLocation = location;
		// Accuracy comes from the fix radius, and the direction is fixed at 100.
		activity.locationData = new MyLocationData.Builder().accuracy(
				location.getRadius()).direction(100F).latitude(
				location.getLatitude()).longitude(location.getLongitude())
				.build();
		activity.baiduMap.setMyLocationData(activity.locationData);

		MapStatusUpdate u = MapStatusUpdateFactory
				.newLatLng(new LatLng(location.getLatitude(), location
						.getLongitude()));
		activity.baiduMap.animateMapStatus(u);
		if (!ConnectionUtils.isNetworkConnected(activity)) {
			AppUtils.showLongToast(activity, activity.getString(
					2131361859));
		}
	}

}
