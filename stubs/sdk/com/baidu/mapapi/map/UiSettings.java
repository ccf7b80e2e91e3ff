/*
 * Stand-in for the Baidu map SDK's UiSettings: which gestures the map takes. The stand-in MapView
 * pans on a drag while scroll gestures are on; the other switches are kept (it has no compass,
 * tilt, rotation or pinch).
 */
package com.baidu.mapapi.map;

public final class UiSettings {

	boolean compassEnabled = true;
	boolean overlookingGesturesEnabled = true;
	boolean rotateGesturesEnabled = true;
	boolean scrollGesturesEnabled = true;
	boolean zoomGesturesEnabled = true;

	UiSettings() {
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGesturesEnabled = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGesturesEnabled = enabled;
	}

	public void setZoomGesturesEnabled(boolean enabled) {
		zoomGesturesEnabled = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		overlookingGesturesEnabled = enabled;
		rotateGesturesEnabled = enabled;
		scrollGesturesEnabled = enabled;
		zoomGesturesEnabled = enabled;
	}
}
