package com.alnoto.cloudshopping.ui.home;

import android.content.DialogInterface;

/**
 * Cancelling the dialog also finishes the personal page activity.
 */
class PersonalPageCancelListener
            implements DialogInterface.OnCancelListener
{
    final PersonalPageActivity owner;

    PersonalPageCancelListener(PersonalPageActivity paramPersonalPageActivity)
    {
        this.owner = paramPersonalPageActivity;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface)
    {
        this.owner.finish();
    }
}
