/*
 * Timer task for the home banner. On each run, if isDestroyed is false and the pager has an
 * adapter, it sends message 2 to the activity's handler instead of touching views from the timer
 * thread.
 */
package com.alnoto.cloudshopping.ui.home;

import java.util.TimerTask;

class HomeAutoScrollTask extends TimerTask
{

    final HomeActivity activity;

    HomeAutoScrollTask(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (!activity.isDestroyed && activity.bannerView.getViewPager().getAdapter() != null)
        {
            activity.handler.sendEmptyMessage(2);
        }
    }

}
