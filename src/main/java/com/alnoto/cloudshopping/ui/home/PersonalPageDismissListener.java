package com.alnoto.cloudshopping.ui.home;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

/**
 * Closes the dialog and does nothing else. No request is sent.
 */
class PersonalPageDismissListener implements View.OnClickListener
{
    final PersonalPageActivity owner;
    private final GlobalDialog dialog;

    PersonalPageDismissListener(PersonalPageActivity paramPersonalPageActivity, GlobalDialog paramCustomDialog)
    {
        this.owner = paramPersonalPageActivity;
        this.dialog = paramCustomDialog;
    }

    @Override
    public void onClick(View paramView)
    {
        this.dialog.dismiss();
    }
}
