/*
 * Closes PersonalPageActivity when the dialog this listener is attached to is cancelled, for
 * example with the back key.
 */
package com.alnoto.cloudshopping.ui.home;

import android.content.DialogInterface;

class PersonalPageCancelListener
            implements DialogInterface.OnCancelListener
{
    final PersonalPageActivity owner;

    PersonalPageCancelListener(PersonalPageActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        this.owner.finish();
    }
}
