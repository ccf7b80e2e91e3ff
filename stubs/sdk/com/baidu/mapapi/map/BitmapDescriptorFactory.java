/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes marker icons. A resource icon is
 * decoded when the map first draws it, so it may be made before any Context exists.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId, null);
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return bitmap == null ? null : new BitmapDescriptor(0, bitmap);
	}
}
