/*
 * Dispatches clicks on a post row by view ID. The content opens the post detail screen, the share
 * area opens a share dialog, and the hits area records a hit. The comment area opens all comments,
 * and the avatar or user name opens the author's page. It works on the PostSingle bound to the row
 * and on the adapter's package-visible context and currentUserWeb. The hit path updates local
 * state first, then the database, then refreshes the list, and only then starts a PostHitTask to
 * report the hit.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.ui.goods.AllCommentActivity;
import com.alnoto.cloudshopping.ui.goods.ShaidanDetailActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.view.ShareTypeListDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

class PostClickListener implements View.OnClickListener {
	PostSingle post;
	final PostListAdapter adapter;

	public PostClickListener(PostListAdapter adapter, PostSingle post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sd_content_layout:
			// intent is declared in this case, but its scope is the whole switch block, so the
			// later cases assign it again before use.
			Intent intent = new Intent(adapter.context,
					ShaidanDetailActivity.class);
			intent.putExtra("postID", post.getPostID());
			adapter.context.startActivity(intent);
			break;
		case R.id.sd_share_layout:
			// The share key defaults to the app name string. It switches to the uuid string only
			// when a verify code exists and the logged-in user's userWeb matches the one the
			// adapter was created with.
			String key = adapter.context.getString(R.string.app_name);
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null
					&& GlobalApplication.getPersonalInfo().getUserWeb()
							.equals(adapter.currentUserWeb)) {
				key = adapter.context.getString(R.string.uuid);
			}
			// Sharing needs at least one picture: with a null post or a null or empty picture list
			// the click does nothing. The first comma-separated name becomes the image URL, so
			// "a.jpg,b.jpg" shares a.jpg.
			if (null != post && null != post.getPostAllPic()
					&& !"".equals(post.getPostAllPic())) {
				String url = "http://img.shop.example/userpost/small/"
						+ post.getPostAllPic().split(",")[0];
				ShareTypeListDialog shareDialog = new ShareTypeListDialog(
						adapter.context, key, 2, post.getPostTitle(),
						post.getPostContent(), String.valueOf(post.getPostID()), url);
				shareDialog.show();
			}
			break;
		case R.id.sd_hits_layout:
			// The date as a yyyyMMdd number keys hits by day; eight digits always fit in an int.
			int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd")
					.format(new Date()));
			// The count is raised on the in-memory post and the post ID saved for today before
			// notifyDataSetChanged. The refreshed row then reads the new count and finds the ID in
			// today's hit list, which disables its hits area.
			post.setPostHits(post.getPostHits() + 1);
			ShoppingDao.getInstance()
					.saveEnvyPost(today, post.getPostID());
			adapter.notifyDataSetChanged();
			// Looks for the animation target inside the clicked hits layout; if it is not found,
			// the animation is skipped.
			View sendText = (View) v.findViewById(R.id.start_the_sun);
			if (null != sendText) {
				Animation animationSend = AnimationUtils.loadAnimation(
						adapter.context, R.anim.picked_up_fade);
				sendText.startAnimation(animationSend);
			}
			new PostHitTask(adapter, post).execute();
			break;
		case R.id.sd_comment_layout:
			intent = new Intent(adapter.context, AllCommentActivity.class);
			intent.putExtra("postID", post.getPostID());
			intent.putExtra("count", post.getPostReplyCount());
			adapter.context.startActivity(intent);
			break;
		case R.id.avatar_img:
		// Avatar and user name share one branch, both going to the author's personal page.
		case R.id.username_text:
			intent = new Intent(adapter.context, PersonalPageActivity.class);
			intent.putExtra("userWeb", post.getUserWeb());
			adapter.context.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
