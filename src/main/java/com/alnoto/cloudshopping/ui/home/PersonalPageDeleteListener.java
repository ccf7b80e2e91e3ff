/*
 * Confirm handler for the unfollow dialog on PersonalPageActivity: it starts a DeleteFriendTask
 * for the viewed user and dismisses the dialog.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;

import com.alnoto.cloudshopping.task.DeleteFriendTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class PersonalPageDeleteListener implements View.OnClickListener
{
    final PersonalPageActivity owner;
    private final GlobalDialog dialog;

    PersonalPageDeleteListener(PersonalPageActivity owner, GlobalDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // userInfo must already be set, which PersonalPageLoadTask does on a successful info load;
        // the results go to PersonalPageUnfollowCallback.
        new DeleteFriendTask(this.owner, this.owner.userInfo.getUserID(), new PersonalPageUnfollowCallback(this)).execute(new Void[0]);
        this.dialog.dismiss();
    }
}
