/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map status, made by
 * MapStatusUpdateFactory and applied by BaiduMap.animateMapStatus.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

	/** New centre, or null to keep it. */
	private final LatLng target;
	/** New zoom level, when zoomBy is false. */
	private final float zoom;
	/** When true, zoom is added to the current level; when false and zoom is NaN, it is kept. */
	private final boolean zoomBy;

	MapStatusUpdate(LatLng target, float zoom, boolean zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	MapStatus applyTo(MapStatus current, float minZoom, float maxZoom) {
		LatLng newTarget = target != null ? target : current.target;
		float newZoom;
		if (zoomBy) {
			newZoom = current.zoom + zoom;
		} else if (Float.isNaN(zoom)) {
			newZoom = current.zoom;
		} else {
			newZoom = zoom;
		}
		newZoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
		return new MapStatus(newTarget, newZoom);
	}
}
