/*
 * Row showing one reply: avatar, name, time, content and an optional divider. Tapping the avatar
 * or name opens PersonalPageActivity with the reply's userWeb as the "userWeb" extra. Taps before
 * setReply do nothing.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.PostReply;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

public class CommentView extends RelativeLayout implements
		View.OnClickListener {
	private PostReply reply;
	private RoundedImageView avatarView;
	private TextView nameView,timeView,contentView;
	private View dividerView;
	public CommentView(Context context) {
		this(context, null);
	}
	public CommentView(Context context,AttributeSet set){
		super(context,set);
		inflate(getContext(), 2130903170, this);
		avatarView = (RoundedImageView)findViewById(R.id.user_photo);
		nameView = (TextView)findViewById(R.id.user_name);
		timeView = (TextView)findViewById(R.id.date_view);
		contentView = (TextView)findViewById(R.id.content_view);
		dividerView = findViewById(R.id.divider);
		avatarView.setOnClickListener(this);
		nameView.setOnClickListener(this);
	}
	public void setReply(PostReply reply) {
		this.reply = reply;
		// The avatar address is a fixed base path with the reply's photo name appended.
		ImageLoaderHelper.displayImageStretched(avatarView, "http://mimg.photos.example/UserFace/"+reply.getUserPhoto());
		nameView.setText(reply.getUserName());
		timeView.setText(reply.getReplyTime());
		contentView.setText(reply.getReplyContent());
	}
	public void setDividerVisible(boolean isShown){
		if(!isShown){
			dividerView.setVisibility(GONE);;
		}else{
			dividerView.setVisibility(VISIBLE);;
		}
	}
	@Override
	public void onClick(View v) {
		// reply is null until setReply runs, so earlier taps start nothing.
		if(reply!=null){
			Intent intent = new Intent(getContext(),PersonalPageActivity.class);
			intent.putExtra("userWeb", reply.getUserWeb());
			getContext().startActivity(intent);
		}
	}

}
