/*
 * Runnable that sets the ImageLoader singleton's current bitmap on one ImageView; post it to the
 * UI thread, since views may only be changed there.
 */
package com.alnoto.cloudshopping.util;

import android.widget.ImageView;

class ImageBitmapSetter implements Runnable {
	private final ImageView imageView;
	final ImageLoader owner;

	ImageBitmapSetter(ImageLoader loader, ImageView view) {
		this.owner = loader;
		this.imageView = view;
	}

	@Override
	public void run() {
		this.imageView.setImageBitmap(ImageLoader.getInstance().getBitmap());
	}
}
