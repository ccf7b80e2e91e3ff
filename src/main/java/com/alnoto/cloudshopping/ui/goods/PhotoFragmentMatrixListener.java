/*
 * Locks paging while the photo is zoomed past scale 1.0 and unlocks it when the photo returns, so
 * swipes pan the zoomed image instead of turning the page.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.graphics.RectF;

import uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener;

class PhotoFragmentMatrixListener implements OnMatrixChangedListener {

	final PhotoFragment fragment;

	PhotoFragmentMatrixListener(PhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMatrixChanged(RectF rect) {
		try {
			// lock paging while the photo is zoomed in
			if (fragment.pager != null) {
				if (fragment.photoView != null && fragment.photoView.getScale() > 1.0f) {
					fragment.pager.setLocked(true);
				} else {
					fragment.pager.setLocked(false);
				}
			}
		} catch (Exception e) {

		}

	}

}
