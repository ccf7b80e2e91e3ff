package com.alnoto.cloudshopping.ui.account;

import android.app.Activity;
import android.content.Intent;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.task.PostListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.TimeUtils;

/**
 * Finishes publishing a post: it builds the result for the caller, opens the success screen and
 * deletes the draft.
 */
class ReleasePostCallback implements PostListener {

	final ReleasePostSingleActivity activity;

	ReleasePostCallback(ReleasePostSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onNoResult(int flag) {
		if (flag == 0) {
			AppUtils.showLongToast(activity,
					activity.getString(R.string.get_fail));
		}
	}

	@Override
	public void onResult(int flag, int postID) {
		Intent intent = new Intent(activity, MyPostSingleActivity.class);

		String path = "";
		if (activity.myPost != null) {
			// A non-positive postID keeps the ID already on myPost.
			if (postID > 0)
				activity.myPost.setPostID(postID);

			for (int i = 0; i < ReleasePostSingleActivity.picPaths.size(); i++) {
				if ("add".equals(ReleasePostSingleActivity.picPaths.get(i))
						|| "delete"
								.equals(ReleasePostSingleActivity.picPaths
										.get(i))) {
					ReleasePostSingleActivity.picPaths.remove(i);
				}
			}

			// The "add" and "delete" placeholders are skipped. path takes the first real picture,
			// and allPicPath joins all of them with commas, e.g. a and b give "a,b".
			String allPicPath = "";
			for (int i = 0; i < ReleasePostSingleActivity.picPaths.size(); i++) {
				if (!"add".equals(ReleasePostSingleActivity.picPaths.get(i))
						&& !"delete"
								.equals(ReleasePostSingleActivity.picPaths
										.get(i))) {
					path = "".equals(path) ? ReleasePostSingleActivity.picPaths
							.get(i) : path;
					allPicPath = "".equals(allPicPath) ? allPicPath : allPicPath
							+ ",";
					allPicPath += ReleasePostSingleActivity.picPaths.get(i);
				}
			}
			activity.myPost.setPostTime(TimeUtils.currentTime());
			activity.myPost.setPostTitle(activity.title);
			activity.myPost.setPostContent(activity.content);
			activity.myPost.setPostPic(path);
			activity.myPost.setPostAllPic(allPicPath);
			intent.putExtra("myPosted", activity.myPost);
		}

		Intent j_intent = new Intent(activity, PostSuccessActivity.class);
		j_intent.putExtra("shareTitle", activity.title);
		j_intent.putExtra("shareContent", activity.content);
		// A bare file name gets the small-image prefix. An empty path also gets it, so with no
		// picture the bare prefix is sent.
		if (!path.startsWith("http") && !path.startsWith("https")) {
			path = "http://file.shop.example/userpost/small/" + path;
		}
		j_intent.putExtra("imageUrl", path);
		// A non-positive postID falls back to the ID stored on myPost.
		j_intent.putExtra("postID",
				postID > 0 ? postID : activity.myPost.getPostID());
		intent.putExtra("order_isPosted", true);
		// The success screen starts first, then the caller's result is set, the draft deleted and
		// this screen finished.
		activity.startActivity(j_intent);
		activity.setResult(Activity.RESULT_OK, intent);
		ShoppingDao.getInstance().deleteShaiDanDraft(activity.draftId);
		activity.finish();
	}

	@Override
	public void onStart() {
		activity.showToast(activity.getResources().getString(
				R.string.draft_post));
	}

	@Override
	public void onFinished() {
		activity.hideLoading();
	}

}
