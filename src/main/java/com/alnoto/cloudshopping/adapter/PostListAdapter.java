/*
 * Binds posts to list rows showing author, time, title, text, up to three pictures, a hit count
 * and a reply count, plus hits, comment and share controls. getView reuses rows through a
 * PostViewHolder tag and gives all clickable parts one PostClickListener for the row's post. Hit
 * state comes from ShoppingDao: the IDs saved for today disable the hits control.
 * PostClickListener writes that store and calls notifyDataSetChanged so the row is rebound. Two
 * flags, set before display, choose whether author details appear and whether dividers are drawn.
 */
package com.alnoto.cloudshopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态adapter层
 */
@SuppressLint("SimpleDateFormat")
public class PostListAdapter extends BaseAdapter {
	Context context;
	private List<PostSingle> posts;
	/**
	 * Reloaded from ShoppingDao on every getView call; holds today's hit post IDs as a
	 * comma-separated string.
	 */
	private String hitIds;
	/**
	 * Used by PostClickListener to choose the share key by comparing it with the logged-in user's
	 * userWeb.
	 */
	String currentUserWeb;
	/**
	 * When false, rows show the post title in the name line and hide the avatar and the separate
	 * title; both flags default to true.
	 */
	private boolean showUserInfo = true;
	private boolean showDivider = true;

	@SuppressLint("SimpleDateFormat")
	public PostListAdapter(Context context, String userWeb,
			List<PostSingle> posts) {
		this.context = context;
		this.posts = posts;
		this.currentUserWeb = userWeb;
		// A null list becomes empty, so getCount and getView need no null checks.
		if (this.posts == null) {
			this.posts = new ArrayList<PostSingle>();
		}
	}

	public void setShowUserInfo(boolean showUserInfo) {
		this.showUserInfo = showUserInfo;
	}
	
	public void setShowDivider(boolean show) {
		this.showDivider = show;
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostViewHolder holder;
		if (convertView == null) {
			holder = new PostViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.shaidan_item, parent, false);
			holder.contentView = (View) convertView.findViewById(R.id.sd_content_layout);
			holder.avatar = (RoundedImageView) convertView
					.findViewById(R.id.avatar_img);
			holder.userName = (TextView) convertView
					.findViewById(R.id.username_text);
			holder.postTime = (TextView) convertView
					.findViewById(R.id.sd_post_time);
			holder.postTitle = (TextView) convertView
					.findViewById(R.id.sd_post_title);
			holder.postContent = (TextView) convertView
					.findViewById(R.id.sd_post_content);
			holder.picture1 = (RoundedImageView) convertView
					.findViewById(R.id.sd_img_1);
			holder.picture2 = (RoundedImageView) convertView
					.findViewById(R.id.sd_img_2);
			holder.picture3 = (RoundedImageView) convertView
					.findViewById(R.id.sd_img_3);
			holder.hitsText = (TextView) convertView
					.findViewById(R.id.text_text);
			holder.hitsLayout = (RelativeLayout) convertView
					.findViewById(R.id.sd_hits_layout);
			holder.replyCountText = (TextView) convertView
					.findViewById(R.id.comment_count);
			holder.commentLayout = (RelativeLayout) convertView
					.findViewById(R.id.sd_comment_layout);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.send_img);
			holder.shareLayout = (RelativeLayout) convertView
					.findViewById(R.id.sd_share_layout);
			holder.divider = convertView.findViewById(R.id.list_split_line_1);
			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder) convertView.getTag();
		}
		PostSingle post = posts.get(position);
		
		// With dividers off, every row hides its divider; otherwise only the last row does, so no
		// line follows the final post. The else branches reset reused rows.
		if (!showDivider) {
			holder.divider.setVisibility(View.GONE);
		} else {
			if (position == posts.size() - 1) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}
		}

		if (showUserInfo) {
			ImageLoaderHelper.displayImageStretched(holder.avatar,
					"http://img.shop.example/UserFace/" + post.getUserPhoto());
			holder.userName.setText(post.getUserName());
			holder.postTitle.setText(post.getPostTitle());
		} else {
			// The name view is restyled to show the post title in place of the author, and the
			// avatar and title views are removed.
			holder.userName.setTextColor(context.getResources().getColor(
					R.color.font_light_black));
			holder.userName.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimensionPixelSize(R.dimen.shaidan_post_title_size));
			holder.userName.setText(post.getPostTitle());
			holder.avatar.setVisibility(View.GONE);
			holder.postTitle.setVisibility(View.GONE);
		}
		holder.postTime.setText(post.getPostTime());
		holder.postContent.setText(post.getPostContent());
		// A null picture list gives no names, so all three slots fall back to the placeholder;
		// "a.jpg,b.jpg" fills slots one and two and resets slot three.
		String[] split = post.getPostAllPic() != null ? post.getPostAllPic()
				.split(",") : new String[0];
		RoundedImageView[] arr = { holder.picture1, holder.picture2,
				holder.picture3 };
		for (int i = 0; i < 3; i++) {
			if (i < split.length) {
				ImageLoaderHelper.displayImageStretched(arr[i],
						"http://img.shop.example/userpost/small/" + split[i]);
			} else {
				// An unused slot goes back to the placeholder, so a recycled row keeps none of
				// the previous post's pictures.
				ImageLoader.getInstance().cancelDisplayTask(arr[i]);
				arr[i].setImageResource(R.drawable.img_default);
			}
		}

		// Today's date as a yyyyMMdd number selects the day whose hit IDs are read.
		int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd")
				.format(new Date()));
		hitIds = ShoppingDao.getInstance().getEnvyPostIds(today);
		// Appending a comma lets the last ID match the ",id," pattern too: a stored ",12,7"
		// becomes ",12,7," so post 7 matches ",7," while post 1 does not match inside ",12,". A
		// null hitIds becomes "null," and matches nothing.
		if ((hitIds + ",").contains("," + post.getPostID() + ",")) {
			// A post already hit today has its hits area and count disabled, so the disabled
			// layout takes no further clicks that day; the count is shown either way.
			holder.hitsLayout.setEnabled(false);
			holder.hitsText.setEnabled(false);
			holder.hitsText.setText(post.getPostHits() + "");
		} else {
			holder.hitsLayout.setEnabled(true);
			holder.hitsText.setEnabled(true);
			holder.hitsText.setText(post.getPostHits() + "");
		}
		holder.replyCountText.setText(post.getPostReplyCount() + "");

		PostClickListener listener = new PostClickListener(PostListAdapter.this,
				post);
		holder.contentView.setOnClickListener(listener);
		holder.avatar.setOnClickListener(listener);
		// Without user info the name view shows the title, so its listener is cleared to stop it
		// from opening a personal page, and a reused row loses any earlier listener.
		if (showUserInfo) {
			holder.userName.setOnClickListener(listener);
		} else {
			holder.userName.setOnClickListener(null);
		}
		holder.hitsLayout.setOnClickListener(listener);
		holder.commentLayout.setOnClickListener(listener);
		holder.shareLayout.setOnClickListener(listener);
		return convertView;
	}

}
