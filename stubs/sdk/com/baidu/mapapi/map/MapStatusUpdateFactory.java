/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory: the status changes the app asks for.
 * Zoom levels are clamped to the map's range when applied.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {

	private MapStatusUpdateFactory() {
	}

	public static MapStatusUpdate newLatLng(LatLng latLng) {
		return new MapStatusUpdate(latLng, Float.NaN, false);
	}

	public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new MapStatusUpdate(latLng, zoom, false);
	}

	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, zoom, false);
	}

	public static MapStatusUpdate zoomIn() {
		return new MapStatusUpdate(null, 1f, true);
	}

	public static MapStatusUpdate zoomOut() {
		return new MapStatusUpdate(null, -1f, true);
	}
}
