/*
 * Closes the given dialog when the view it is set on is clicked. The activity reference is stored
 * but not read here.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DismissClickListener implements View.OnClickListener {
    final SearchAllFriendsActivity activity;
    private final GlobalDialog dialog;

    DismissClickListener(SearchAllFriendsActivity searchallfriendsactivity, GlobalDialog globaldialog)
    {
        activity = searchallfriendsactivity;
        dialog = globaldialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
