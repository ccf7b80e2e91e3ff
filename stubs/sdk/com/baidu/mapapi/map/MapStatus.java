/*
 * Stand-in for the Baidu map SDK's MapStatus: what the map shows, its centre and zoom level.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

	/** Centre of the map. */
	public final LatLng target;
	/** Zoom level, BaiduMap.getMinZoomLevel() to getMaxZoomLevel(). */
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	@Override
	public String toString() {
		return "target: " + target + ", zoom: " + zoom;
	}
}
