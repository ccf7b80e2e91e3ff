/*
 * Click handler that ends a chat screen and hands a result back to whoever started ChatActivity.
 * It puts the friend id and a chosen message into the result intent, dismisses the dialog, resets
 * sendingCount to zero and finishes the activity.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.view.GlobalDialog;

class ChatExitListener implements View.OnClickListener {
    final ChatActivity activity;
    private final GlobalDialog dialog;

    ChatExitListener(ChatActivity chatActivity, GlobalDialog gd) {
        activity = chatActivity;
        dialog = gd;
    }

    @Override
    public void onClick(View v) {
        int i;
        Intent intent = new Intent();
        intent.putExtra("inceptID", activity.friendId);
        // Return the newest message that is neither failed nor still sending
        for (i = 0; i < activity.messages.size(); i++) {
            if (((PrivateMessage) activity.messages.get(i)).getSendState() != 3 && ((PrivateMessage) activity.messages.get(i)).getSendState() != 1) {
                intent.putExtra("lastMsg", (Parcelable) activity.messages.get(i));
                break;
            }
        }
        // -1 is Activity.RESULT_OK, so the caller gets a successful result even when no message
        // qualified and lastMsg is absent.
        activity.setResult(-1, intent);
        this.dialog.dismiss();
        ChatActivity chatActivity = activity;
        chatActivity.sendingCount = 0;
        chatActivity.finish();
    }
}
