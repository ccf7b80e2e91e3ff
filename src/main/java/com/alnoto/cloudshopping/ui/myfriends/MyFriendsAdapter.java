/*
 * Binds the my-friends search results to swipeable rows. Each row is a SlideView holding an
 * inflated item layout, and the holder kept as its tag is reused when the row is recycled. Every
 * bind gives the avatar and delete views a new MyFriendClickListener for that friend.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.SlideView;

import java.util.List;

class MyFriendsAdapter extends BaseAdapter {
	final SearchMyFriendsActivity activity;
	
	/**
	 * Held by reference, so changes made to the same list object appear after
	 * notifyDataSetChanged.
	 */
	private List<Friend> friends;

	public MyFriendsAdapter(SearchMyFriendsActivity activity, List friends) {
		super();
		this.activity = activity;
		this.friends= friends;
	}
	
	@Override
	public int getCount() {
		return friends.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Always returns null; rows read the list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is the same SlideView this method returned before, so the cast holds.
		SlideView slideView = (SlideView) convertView;
		final SearchFriendItemViewHolder holder;
		if (convertView == null) {
			slideView = new SlideView(activity);
			holder = new SearchFriendItemViewHolder(this);
			holder.contentView = LayoutInflater.from(activity).inflate(R.layout.view_list_friend_search_item, parent, false);
			holder.avatarView = (RoundedImageView) holder.contentView.findViewById(R.id.item_profile_imageview_avatar);
			holder.nameView = (TextView) holder.contentView.findViewById(R.id.item_profile_textview_name);
			holder.stateView = (TextView) holder.contentView.findViewById(R.id.item_textview_state);
			holder.subtitleView = (TextView) holder.contentView.findViewById(R.id.item_textview_subtitle);
			// The delete view is looked up on the SlideView itself, before the content is added,
			// so it belongs to the slide container rather than to the item layout.
			holder.deleteView = slideView.findViewById(R.id.view_list_friend_search_item_textview_delete);
			slideView.addContent(holder.contentView);
			slideView.setTag(holder);
		} else {
			holder = (SearchFriendItemViewHolder) slideView.getTag();
		}
		// Resets any swipe offset, so a recycled row that was slid open shows closed for its new
		// friend.
		slideView.scrollTo(0, 0);
		
		
		Friend friend = friends.get(position);
		final MyFriendClickListener listener = new MyFriendClickListener(MyFriendsAdapter.this,friend.getUserID(), friend.getUserWeb(), friend.getUserName());
		
		ImageLoaderHelper.displayImageStretched(holder.avatarView, (new StringBuilder("http://img.example/UserFace/")).append(friend.getUserPhoto()).toString());

		holder.nameView.setText(friend.getUserName());
		// Cleared on each bind so a recycled row never keeps text from its previous friend.
		holder.subtitleView.setText("");
		holder.stateView.setText(activity.getString(R.string.activity_search_friends_chat_messages));

		// Only the delete and avatar views get the listener; other taps in the row aren't handled
		// here.
		holder.deleteView.setOnClickListener(listener);
		holder.avatarView.setOnClickListener(listener);

		
		return slideView;
	}
}
