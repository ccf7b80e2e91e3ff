/*
 * Supplies the picture viewer's ViewPager with one zoomable PhotoView per entry in
 * newPictureIndexes, each loading the path it maps to in picturePaths. Each page gets a scale
 * listener that locks paging while zoomed and a tap listener that closes the viewer.
 * getItemPosition always returns POSITION_NONE, so notifyDataSetChanged after a delete rebuilds
 * every page with the new mapping.
 */
package com.alnoto.cloudshopping.ui.account;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import uk.co.senab.photoview.PhotoView;

class PicturePagerAdapter extends PagerAdapter{
    final EditPictureActivity activity;

    PicturePagerAdapter(EditPictureActivity activity){
        this.activity = activity;
    }

    public View createPage(ViewGroup container, int position) {

        PhotoView photoView = new PhotoView(container.getContext());

        String url = activity.picturePaths.get(activity.newPictureIndexes.get(position));

        int resId = position;

        photoView.setId(resId);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The first "220" in the path is replaced with "big"; for example, ".../220/p.jpg" loads
        // ".../big/p.jpg".
        ImageLoaderHelper.displayImage(photoView, 0, url.replaceFirst("220", "big"));


        photoView.setOnMatrixChangeListener(new PhotoScaleListener(this,photoView));

        photoView.setOnPhotoTapListener(new TapFinishListener(this));

        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int arg1, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return activity.newPictureIndexes.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int arg1) {

        View view = createPage(container, arg1);

        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the view itself, because instantiateItem returns the PhotoView it
        // added.
        return arg0 == arg1;
    }

}
