/*
 * Handles clicks on one post-list row and its two share buttons, for a single MyPostState. The
 * post share button opens a share dialog with the post's title, content, id and small picture. The
 * goods share button opens one with the goods title, code id and picture. A click on any other
 * view opens ReleasePostSingleActivity when there is no post yet or the post is in state 0 or 1,
 * and ShaidanDetailActivity otherwise.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MyPostState;
import com.alnoto.cloudshopping.ui.goods.ShaidanDetailActivity;
import com.alnoto.cloudshopping.view.ShareTypeListDialog;

class MyPostItemClickListener implements View.OnClickListener {
	final MyPostAdapter adapter;
	MyPostState post;
	
	public MyPostItemClickListener(MyPostAdapter adapter, MyPostState postState){
		this.adapter = adapter;
		this.post = postState;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_button:	
			ShareTypeListDialog shareDialog = new ShareTypeListDialog(adapter.context, adapter.context.getString(R.string.share_shaidan_text), 2, post.getPostTitle(), post.getPostContent(), String.valueOf(post.getPostID()), "http://file.shop.example/userpost/small/" + post.getPostPic());
			shareDialog.show();
			break;
		case R.id.goods_share_button:
			ShareTypeListDialog goodsShareDialog = new ShareTypeListDialog(adapter.context, adapter.context.getString(R.string.share_shaidan_text), 0, adapter.context.getString(R.string.share_goodscode_title_text, post.getCoderUserBuyCount()), post.getGoodsSName(), String.valueOf(post.getCodeID()), "http://mimg.shop.example/GoodsPic/pic-200-200/" + post.getGoodsPic());
			goodsShareDialog.show();
			break;
		default:
			// postID 0 marks a goods entry, sent with postFlag 14, its codeID and the whole state.
			if(post.getPostID() == 0){
				// The cast below requires the adapter's context to be a MyPostSingleActivity; the
				// result for request code 10 returns there.
				Intent intent = new Intent(adapter.context, ReleasePostSingleActivity.class);
				intent.putExtra("postFlag", 14);
				intent.putExtra("codeID", post.getCodeID());
				intent.putExtra("myPosted", post);
				((MyPostSingleActivity) adapter.context).startActivityForResult(intent, 10);
			}else{
				// States 0 and 1 reopen ReleasePostSingleActivity with postFlag 15; any other
				// state opens the detail screen by postID.
				if(post.getPostState() == 0 || 1 == post.getPostState()){
					Intent intent = new Intent(adapter.context, ReleasePostSingleActivity.class);
					intent.putExtra("postFlag", 15);
					intent.putExtra("myPosted", post);
					((MyPostSingleActivity) adapter.context).startActivityForResult(intent, 10);
				}else{
					Intent intent = new Intent(adapter.context, ShaidanDetailActivity.class);
					intent.putExtra("postID", post.getPostID());
					adapter.context.startActivity(intent);
				}
			}
			break;
		}
	}
}
