package com.alnoto.cloudshopping.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Image loading listener to display an image in the {@link ImageView} with fade-in animation effect.<br />
 * Display each image once in current session.
 * 
 */
class FadeInListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	static final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImageUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImageUris.add(imageUri);
			}
		}
	}
}
