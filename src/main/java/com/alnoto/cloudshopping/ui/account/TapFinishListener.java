/*
 * Closes the picture viewer on any tap on a photo; the tap position x and y is ignored.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

class TapFinishListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener{
    final PicturePagerAdapter adapter;

    TapFinishListener(PicturePagerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.activity.finish();

    }

}
