/*
 * Stand-in for the Baidu map SDK's BaiduMapOptions: settings a MapView is built with.
 */
package com.baidu.mapapi.map;

public final class BaiduMapOptions {

	boolean compassEnabled = true;
	boolean overlookingGesturesEnabled = true;
	boolean zoomControlsEnabled = true;

	public BaiduMapOptions compassEnabled(boolean enabled) {
		compassEnabled = enabled;
		return this;
	}

	public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
		return this;
	}

	/** The stand-in map draws no zoom controls either way. */
	public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
		return this;
	}
}
