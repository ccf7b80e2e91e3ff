/*
 * Binds PostSingle entries to post rows. A row shows the author's avatar and name, or the post
 * title in their place when showUser is off, plus the time, text, up to three thumbnails, hit and
 * reply counts and a divider. Rows are inflated once and reused through PostViewHolder2. On each
 * bind, today's date as yyyyMMdd is used to read a comma-separated ID string from ShoppingDao, and
 * posts found in it get their picture layout and count disabled. setShowUser and setShowDivider
 * only affect later binds and do not refresh the list themselves.
 */
package com.alnoto.cloudshopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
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

@SuppressLint({ "SimpleDateFormat", "InflateParams" })
public class PostAdapter extends BaseAdapter {

	private List<PostSingle> posts;
	Context context;
	private boolean showUser = true;
	private boolean showDivider = true;
	private String readPostIds;

	@SuppressLint("SimpleDateFormat")
	public PostAdapter(Context context, List<PostSingle> posts) {
		this.context = context;
		this.posts = posts;
		// A null list becomes an empty one, so getCount returns 0.
		if (this.posts == null) {
			this.posts = new ArrayList<PostSingle>();
		}

	}

	public void setShowUser(boolean showUser) {
		this.showUser = showUser;
	}

	public void setShowDivider(boolean showDivider) {
		this.showDivider = showDivider;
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
		PostViewHolder2 holder;

		// Views are looked up only when a row is first inflated; a reused row gets its holder from
		// the tag.
		if (convertView == null) {
			holder = new PostViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_post, null);
			holder.root = convertView.findViewById(R.id.layout_post_root);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.user_avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.text_user_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.text_post_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.text_desc);
			holder.hitsText = (TextView) convertView.findViewById(R.id.text_hit);
			holder.picture1 = (RoundedImageView) convertView.findViewById(R.id.image_1);
			holder.picture2 = (RoundedImageView) convertView.findViewById(R.id.image_2);
			holder.picture3 = (RoundedImageView) convertView.findViewById(R.id.image_3);
			holder.replyText = (TextView) convertView.findViewById(R.id.text_header_reply_count);
			holder.picLayout = (RelativeLayout) convertView.findViewById(R.id.layout_header_image_text);
			holder.likeText = (TextView) convertView.findViewById(R.id.text_reply);
			holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.layout_reply);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
			holder.footerLayout = (RelativeLayout) convertView.findViewById(R.id.layout_footer);
			holder.divider = (View) convertView.findViewById(R.id.divider_line);
			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder2) convertView.getTag();

		}
		PostSingle post = posts.get(position);
		// A null entry leaves the row exactly as it was last bound.
		if (null != post) {

			// With showDivider off, no row has a divider. Otherwise only the last row hides it:
			// with 5 posts, position 4 hides it and positions 0 to 3 show it.
			if (!showDivider) {
				holder.divider.setVisibility(View.GONE);
			} else {
				if (position == (posts.size() - 1)) {
					holder.divider.setVisibility(View.GONE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
			}

			if (showUser) {
				ImageLoaderHelper.displayImageStretched(holder.avatar, "http://mimg.mall.example/UserFace/"
						+ post.getUserPhoto());
				holder.nameText.setText(post.getUserName());
				holder.contentText.setText(post.getPostTitle());
			} else {
				// In this mode the name view carries the title in gray at medium size, and the
				// avatar and content views are removed from the layout.
				holder.nameText.setTextColor(context.getResources().getColor(R.color.gray_dark));
				holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						context.getResources().getDimensionPixelSize(R.dimen.medium_text));
				holder.nameText.setText(post.getPostTitle());
				holder.avatar.setVisibility(View.GONE);
				holder.contentText.setVisibility(View.GONE);
			}
			holder.timeText.setText(post.getPostTime());
			holder.hitsText.setText(post.getPostContent());

			// Pictures come as a comma-separated list. At most the first three are loaded, into
			// image_1 to image_3 in order. All three first go back to the placeholder, so a
			// recycled row keeps none of the previous post's pictures.
			for (ImageView picture : new ImageView[] { holder.picture1, holder.picture2, holder.picture3 }) {
				ImageLoader.getInstance().cancelDisplayTask(picture);
				picture.setImageResource(R.drawable.img_default);
			}
			if (post.getPostAllPic() != null) {
				String[] pics = post.getPostAllPic().split(",");
				RoundedImageView[] picNames = { holder.picture1, holder.picture2, holder.picture3 };
				for (int i = 0; i < pics.length && i < 3; i++) {
					ImageLoaderHelper.displayImageSampled(picNames[i], "http://file.mall.example/userpost/small/"
							+ pics[i]);
				}
			}
			// Today is formatted as eight digits, year then month then day, and parsed to an int
			// that keys the stored ID string. The lookup runs on every bind.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			Date date = new Date();
			int nowDate = Integer.parseInt(sdf.format(date));
			readPostIds = ShoppingDao.getInstance().getEnvyPostIds(nowDate);

			// A post whose ID is one of the stored string's ",ID" entries gets a disabled picture
			// layout and count. The count text is set either way.
			if ((readPostIds + ",").contains("," + post.getPostID() + ",")) {
				holder.picLayout.setEnabled(false);
				holder.replyText.setEnabled(false);
				holder.replyText.setText(post.getPostHits() + "");
			} else {
				holder.picLayout.setEnabled(true);
				holder.replyText.setEnabled(true);
				holder.replyText.setText(post.getPostHits() + "");
			}

			holder.likeText.setText(post.getPostReplyCount() + "");

			// One listener serves every tappable area of the row.
			PostClickListener2 listener = new PostClickListener2(this, post);
			holder.root.setOnClickListener(listener);
			holder.avatar.setOnClickListener(listener);
			if (showUser) {
				holder.nameText.setOnClickListener(listener);
			} else {
				// Clearing the listener stops a recycled row from keeping a name click set while
				// users were shown.
				holder.nameText.setOnClickListener(null);
			}
			holder.picLayout.setOnClickListener(listener);
			holder.actionLayout.setOnClickListener(listener);
			holder.footerLayout.setOnClickListener(listener);
		}

		return convertView;
	}
}
