/*
 * Image loading listener that, once a bitmap arrives, fades it in on its first display in the
 * process. It then sets the view's height to targetWidth scaled by the bitmap's aspect ratio and
 * its width to MATCH_PARENT.
 */
package com.alnoto.cloudshopping.util;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Image loading listener to display an image in the {@link ImageView} with fade-in animation effect and resize to a target width.<br />
 * Display each image once in current session.
 * 
 */
class TargetWidthListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

	int targetWidth;
	
	public TargetWidthListener(int targetWidth) {
		this.targetWidth = targetWidth;
	}

	/**
	 * Static, so every instance shares the first-display record whatever its width. This list is
	 * kept apart from FadeInListener's list.
	 */
	static final List<String> displayedUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null && view != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUris.add(imageUri);
			}
			
			try {
				// Example: targetWidth 300 with a 600x400 bitmap gives 300*400/600 = 200; integer
				// math truncates any fraction.
				int targetHeight = targetWidth * loadedImage.getHeight() / loadedImage.getWidth();
				// A zero or negative target width leaves the layout as it was.
				if (targetHeight <= 0) {
					return;
				}
				ViewGroup.LayoutParams params = imageView.getLayoutParams();
				params.height = targetHeight;
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				imageView.setLayoutParams(params);
				imageView.measure(0, 0);
			} catch (Exception e) {
			}
		}
	}
}
