/*
 * Handles taps on one row of the my-friends list. The avatar opens the user's personal page, the
 * delete view asks for confirmation in a dialog, and any other view opens a chat with that friend.
 * MyFriendsAdapter makes one instance per bound row, so the row's user ID, web value and name
 * travel with it.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.view.GlobalDialog;

class MyFriendClickListener implements View.OnClickListener {
	final MyFriendsAdapter adapter;
	int userId;
	private String userName;
	private String userWeb;

	public MyFriendClickListener(MyFriendsAdapter adapter,
			int userId,String userWeb,String userName) {
		super();
		this.adapter = adapter;
		this.userId = userId;
		this.userWeb = userWeb;
		this.userName = userName;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// The default branch is the chat action, so any view not matched by a case below opens a
		// chat.
		default:
			Intent intent = new Intent(adapter.activity, ChatActivity.class);
			intent.putExtra("inceptID", userId);
			intent.putExtra("inceptWeb", userWeb);
			intent.putExtra("inceptName", userName);
			adapter.activity.startActivity(intent);
			break;
		case R.id.item_profile_imageview_avatar:
			Intent newIntent = new Intent(adapter.activity, PersonalPageActivity.class);
			newIntent.putExtra("userWeb", userWeb);
			adapter.activity.startActivity(newIntent);
			break;
		case R.id.view_list_friend_search_item_textview_delete:
		case 2131296433:
			// The dialog is shown before its title and buttons are set. Each button's listener
			// receives this listener and the dialog.
			final GlobalDialog dialog = new GlobalDialog(adapter.activity);
			dialog.show();
			dialog.setTitleTextSize(15);
			dialog.setTitleText(adapter.activity.getString(R.string.activity_search_friends_message_confirm_delete));
			
			dialog.setPositiveButton(adapter.activity.getString(R.string.global_dialog_isee), new FriendDialogDismissListener(this, dialog));
			
			// The button labelled yes is the negative button, and it gets the delete-confirm
			// listener.
			dialog.setNegativeButton(adapter.activity.getString(R.string.global_dialog_yes), new FriendDeleteConfirmListener(this, dialog));
			break;
		}
	}

}
