/*
 * Stand-in for the Baidu map SDK's Marker: a point drawn on the map, with the title and extra
 * data the app attaches; BaiduMap hands it to the OnMarkerClickListener when it is tapped.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker {

	final LatLng position;
	final BitmapDescriptor icon;
	final int zIndex;
	private String title;
	private Bundle extraInfo;

	Marker(MarkerOptions options) {
		this.position = options.position;
		this.icon = options.icon;
		this.zIndex = options.zIndex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
