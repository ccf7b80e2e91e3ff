/*
 * Binds each friend request in the shared list to a row with avatar, name, a fixed request label
 * and accept and reject buttons. Rows follow the view-holder pattern: a FriendRequestViewHolder is
 * filled once per inflated view and stored as its tag, then reused when Android hands the view
 * back. Every bind builds a FriendRequestClickListener carrying the request's apply id, user id,
 * web value and position, and attaches it to the avatar, name and both buttons.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.List;

class FriendRequestsAdapter extends BaseAdapter {

	final FriendRequestsActivity activity;

	List<Friend> friends;

	/**
	 * Keeps the activity's list reference, so rows appended by FriendRequestsCallback appear after
	 * notifyDataSetChanged.
	 */
	public FriendRequestsAdapter(FriendRequestsActivity friendRequestsActivity, List list) {
		activity = friendRequestsActivity;
		friends = list;
	}

	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so code needing a row's Friend must read the list
		// directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FriendRequestViewHolder viewHolder;
		if (convertView == null) {

			// Inflates with the parent for layout parameters but without attaching, as an adapter
			// must.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_simple_message, parent, false);
		    viewHolder = new FriendRequestViewHolder(this);
			viewHolder.avatarView = (RoundedImageView) convertView.findViewById(R.id.iv_photo);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);

			viewHolder.acceptButton = (Button) convertView.findViewById(R.id.btn_accept);
			viewHolder.rejectButton = (Button) convertView.findViewById(R.id.btn_reject);

			viewHolder.messageView = (TextView) convertView.findViewById(R.id.tv_accepted);

			convertView.setTag(viewHolder);
		} else {
			// A recycled view already carries its holder in the tag, so no lookups repeat.
			viewHolder = (FriendRequestViewHolder) convertView.getTag();
		}
		Friend friend = friends.get(position);

		// The avatar address is a fixed base path followed by the friend's photo name.
		ImageLoaderHelper.displayImageStretched(viewHolder.avatarView, "http://img.shop.example/UserFace/" + friend.getUserPhoto());
		viewHolder.nameView.setText(friend.getUserName());
		// Shows a fixed request string rather than a time value.
		viewHolder.timeView.setText(activity.getString(R.string.user_reqeust));

		FriendRequestClickListener listener = new FriendRequestClickListener(this, friend.getApplyID(), friend.getUserID(), friend.getUserWeb(), position);
		// Visibility is set on every bind, not only at inflation, so a reused row starts with both
		// buttons shown and the message hidden.
		viewHolder.messageView.setVisibility(View.GONE);
		viewHolder.acceptButton.setVisibility(View.VISIBLE);
		viewHolder.rejectButton.setVisibility(View.VISIBLE);
		viewHolder.avatarView.setOnClickListener(listener);
		viewHolder.nameView.setOnClickListener(listener);
		viewHolder.acceptButton.setOnClickListener(listener);
		viewHolder.rejectButton.setOnClickListener(listener);

		return convertView;
	}

}
