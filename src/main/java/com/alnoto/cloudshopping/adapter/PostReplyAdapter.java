/*
 * Lists PostReply entries with an avatar, user name, reply time and content, recycling rows
 * through a ReplyViewHolder kept in each row's tag. The avatar is loaded through ImageLoaderHelper
 * from a fixed base path joined with the reply's photo name. Taps on the avatar or the name go to
 * one shared ReplyClickListener, which opens the poster's personal page.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.PostReply;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class PostReplyAdapter extends BaseAdapter {

	Context context;
	List<PostReply> replies;

	public PostReplyAdapter(Context context, List<PostReply> replies) {
		super();
		this.context = context;
		// A null list is replaced by an empty one, so getCount and getItem can call the list
		// directly.
		if (replies != null) {
			this.replies = replies;
		} else {
			this.replies = new ArrayList<PostReply>();
		}
	}

	@Override
	public int getCount() {
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ReplyViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(2130903170, null);

			viewHolder.divider = convertView.findViewById(R.id.divider);
			viewHolder.avatar = (RoundedImageView) convertView.findViewById(2131296310);
			viewHolder.userName = (TextView) convertView.findViewById(2131296683);
			viewHolder.replyTime = (TextView) convertView.findViewById(R.id.reply_time);
			viewHolder.content = (TextView) convertView.findViewById(R.id.reply_content);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ReplyViewHolder) convertView.getTag();
		}
		final PostReply reply = replies.get(position);
		// The divider is hidden on every bind, including reused rows.
		viewHolder.divider.setVisibility(View.GONE);
		// The reply's photo value is appended as a file name to a fixed image base path.
		String userPhoto = "http://img.shop.example/UserFace/" + reply.getUserPhoto();
		ImageLoaderHelper.displayImageStretched(viewHolder.avatar, userPhoto);
		viewHolder.userName.setText(reply.getUserName());
		viewHolder.replyTime.setText(reply.getReplyTime());
		viewHolder.content.setText(reply.getReplyContent());
		// One listener serves both the avatar and the name, and it is rebuilt per bind so recycled
		// rows carry their current position.
		ReplyClickListener listener = new ReplyClickListener(this, position);
		viewHolder.avatar.setOnClickListener(listener);
		viewHolder.userName.setOnClickListener(listener);
		return convertView;
	}
}
