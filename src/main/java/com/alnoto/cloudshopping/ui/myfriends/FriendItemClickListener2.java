/*
 * Handles taps on a friends-list row and holds that row's friend ID and userWeb. A tap on the
 * delete holder opens a confirmation dialog whose buttons are wired to the cancel and confirm
 * listeners. A tap on the avatar opens the friend's personal page, and a tap on any other view
 * opens the chat with that friend.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class FriendItemClickListener2 implements View.OnClickListener {
	final FriendsListAdapter adapter;
	
	/**
	 * Package-visible so DeleteDialogConfirmListener2 can pass it to DeleteFriendTask.
	 */
	int userID;
	private String userWeb;

	public FriendItemClickListener2(FriendsListAdapter friendsListAdapter, int userID, String userWeb) {
		this.adapter = friendsListAdapter;
		this.userID = userID;
		this.userWeb = userWeb;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.holder:
		// R.id.holder and R.id.delete_btn both take the dialog path.
		case R.id.delete_btn:
		    GlobalDialog dialog = new GlobalDialog(adapter.activity);
		        dialog.show();
		        dialog.setTitleTextSize(15);
		        dialog.setTitleText(adapter.activity.getString(2131362522));
		        // The positive button cancels and the negative button confirms, so the labels must
		        // match that wiring.
		        dialog.setPositiveButton(adapter.activity.getString(2131361883), new DeleteDialogCancelListener2(this, dialog));
		        dialog.setNegativeButton(adapter.activity.getString(2131361881), new DeleteDialogConfirmListener2(this, dialog));

			break;
        case R.id.friend_avatar:
            Intent viewIntent = new Intent(this.adapter.activity, PersonalPageActivity.class);
            viewIntent.putExtra("userWeb", this.userWeb);
            this.adapter.activity.startActivity(viewIntent);
            break;
		default:
			// ChatActivity receives only the int userID extra.
			Intent intent = new Intent(adapter.activity, ChatActivity.class);
			intent.putExtra("userID", this.userID);
			adapter.activity.startActivity(intent);
		}
	}

}
