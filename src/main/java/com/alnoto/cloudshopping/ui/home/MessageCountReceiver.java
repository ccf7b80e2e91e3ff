/*
 * Receives a broadcast with an int extra named count and shows it as the left count on the home
 * title bar. If the extra is missing, the count shown is 0.
 */
package com.alnoto.cloudshopping.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageCountReceiver extends BroadcastReceiver
{
    final HomeActivity activity;

    MessageCountReceiver(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        int count = intent.getIntExtra("count", 0);
        activity.titleBar.setLeftCount(count);
    }
}
