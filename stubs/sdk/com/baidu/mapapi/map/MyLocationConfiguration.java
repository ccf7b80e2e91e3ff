/*
 * Stand-in for the Baidu map SDK's MyLocationConfiguration: how the location layer is shown. The
 * stand-in map draws the user's position as a dot in every mode.
 */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	final LocationMode locationMode;
	final boolean enableDirection;
	final BitmapDescriptor customMarker;

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection,
			BitmapDescriptor customMarker) {
		this.locationMode = mode == null ? LocationMode.NORMAL : mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
