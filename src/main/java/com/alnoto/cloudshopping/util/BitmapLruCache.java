/*
 * LruCache whose size unit is kilobytes of bitmap pixel data, and whose removal callback only
 * writes a log line.
 */
package com.alnoto.cloudshopping.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

	BitmapLruCache(int cacheSize) {
		super(cacheSize);
	}

	// 以KB为单位计算图片大小
	protected int sizeOfBitmap(String key, Bitmap bitmap) {
		// Integer division rounds down: a 100 by 100 ARGB_8888 bitmap has 400 row bytes, so 400 *
		// 100 / 1024 = 39, and anything under 1 KB counts as 0.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}

	protected void onBitmapEvicted(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
		AppLog.logVerbose(BitmapCache.TAG,
				"hard cache is full , push to soft cache");
	}

	@Override
	protected void entryRemoved(boolean evicted, String key, Bitmap oldValue,
			Bitmap newValue) {
		// LruCache calls this for evictions, explicit removes and replacements alike, and none of
		// these recycles the bitmap.
		onBitmapEvicted(evicted, key, oldValue, newValue);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return sizeOfBitmap(key, value);
	}
}
