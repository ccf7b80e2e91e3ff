/*
 * Appends a further page of a point's details to the list that PointDetailsHandler built, but only
 * while the activity is resumed. Results that arrive while paused are dropped, and start and
 * finish do nothing.
 */
package com.alnoto.cloudshopping.ui.nearly;

import com.alnoto.cloudshopping.bean.PointDetailsBean;
import com.alnoto.cloudshopping.util.AppUtils;

class PointMoreCallback implements com.alnoto.cloudshopping.task.PointDetailsCallback {
	
	final MapNearlyActivity activity;

	PointMoreCallback(MapNearlyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNoResult() {
		// Only a toast is shown; the footer and the list stay as they are.
		if(activity.isResumed()) {
			AppUtils.showLongToast(activity, activity
					.getString(2131361859));
		}
	}

	@Override
	public void onSuccess(PointDetailsBean bean, double latitude, double longitude) {
		if(!activity.isResumed())
			return;
		
		// A null bean leaves both the list and the footer unchanged.
		if(bean != null) {
			if(bean.getCode() == 0) {
				// Rows are appended to pointDetails, which pointDetailsAdapter holds. The footer is
				// removed only on an empty page or a nonzero code.
				if(bean.getRows().size() > 0) {
					activity.pointDetails.addAll(bean.getRows());
					activity.pointDetailsAdapter.notifyDataSetChanged();
				} else {
					if(activity.searchResultList.getFooterViewsCount() > 0) {
						activity.searchResultList.removeFooterView(
								activity.progressView);
					}
				}
			} else {
				if(activity.searchResultList.getFooterViewsCount() > 0) {
					activity.searchResultList.removeFooterView(
							activity.progressView);
				}
			}
		}
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {

	}

}
