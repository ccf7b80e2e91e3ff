/*
 * Routes taps on a chat row. A tap on the avatar opens the personal page for the row's sender, and
 * a tap on the resend button starts a new send of the row's content to the chat's friend. The
 * row's values are captured when the listener is built, so the adapter builds a new one each time
 * it binds a row.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.SendPrivateMessageTask;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class ChatItemClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    
    private String userWeb;
    private String content;
    private String sendTime;
    
    public ChatItemClickListener(ChatMessageAdapter chatMessageAdapter, String userWeb, String content, String sendTime) {
        this.adapter = chatMessageAdapter;
        this.userWeb = userWeb;
        this.content = content;
        this.sendTime = sendTime;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.avatar:
            // Only the userWeb extra is passed to PersonalPageActivity, the same way
            // FriendItemClickListener2 opens it.
            Intent viewIntent = new Intent(this.adapter.chatActivity, PersonalPageActivity.class);
            viewIntent.putExtra("userWeb", this.userWeb);
            this.adapter.chatActivity.startActivity(viewIntent);
            break;
        case R.id.failed_button:
            // The original sendTime is passed with the content instead of a new time, and the
            // outcome goes to the activity's sendResultCallback.
            new SendPrivateMessageTask(this.adapter.chatActivity, this.adapter.chatActivity.friendId, 
                    content, this.adapter.chatActivity.sendResultCallback, this.sendTime)
                    .execute();
            break;
        }
    }

}
