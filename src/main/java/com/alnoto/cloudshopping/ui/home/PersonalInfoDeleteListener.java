/*
 * Handles the confirm click of a delete-friend dialog: it starts a DeleteFriendTask for the user
 * shown in PersonalInfoActivity and then dismisses the dialog.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;

import com.alnoto.cloudshopping.task.DeleteFriendTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class PersonalInfoDeleteListener implements View.OnClickListener
{
    final PersonalInfoActivity owner;
    private final GlobalDialog dialog;

    PersonalInfoDeleteListener(PersonalInfoActivity owner, GlobalDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // The task reports its progress and result to a PersonalInfoRequestCallback, which reaches
        // the activity through this listener's owner field.
        new DeleteFriendTask(this.owner, this.owner.personalInfo.getUserID(), new PersonalInfoRequestCallback(this)).execute(new Void[0]);
        this.dialog.dismiss();
    }
}
