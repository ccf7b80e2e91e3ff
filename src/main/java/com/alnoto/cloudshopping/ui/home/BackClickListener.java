/*
 * Click listener for the personal info screen that closes the activity with finish, whatever view
 * was tapped.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final PersonalInfoActivity activity;

    BackClickListener(PersonalInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
