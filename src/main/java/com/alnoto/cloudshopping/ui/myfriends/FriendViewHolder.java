/*
 * Caches the child views of one all-friends row so AllFriendsAdapter can refill a recycled row
 * without looking them up again. It is stored as the row's tag.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.widget.Button;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class FriendViewHolder {
    Button addButton;
    TextView areaView;
    RoundedImageView avatarView;
    TextView nameView;
    Button chatButton;
    final AllFriendsAdapter owner;

    FriendViewHolder(AllFriendsAdapter allfriendsadapter)
    {
        owner = allfriendsadapter;
    }
}
