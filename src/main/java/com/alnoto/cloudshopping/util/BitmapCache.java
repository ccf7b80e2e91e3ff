/*
 * Keeps a single process-wide LruCache of bitmaps keyed by URL plus requested width. getCache
 * creates it lazily and sizes it to one eighth of the VM's maximum heap in kilobytes. The public
 * methods are synchronized on the class. clearCache empties and drops the cache so the next call
 * builds a new one, and removeBitmap is the only method that recycles what it takes out.
 */
package com.alnoto.cloudshopping.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Bitmap内存缓存。注意，图片使用完成后需要释放和回收
 */
public class BitmapCache {

	public static final String TAG = "BitmapCache";

	static LruCache<String, Bitmap> cache;

	/**
	 * Heap limit in KB: a 256 MB maxMemory gives 262144, so the cache budget is 32768 KB, the unit
	 * BitmapLruCache counts in.
	 */
	static int cacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024);

	public synchronized static Bitmap getBitmap(String url, int maxWidth) {
		if (getCache() == null) {
			return null;
		}
		final String key = buildKey(url, maxWidth);
		Bitmap bmp = getCache().get(key);
		if (key == null) {
			return null;
		} else {
			return bmp;
		}
	}

	public synchronized static LruCache<String, Bitmap> getCache() {

		if (cache == null) {
			synchronized (BitmapCache.class) {
				if (cache == null) {
					cache = new BitmapLruCache(cacheSizeKb / 8);
				}
			}
		}
		return cache;
	}

	public synchronized static void putBitmap(String url, int maxWidth,
			Bitmap bmp) {
		if (getCache() == null) {
			return;
		}
		final String key = buildKey(url, maxWidth);

		// An existing entry wins: a second put for the same key logs a warning and keeps the first
		// bitmap.
		Bitmap oldbmp = getCache().get(key);
		if (oldbmp != null) {
			AppLog.logWarning(TAG, "the res is aready exits");
			return;
		}
		if (key == null || bmp == null) {
			return;
		}

		getCache().put(key, bmp);
	}

	/**
	 * 清除所有的缓存
	 */
	public synchronized static void clearCache() {
		if (getCache() == null) {
			return;
		}

		if (getCache().size() > 0) {
			getCache().evictAll();
		}
		cache = null;
	}

	/**
	 * 删除单个缓存
	 * 
	 * @param url
	 * @param maxWidth
	 */
	public synchronized static void removeBitmap(String url, int maxWidth) {
		if (getCache() == null || url == null) {
			return;
		}

		if (getCache() == null) {
			return;
		}

		Bitmap bmp = getCache().remove(buildKey(url, maxWidth));
		if (bmp != null)
			bmp.recycle();
	}

	/**
	 * 生成key，存储url和指定的最大宽度
	 * 
	 * @param url
	 * @param maxWidth
	 * @return
	 */
	public static String buildKey(String url, int maxWidth) {
		StringBuilder builder = new StringBuilder();
		// For example, ("a.png", 200) gives "a.png_200"; a null url becomes "null_200".
		builder.append(url).append("_").append(maxWidth);
		return builder.toString();
	}

}
