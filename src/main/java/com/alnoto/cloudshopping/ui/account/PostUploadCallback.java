/*
 * Writes upload results into the static ReleasePostSingleActivity.pictures list and redraws the
 * picture container. The activity is held weakly, so each callback does nothing once the activity
 * has been collected. Success stores the new sid at its slot, failure restores the old sid and
 * shows a toast, and finish removes the task from uploadTasks before redrawing.
 */
package com.alnoto.cloudshopping.ui.account;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.UploadPicCallback;
import com.alnoto.cloudshopping.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class PostUploadCallback implements UploadPicCallback {

	/**
	 * Weak, so a pending upload does not keep a closed activity in memory.
	 */
	WeakReference<ReleasePostSingleActivity> activityRef;

	public PostUploadCallback(final ReleasePostSingleActivity activity) {
		activityRef = new WeakReference<ReleasePostSingleActivity>(activity);
	}

	@Override
	public void onUploadSuccess(int picType, String name, int index, String sid) {
		if (activityRef.get() != null) {
			ReleasePostSingleActivity.pictures.set(index, sid);
			List<String> imgs = new ArrayList<String>();
			// Entries marked "delete" are left out of the drawn list.
			for (int i = 0; i < ReleasePostSingleActivity.pictures.size(); i++) {
				if (!ReleasePostSingleActivity.pictures.get(i).equals("delete")) {
					imgs.add(ReleasePostSingleActivity.pictures.get(i));
				}
			}
			// More than ten kept entries drops the first "add" placeholder. For example, ten
			// pictures plus "add" draws only the ten pictures.
			if (imgs.size() > 10)
				imgs.remove("add");
			activityRef.get().renderPictures(activityRef.get().picContainer, imgs);
		}
	}

	@Override
	public void onUploadStart() {

	}

	@Override
	public void onUploadFailure(int picType, int index, String oldSid) {
		if (activityRef.get() != null) {
			// picType -1 gets the not-logged-in toast, and any other value gets a generic failure
			// toast; both restore oldSid at the slot.
			if (-1 == picType) {
				AppUtils.showTextToastOnMainThread(activityRef.get(),
						activityRef.get().getString(R.string.upload_no_login));
			} else {
				AppUtils.showTextToastOnMainThread(activityRef.get(), "上传失败");
			}
			ReleasePostSingleActivity.pictures.set(index, oldSid);
		}
	}

	@Override
	public void onUploadFinished(long taskId) {
		if (activityRef.get() != null) {
			if (activityRef.get().uploadTasks != null) {
				for (int i = 0; i < activityRef.get().uploadTasks.size(); i++) {
					if (taskId == activityRef.get().uploadTasks.get(i).getTaskId()) {
						activityRef.get().uploadTasks.remove(i);
					}
				}
			}
			List<String> imgs = new ArrayList<String>();
			for (int j = 0; j < ReleasePostSingleActivity.pictures.size(); j++) {
				if (!ReleasePostSingleActivity.pictures.get(j).equals("delete")) {
					imgs.add(ReleasePostSingleActivity.pictures.get(j));
				}
			}
			if (imgs.size() > 10)
				imgs.remove("add");
			activityRef.get().renderPictures(activityRef.get().picContainer, imgs);
		}
	}

	@Override
	public void onUploadDeleted(int picType, int index, String oldSid) {
		if (activityRef.get() != null) {
			AppUtils.showTextToastOnMainThread(activityRef.get(), "用户未登录");
			ReleasePostSingleActivity.pictures.set(index, oldSid);
		}
	}

}
