/*
 * Caches the child views of one FriendsAdapter row so getView can rebind a recycled SlideView
 * without looking the views up again.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class FriendItemViewHolder {
    final FriendsAdapter adapter;
    View contentView;
    View deleteView;
    RoundedImageView avatarView;
    TextView nameView;
    TextView stateView;
    TextView subtitleView;

    FriendItemViewHolder(FriendsAdapter adapter) {
        this.adapter = adapter;
    }
}
