/*
 * A single instance, made when the class loads and returned by getInstance, whose getBitmap hands
 * out its bitmap field.
 */
package com.alnoto.cloudshopping.util;

import android.graphics.Bitmap;

/**
 * Holds the one bitmap that ImageBitmapSetter puts into its view. Not the Universal Image Loader
 * class of the same name.
 */
class ImageLoader {

	private static final ImageLoader instance = new ImageLoader();

	private Bitmap bitmap;

	static ImageLoader getInstance() {
		return instance;
	}

	Bitmap getBitmap() {
		return bitmap;
	}
}
