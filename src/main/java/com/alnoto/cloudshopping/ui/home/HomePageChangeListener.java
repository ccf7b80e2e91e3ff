/*
 * Keeps the home banner indicator in step with the pager and holds off auto scroll while the user
 * drags the pager.
 */
package com.alnoto.cloudshopping.ui.home;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener
{
    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // The pager position is taken modulo the banner count to get the dot index. For example,
        // position 7 with 3 banners selects dot 1.
        activity.bannerView.getIndicator().setSelectedPoint(position % activity.banners.size());
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // State 1 (dragging) sets isDestroyed, so HomeAutoScrollTask stops sending scroll
        // messages. State 0 (idle) clears it, and state 2 (settling) leaves it unchanged.
        switch (state)
        {
            case 0:
                activity.isDestroyed = false;

                break;
            case 1:
                activity.isDestroyed = true;

                break;
            default:
                break;
        }
    }

}
