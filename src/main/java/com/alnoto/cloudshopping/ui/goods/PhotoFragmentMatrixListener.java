package com.alnoto.cloudshopping.ui.goods;

import android.graphics.RectF;

import uk.co.senab.photoview.g;

/**
 * Registered on the fragment's PhotoView; keeps the pager's lock in step with that view.
 */
class PhotoFragmentMatrixListener implements g {

	final PhotoFragment fragment;

	PhotoFragmentMatrixListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(RectF rect) {
		// Any exception is swallowed, so this callback never throws.
		try {
			// lock paging while the photo is zoomed in
			if (fragment.pager != null) {
				if (fragment.photoView != null && fragment.photoView.j() > 1.0f) {
					fragment.pager.setLocked(true);
				} else {
					fragment.pager.setLocked(false);
				}
			}
		} catch (Exception e) {

		}

	}

}
