/*
 * Handles further pages of a friend search. Rows from a zero-code result are appended to
 * searchResults, which is created when null, and the adapter refreshes. An empty page while a
 * footer is present shows a toast and removes the footer. A no-result event shows a toast, and the
 * start, finish and cancel events do nothing.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.FriendsSearchListener;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.ArrayList;

class SearchFriendsRefreshCallback implements FriendsSearchListener {
	final SearchAllFriendsActivity activity;

	SearchFriendsRefreshCallback(SearchAllFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoResult() {
		AppUtils.showLongToast(activity,activity.getString(2131361860));
	}

	@Override
	public void onResult(FriendsBean friendsBean) {
		if (friendsBean != null && friendsBean.getCode() == 0) {
			if ((friendsBean.getRows() != null 
					&& friendsBean.getRows().size() > 0)) {                
				// Creates the result list when no earlier search stored one.
				if (activity.searchResults == null) {
					activity.searchResults = new ArrayList<Friend>();
				}
				for (int i = 0; i < friendsBean.getRows()
						.size(); i++) {
					activity.searchResults.add(friendsBean.getRows()
							.get(i));
				}

				activity.adapter.notifyDataSetChanged();
			}
			else if ((friendsBean == null 
					|| friendsBean.getRows() != null 
					&& friendsBean.getRows().size() == 0)
					|| friendsBean != null 
					&& friendsBean.getCode() == 0 
					&& friendsBean.getCount() == 0) {
				if (activity.listView.getFooterViewsCount() > 0) {
					AppUtils.showLongToast(activity,activity.getString(2131361910));
					// Unlike the friends-list refresh, the footer is removed without checking the
					// adapter type.
					activity.listView.removeFooterView(activity.footerView);
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onStart() {

	}

}
