/*
 * Handles the limit-buy check for a record detail. Codes 0, -5 and -6 store the result on the
 * activity; if a buy view was pending, the callback either shows a toast or replays that click.
 * onFinish hides loading and clears the pending view and the task.
 */
package com.alnoto.cloudshopping.ui.account;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.task.LimitBuyCheckCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class MyRecordDetailCallback implements LimitBuyCheckCallback {

	private final MyRecordDetailActivity activity;

	MyRecordDetailCallback(MyRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onResult(CheckLimitBuyForUserBean info, int pingNum) {
		if (info != null) {
			switch (info.getCode()) {
			case -6:
			case -5:
			case 0:
				activity.limitBuyInfo = info;
				// The click is replayed only for code 0 with quota left. For example, limit 5 and
				// 3 bought leaves 2, so the pending view is clicked again, while limit 5 and 5
				// bought gives the limit toast.
				if (activity.pendingBuyView != null) {
					if (-5 == info.getCode()) {
						AppUtils.showLongToast(activity,
								activity.getString(R.string.get_point_fail));
					} else if (-6 == info.getCode()) {
						AppUtils.showLongToast(activity,
								activity.getString(R.string.enter_limit));
					} else if (activity.limitBuyInfo.getCodeLimitBuy()
							- activity.limitBuyInfo.getBuyNum() > 0) {
						activity.onClick(activity.pendingBuyView);
					} else {
						AppUtils.showLongToast(activity,
								activity.getString(R.string.enter_limit));
					}
				}
				break;

			default:
				break;
			}

			info.getCode();

		}
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onFinish() {
		activity.hideLoading();
		activity.pendingBuyView = null;
		activity.limitBuyTask = null;
	}

}
