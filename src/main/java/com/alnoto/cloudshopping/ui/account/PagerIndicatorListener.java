/*
 * Updates the picture viewer's page label to "current/total" as pages are selected; for example,
 * position 1 of three remaining pictures reads "2/3".
 */
package com.alnoto.cloudshopping.ui.account;

import android.support.v4.view.ViewPager;

class PagerIndicatorListener implements ViewPager.OnPageChangeListener {
    final EditPictureActivity activity;

    PagerIndicatorListener(EditPictureActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

        // The total is read each time from newPictureIndexes, so it reflects pictures already
        // deleted.
        activity.pageIndicator.setText((position+1)+"/"+activity.newPictureIndexes.size());
    }

}
