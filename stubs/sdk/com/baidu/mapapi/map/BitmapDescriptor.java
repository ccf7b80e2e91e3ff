/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: a marker icon, from a drawable resource
 * (decoded when the map first draws it) or from a bitmap.
 */
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {

	private final int resourceId;
	private transient Bitmap bitmap; // in memory only: not part of what the app serialises
	private boolean recycled;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}

	/** The icon, or null when it was recycled or its resource is no bitmap. */
	Bitmap load(Resources resources) {
		if (recycled) {
			return null;
		}
		if (bitmap == null && resourceId != 0 && resources != null) {
			try {
				bitmap = BitmapFactory.decodeResource(resources, resourceId);
			} catch (RuntimeException e) {
				bitmap = null;
			}
		}
		return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
	}

	public void recycle() {
		recycled = true;
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
	}
}
