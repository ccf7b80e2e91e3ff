/*
 * Per-row click handler for the friends list, created by FriendsAdapter with one friend's id, web
 * value and name. Depending on the clicked view's id, it opens a delete confirmation dialog wired
 * to DeleteDialogCancelListener and DeleteDialogConfirmListener, opens PersonalPageActivity for
 * userWeb, or opens ChatActivity with the id, web value and name as inceptID, inceptWeb and
 * inceptName.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class FriendItemClickListener implements View.OnClickListener {
    final FriendsAdapter adapter;
    /**
     * Package-visible because DeleteDialogConfirmListener reads it when starting the delete task.
     */
    int userId;
    private String userWeb;
    private String userName;

    public FriendItemClickListener(FriendsAdapter adapter, int id, String web, String name) {
        this.adapter = adapter;
        this.userId = id;
        this.userWeb = web;
        this.userName = name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Two view ids lead to the delete dialog; 2131297542 is the delete view that
            // FriendsAdapter looks up on each row.
            case 2131296433:
            case 2131297542:
                GlobalDialog dialog = new GlobalDialog(adapter.friendsView.getContext());
                dialog.show();
                dialog.setMessageTextSize(15);
                dialog.setMessageText(adapter.friendsView.getContext().getString(2131362522));
                dialog.setNegativeButton(adapter.friendsView.getContext().getString(2131361883), new DeleteDialogCancelListener(this, dialog));
                dialog.setPositiveButton(adapter.friendsView.getContext().getString(2131361881), new DeleteDialogConfirmListener(this, dialog));
                return;
            // This id is the avatar view in FriendsAdapter, so tapping the avatar opens the
            // personal page.
            case 2131297027:
                Intent intent = new Intent(adapter.friendsView.getContext(), PersonalPageActivity.class);
                intent.putExtra("userWeb", this.userWeb);
                adapter.friendsView.getContext().startActivity(intent);
                return;
            // Any other view id opens the chat with this friend.
            default:
                intent = new Intent(adapter.friendsView.getContext(), ChatActivity.class);
                intent.putExtra("inceptID", this.userId);
                intent.putExtra("inceptWeb", this.userWeb);
                intent.putExtra("inceptName", this.userName);
                adapter.friendsView.getContext().startActivity(intent);
                return;
        }
    }
}
