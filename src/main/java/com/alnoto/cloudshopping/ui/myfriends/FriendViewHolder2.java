/*
 * Caches a friends-list row's widgets. contentView is the inflated row placed inside the
 * SlideView, and deleteView is the SlideView's own holder view.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.View;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class FriendViewHolder2 {
	final FriendsListAdapter adapter;

	FriendViewHolder2(FriendsListAdapter friendsListAdapter) {
		adapter = friendsListAdapter;
	}
	View contentView;
    RoundedImageView avatar;
    TextView nameText;
    TextView labelText;
    TextView subText;
    View deleteView;
}
