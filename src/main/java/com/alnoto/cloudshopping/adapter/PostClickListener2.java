/*
 * Routes taps inside a post cell. The name or avatar opens the poster's personal page, the header
 * likes the post, the reply area opens all comments, the footer opens a share dialog, and the cell
 * body opens the post detail. A like raises the hit count in memory, saves the like locally under
 * today's date, refreshes the list, animates the like icon and sends the hit to the server in the
 * background.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.ui.goods.AllCommentActivity;
import com.alnoto.cloudshopping.ui.goods.ShaidanDetailActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.view.ShareTypeListDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Listener for each sub view's click
 * 
 *
 */
class PostClickListener2 implements View.OnClickListener {
	final PostAdapter adapter;
	PostSingle post;

	public PostClickListener2(PostAdapter adapter, PostSingle post) {
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_user_name:
		case R.id.user_avatar:
		{
			Intent intent = new Intent(adapter.context, PersonalPageActivity.class);
			intent.putExtra("userWeb", post.getUserWeb());
			adapter.context.startActivity(intent);
			break;
		}
		case R.id.layout_header_image_text: 
		{
			// Today's date in yyyyMMdd form is parsed as an eight-digit number, and the local
			// store keys the saved like by it.
			String dateNow = new SimpleDateFormat("yyyyMMdd").format(new Date());
			int dateInt = Integer.parseInt(dateNow);
			post.setPostHits(post.getPostHits() + 1);
			
			ShoppingDao.getInstance().saveEnvyPost(dateInt, post.getPostID());
			adapter.notifyDataSetChanged();
			
			// The search covers only the tapped header view; if the icon is missing, the animation
			// is skipped.
			View likeIcon = v.findViewById(R.id.my_likeFavorites);
			
			if (likeIcon != null) {
				Animation alphaAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.alpha_smooth);
				likeIcon.startAnimation(alphaAnim);
			}
			 
			new PostHitTask2(adapter, post).execute();
			break;
		}
		case R.id.layout_reply:
		{
			Intent intent = new Intent(adapter.context, AllCommentActivity.class);
			intent.putExtra("postID", post.getPostID());
			intent.putExtra("count", post.getPostReplyCount());
			adapter.context.startActivity(intent);
			break;
		}
		case R.id.layout_footer:
		{
			// A null picture list becomes an empty string, which splits into one empty entry. The
			// first entry names the share image.
			String[] pics = (post.getPostAllPic() == null ? "" : post.getPostAllPic()).split(",");
			ShareTypeListDialog dialog = new ShareTypeListDialog(adapter.context,
					adapter.context.getString(R.string.share),
					3,
					String.format(adapter.context.getString(R.string.share_shaidan_title),
							post.getCoderUserBuyCount()),
					post.getPostContent(),
					String.valueOf(post.getPostID()),
					"http://file.shop.example/userpost/small/" + pics[0]);
			dialog.show();
			break;
		}
		case R.id.layout_post_root:
		{
			Intent intent = new Intent(adapter.context, ShaidanDetailActivity.class);
			intent.putExtra("postID", post.getPostID());
			adapter.context.startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
}
