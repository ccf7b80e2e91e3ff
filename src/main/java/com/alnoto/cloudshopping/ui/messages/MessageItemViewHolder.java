/*
 * Holds the views of one message-center row, stored as the tag of its slide container so a
 * recycled row is rebound without looking its views up again.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.View;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.view.CountView;

class MessageItemViewHolder {
    final MessageNotifyAdapter adapter;
    View itemView;
    RoundedImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView lastMsgView;
    CountView countView;
    View divider;

    MessageItemViewHolder(MessageNotifyAdapter adapter) {
        this.adapter = adapter;
    }
}
