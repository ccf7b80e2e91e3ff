/*
 * Handles taps on one row of the all-friends list. The adapter makes one instance per bound row
 * and sets it on the avatar, name, add and chat views, so the row's user ID, web value and name
 * travel with the click. The view ID picks the action: open the personal page, send a friend
 * request, or open a chat.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.FriendApplyTask;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class AllFriendClickListener implements View.OnClickListener {
    final AllFriendsAdapter owner;
    String userName;
    String userWeb;
    int userId;

    public AllFriendClickListener(AllFriendsAdapter allfriendsadapter, int userId, String userWeb, String userName)
    {
        super();
        owner = allfriendsadapter;
        this.userId = userId;
        this.userWeb = userWeb;
        this.userName = userName;
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        default:
            break;

        case R.id.item_profile_imageview_avatar:
        case R.id.item_profile_textview_name:
            Intent intent = new Intent(owner.activity, PersonalPageActivity.class);
            // The personal page is keyed only by the user's web value.
            intent.putExtra("userWeb", userWeb);
            owner.activity.startActivity(intent);
            break;

        case R.id.view_list_friend_all_item_button_add:
            (new FriendApplyTask(owner.activity, userId, new AddFriendResultCallback(this))).execute(new Void[0]);
            break;

        case R.id.view_list_friend_all_item_button_chat:
            Intent intent1 = new Intent(owner.activity, ChatActivity.class);
            // ChatActivity reads the chat partner from these three extras.
            intent1.putExtra("inceptID", userId);
            intent1.putExtra("inceptWeb", userWeb);
            intent1.putExtra("inceptName", userName);
            owner.activity.startActivity(intent1);
            break;
        }
    }
}
