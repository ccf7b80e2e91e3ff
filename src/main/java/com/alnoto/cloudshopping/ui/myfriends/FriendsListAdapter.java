/*
 * Backs the friends ListView with the activity's friend list and wraps each row in a SlideView.
 * The SlideView's holder view serves as the delete control. A new row inflates the content, adds
 * it to the SlideView and caches its widgets in a FriendViewHolder2, while a recycled row reuses
 * them. Each bind creates a FriendItemClickListener2 for that friend and attaches it to the delete
 * view and the avatar.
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

class FriendsListAdapter extends BaseAdapter{
    /**
     * The list passed in is stored as is, and getCount and getView read it on every call.
     */
    private List<Friend> friends;
    final MyFriendsActivity activity;
    

    public FriendsListAdapter(MyFriendsActivity activity, List friends) {
        this.activity = activity;
        this.friends=friends;
    }

    @Override
    public int getCount() {
        return this.friends.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        FriendViewHolder2 holder=null;
        if (convertView == null) {
            view=new SlideView(activity);
            holder=new FriendViewHolder2(this);
            // Inflated against the parent without attaching, so it gets the list's layout params
            // before being added to the SlideView.
            holder.contentView=LayoutInflater.from(this.activity).inflate(2130903199, parent,false);
            holder.avatar=(RoundedImageView)holder.contentView.findViewById(R.id.friend_avatar);
            holder.nameText=(TextView)holder.contentView.findViewById(R.id.name_text);
            holder.labelText=(TextView)holder.contentView.findViewById(R.id.label_text);
            holder.subText=(TextView)holder.contentView.findViewById(R.id.sub_text);
            // The delete view is looked up on the SlideView itself, not on the inflated content.
            holder.deleteView=view.findViewById(R.id.holder);
            ((SlideView)view).addContent(holder.contentView);
            view.setTag(holder);
        }
        else {
            view=convertView;
            holder=(FriendViewHolder2)convertView.getTag();
        }
        ((SlideView)view).scrollTo(0, 0);
        
        Friend friend = this.friends.get(position);
        
        FriendItemClickListener2 listener = new FriendItemClickListener2(this, friend.getUserID(), friend.getUserWeb());
        
        ImageLoaderHelper.displayImageStretched(holder.avatar, "http://mimg.shop.example/UserFace/" + 
        		friend.getUserPhoto());
        holder.nameText.setText(friend.getUserName());
        // Cleared on every bind so a recycled row keeps no old text. The label is a fixed string.
        holder.subText.setText("");
        holder.labelText.setText(activity.getString(2131362490));
        holder.deleteView.setOnClickListener(listener);
        holder.avatar.setOnClickListener(listener);
        
        return view;
    }

}
