/*
 * Receives FriendsApplyTask results for FriendRequestsActivity's paging, mutating the activity's
 * shared list, adapter, footer and task fields.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.task.FriendsApplyListener;
import com.alnoto.cloudshopping.util.AppUtils;

class FriendRequestsCallback implements FriendsApplyListener {

	final FriendRequestsActivity activity;

	FriendRequestsCallback(FriendRequestsActivity friendRequestsActivity) {
		activity = friendRequestsActivity;
	}

	@Override
	public void onDataLoaded() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(FriendsBean bean) {
		// A null bean changes nothing; only onFinish still clears the task.
		if (bean != null) {
			if (bean.getRows() != null && bean.getRows().size() > 0) {
				for (int i = 0; i < bean.getRows().size(); i++) {
					activity.friends.add(bean.getRows().get(i));
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				// An empty page means nothing is left: the footer is removed only if one is
				// attached and the list adapter is the wrapper that footers create.
				if (activity.listView.getFooterViewsCount() > 0 && activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
					AppUtils.showLongToast(activity, activity.getString(R.string.toast_msg_have_not_more_message));
					activity.listView.removeFooterView(activity.footerView);
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onError() {
		AppUtils.showLongToast(activity, activity.getString(R.string.content_empty));
	}

	@Override
	public void onFinish() {
		// Clearing the task lets the next scroll to the bottom start another page.
		activity.loadTask = null;
	}

}
