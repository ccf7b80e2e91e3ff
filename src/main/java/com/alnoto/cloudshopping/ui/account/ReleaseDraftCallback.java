package com.alnoto.cloudshopping.ui.account;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.ShaiDanDraftSQLBean;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.task.ShaiDanDraftCallback;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * Loads a saved draft back into ReleasePostSingleActivity.
 */
class ReleaseDraftCallback implements ShaiDanDraftCallback {

	final ReleasePostSingleActivity activity;
	ReleaseDraftCallback(ReleasePostSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIdle() {

	}

	@Override
	public void onStatus(int flag) {
		if (flag == 0) {
			AppUtils.showLongToast(activity,
					activity.getString(R.string.get_fail));
		}
	}

	@Override
	public void onSuccess(int flag, ShaiDanDraftSQLBean sqlBean) {
		// The draft is re-read from the database by codeId, and sqlBean is not used. Title and
		// content go into the fields and edit boxes before the pictures are shown.
		activity.draft = ShoppingDao.getInstance().getShaiDanDraft(
				activity.codeId);
		activity.title = activity.draft.getTitle().toString();
		activity.content = activity.draft.getContent().toString();
		activity.titleEdit.setText(activity.title);
		activity.contentEdit.setText(activity.content);
		activity.loadPictures(activity.draft.getPicAll());
	}

	@Override
	public void onStart() {
		activity.showToast(activity.getResources().getString(R.string.syncing));
	}

	@Override
	public void onEnd() {
		activity.hideLoading();
	}

}
