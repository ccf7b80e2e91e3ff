/*
 * Ends the hosting activity when the photo is tapped, so a single tap leaves the photo browser.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;

class PhotoFragmentTapListener implements OnPhotoTapListener {

	final PhotoFragment fragment;

	PhotoFragmentTapListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {

		fragment.getActivity().finish();
	}

}
