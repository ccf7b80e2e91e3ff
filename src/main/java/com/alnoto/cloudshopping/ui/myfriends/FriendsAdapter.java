/*
 * Binds the list of Friend objects from SearchMyFriendsView to rows built from a SlideView that
 * wraps an inflated item layout. New rows are assembled once and keep their views in a
 * FriendItemViewHolder stored as the tag. Recycled rows reuse that holder and are scrolled back to
 * their start. Each bind makes a new FriendItemClickListener for that friend and attaches it to
 * the avatar and delete views.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.SlideView;

import java.util.List;

class FriendsAdapter extends BaseAdapter {
    final SearchMyFriendsView friendsView;
    private List<Friend> friends;

    /**
     * The list is kept by reference, not copied, so rows reflect its contents at the next
     * notifyDataSetChanged.
     */
    public FriendsAdapter(SearchMyFriendsView searchMyFriendsView, List list) {
        friendsView = searchMyFriendsView;
        this.friends = list;
    }

    @Override
    public int getCount() {
        return this.friends.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null for every position; getView reads the list directly instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View content;
        FriendItemViewHolder holder;
        if (view == null) {
            content = new SlideView(friendsView.getContext());
            holder = new FriendItemViewHolder(this);
            holder.contentView = LayoutInflater.from(friendsView.getContext()).inflate(2130903199, null);
            holder.avatarView = (RoundedImageView) holder.contentView.findViewById(2131297027);
            holder.nameView = (TextView) holder.contentView.findViewById(2131297029);
            holder.stateView = (TextView) holder.contentView.findViewById(2131296690);
            holder.subtitleView = (TextView) holder.contentView.findViewById(2131296391);
            // The delete view is looked up on the SlideView itself, not on the inflated item
            // content.
            holder.deleteView = content.findViewById(2131297542);
            ((SlideView) content).addContent(holder.contentView);
            content.setTag(holder);
        } else {
            content = view;
            holder = (FriendItemViewHolder) view.getTag();
        }
        // Resetting the scroll offset to 0,0 puts a recycled row back at its unscrolled position
        // before it is rebound.
        content.scrollTo(0, 0);
        Friend friend = this.friends.get(position);
        View.OnClickListener clickListener = new FriendItemClickListener(this, friend.getUserID(), friend.getUserWeb(), friend.getUserName());
        // The avatar URL is a fixed base path followed by the friend's photo value.
        ImageLoaderHelper.displayImageStretched(holder.avatarView, "http://mimg.example/UserFace/" + friend.getUserPhoto());

        holder.nameView.setText(friend.getUserName());
        // The subtitle is cleared and the state text set to one fixed string for every row.
        holder.subtitleView.setText("");
        holder.stateView.setText(friendsView.getContext().getString(2131362490));
        holder.deleteView.setOnClickListener(clickListener);
        holder.avatarView.setOnClickListener(clickListener);
        return content;
    }
}
