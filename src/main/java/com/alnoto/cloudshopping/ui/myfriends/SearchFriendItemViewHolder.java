/*
 * Holds the cached child views of one MyFriendsAdapter row, the same fields that
 * FriendItemViewHolder keeps for FriendsAdapter.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class SearchFriendItemViewHolder {
    final MyFriendsAdapter adapter;
    View contentView;
    View deleteView;
    RoundedImageView avatarView;
    TextView nameView;
    TextView stateView;
    TextView subtitleView;

    SearchFriendItemViewHolder(MyFriendsAdapter adapter) {
        this.adapter = adapter;
    }
}
