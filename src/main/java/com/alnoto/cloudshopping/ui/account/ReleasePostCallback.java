/*
 * Completes a successful post publish. postState is updated with the new ID, time, title, content
 * and picture paths. PostSuccessActivity is launched with share data, the updated state is
 * returned as the result intent, the saved draft for codeId is deleted and the screen finishes.
 * onStart shows a toast and onFinished hides loading.
 */
package com.alnoto.cloudshopping.ui.account;

import android.app.Activity;
import android.content.Intent;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.task.PostListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.TimeUtils;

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
		if (activity.postState != null) {
			// A non-positive postID keeps the ID already on postState.
			if (postID > 0)
				activity.postState.setPostID(postID);

			// Drops "add" and "delete" placeholder entries from the shared static pictures list
			// itself, not from a copy.
			for (int i = 0; i < ReleasePostSingleActivity.pictures.size(); i++) {
				if ("add".equals(ReleasePostSingleActivity.pictures.get(i))
						|| "delete"
								.equals(ReleasePostSingleActivity.pictures
										.get(i))) {
					ReleasePostSingleActivity.pictures.remove(i);
				}
			}

			String allPicPath = "";
			// Builds a comma-joined string of the kept picture paths and takes the first path as
			// path. For example, [a, b] gives path a and allPicPath "a,b".
			for (int i = 0; i < ReleasePostSingleActivity.pictures.size(); i++) {
				if (!"add".equals(ReleasePostSingleActivity.pictures.get(i))
						&& !"delete"
								.equals(ReleasePostSingleActivity.pictures
										.get(i))) {
					path = "".equals(path) ? ReleasePostSingleActivity.pictures
							.get(i) : path;
					allPicPath = "".equals(allPicPath) ? allPicPath : allPicPath
							+ ",";
					allPicPath += ReleasePostSingleActivity.pictures.get(i);
				}
			}
			activity.postState.setPostTime(TimeUtils.currentTime());
			activity.postState.setPostTitle(activity.title);
			activity.postState.setPostContent(activity.content);
			activity.postState.setPostPic(path);
			activity.postState.setPostAllPic(allPicPath);
			intent.putExtra("myPosted", activity.postState);
		}

		Intent j_intent = new Intent(activity, PostSuccessActivity.class);
		j_intent.putExtra("shareTitle", activity.title);
		j_intent.putExtra("shareContent", activity.content);
		// A bare file name gets the small-image base URL as a prefix, and a value already starting
		// with http is left as it is. When postState was null, path stays empty and becomes just
		// the base URL.
		if (!path.startsWith("http") && !path.startsWith("https")) {
			path = "http://file.shop.example/userpost/small/" + path;
		}
		j_intent.putExtra("imageUrl", path);
		// A non-positive postID falls back to the ID stored on postState.
		j_intent.putExtra("postID",
				postID > 0 ? postID : activity.postState.getPostID());
		// order_isPosted and the updated postState reach the caller through setResult before
		// finish.
		intent.putExtra("order_isPosted", true);
		activity.startActivity(j_intent);
		activity.setResult(Activity.RESULT_OK, intent);
		ShoppingDao.getInstance().deleteShaiDanDraft(activity.codeId);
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
