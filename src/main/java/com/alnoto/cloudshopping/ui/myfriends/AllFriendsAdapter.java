/*
 * Binds the all-friends search results to list rows. getView inflates a row once, caches its child
 * views in a FriendViewHolder stored as the view tag, and on every call fills the cached views
 * from the Friend at that position. Each bind also gives those views a fresh
 * AllFriendClickListener. The list is read live rather than copied, so after changing it the
 * caller must call notifyDataSetChanged.
 */
package com.alnoto.cloudshopping.ui.myfriends;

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

class AllFriendsAdapter extends BaseAdapter {
    final SearchAllFriendsActivity activity;
    /**
     * Read on every getCount and getView call, and each element is cast to Friend.
     */
    private List friends;

    public AllFriendsAdapter(SearchAllFriendsActivity searchallfriendsactivity, List list)
    {
        super();
        activity = searchallfriendsactivity;
        friends = list;
    }

    @Override
    public int getCount()
    {
        return friends.size();
    }

    @Override
    public Object getItem(int i)
    {
        // Returns null for every position, so a Friend can't be fetched through the adapter; row
        // data is read straight from the list.
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Only a fresh row is inflated and has its children looked up. Recycled rows reuse the
        // holder from their tag, which saves findViewById calls while scrolling.
        if(view == null)
        {
            view = LayoutInflater.from(activity).inflate(R.layout.view_list_friend_all_item, viewgroup, false);
            FriendViewHolder friendviewholder = new FriendViewHolder(this);
            friendviewholder.avatarView = (RoundedImageView)view.findViewById(R.id.item_profile_imageview_avatar);
            friendviewholder.nameView = (TextView)view.findViewById(R.id.item_profile_textview_name);
            friendviewholder.areaView = (TextView)view.findViewById(R.id.view_list_friend_all_item_textview_area);
            friendviewholder.addButton = (Button)view.findViewById(R.id.view_list_friend_all_item_button_add);
            friendviewholder.chatButton = (Button)view.findViewById(R.id.view_list_friend_all_item_button_chat);
            view.setTag(friendviewholder);
        }
        Friend friend = (Friend)friends.get(i);
        FriendViewHolder friendviewholder1 = (FriendViewHolder)view.getTag();
        // The avatar address is a fixed base with the user's photo value appended.
        ImageLoaderHelper.displayImageStretched(friendviewholder1.avatarView, (new StringBuilder("http://img.example/UserFace/")).append(friend.getUserPhoto()).toString());
        friendviewholder1.nameView.setText(friend.getUserName());
        // A null or empty area name hides the view instead of leaving blank space.
        if(friend.getUserBirthAreaName() != null && !friend.getUserBirthAreaName().equals(""))
        {
            friendviewholder1.areaView.setText(friend.getUserBirthAreaName());
            // a recycled row may have hidden the area before
            friendviewholder1.areaView.setVisibility(View.VISIBLE);
        }
        else
            friendviewholder1.areaView.setVisibility(View.GONE);
        // A new listener is made on each bind because a recycled row now shows a different user;
        // keeping the old one would act on the previous user.
        AllFriendClickListener allfriendclicklistener = new AllFriendClickListener(this, friend.getUserID(), friend.getUserWeb(), friend.getUserName());
        friendviewholder1.avatarView.setOnClickListener(allfriendclicklistener);
        friendviewholder1.nameView.setOnClickListener(allfriendclicklistener);
        friendviewholder1.addButton.setOnClickListener(allfriendclicklistener);
        friendviewholder1.chatButton.setOnClickListener(allfriendclicklistener);
        return view;
    }
}
