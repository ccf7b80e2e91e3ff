/*
 * Locks the picture pager while a photo is zoomed in, so drags pan the image instead of turning
 * the page. At a scale of 1.0 or below, the pager is unlocked again.
 */
package com.alnoto.cloudshopping.ui.account;

import android.graphics.RectF;

import uk.co.senab.photoview.PhotoView;

class PhotoScaleListener implements uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener {
    final PicturePagerAdapter adapter;
    private final PhotoView photoView;

    PhotoScaleListener(PicturePagerAdapter adapter, PhotoView photoView){
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void onMatrixChanged(RectF mDisplayRect) {
        if(photoView.getScale() > 1.0f){
            adapter.activity.viewPager.setLocked(true);
        }else{
            adapter.activity.viewPager.setLocked(false);
        }

    }

}
