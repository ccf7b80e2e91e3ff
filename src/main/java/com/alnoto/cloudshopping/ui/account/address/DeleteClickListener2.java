/*
 * Confirm button of the delete dialog: it starts a ContactDeleteTask for the address at the
 * long-pressed position and closes the dialog.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.view.View;

import com.alnoto.cloudshopping.task.ContactDeleteTask;
import com.alnoto.cloudshopping.view.GlobalDialog;

class DeleteClickListener2 implements View.OnClickListener {
    private final GlobalDialog dialog;
    final AddressFragment fragment;
    private final int position;

    DeleteClickListener2(AddressFragment fragment, int position, GlobalDialog dialog) {
        this.fragment = fragment;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Stored on the fragment so that onDestroy can cancel it and DeleteCallback2 can clear it.
        this.fragment.deleteTask = new ContactDeleteTask(
                this.fragment.addresses.get(this.position).getContactID(), new DeleteCallback2(this.fragment));
        this.fragment.deleteTask.execute(new Void[0]);
        this.dialog.dismiss();
    }
}
