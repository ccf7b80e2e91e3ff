/*
 * Holds the views of one friend-request row so a recycled row can be rebound without repeated view
 * lookups; it also keeps the owning adapter.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.widget.Button;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class FriendRequestViewHolder {
    final FriendRequestsAdapter adapter;
    RoundedImageView avatarView;
    TextView nameView;
    TextView messageView;
    TextView timeView;
    Button acceptButton;
    Button rejectButton;

    FriendRequestViewHolder(FriendRequestsAdapter adapter) {
        this.adapter = adapter;
    }
}
