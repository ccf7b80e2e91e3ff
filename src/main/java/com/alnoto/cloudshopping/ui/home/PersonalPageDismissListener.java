/*
 * On click it only dismisses the dialog, leaving the activity and its friend state untouched.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class PersonalPageDismissListener implements View.OnClickListener
{
    final PersonalPageActivity owner;
    private final GlobalDialog dialog;

    PersonalPageDismissListener(PersonalPageActivity owner, GlobalDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
