/*
 * Handles the result of loading the account's personal info. Success with result 1 and a bean
 * stores it as the shared user info and the global personal info, then refreshes the activity with
 * 1. Failures refresh it with 0, and onFinished clears the activity's loadTask.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;

class AccountCallback implements OrderPaperListener {

	final AccountActivity activity;

	AccountCallback(final AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.loadTask = null;
	}

	@Override
	public void onError(Bundle data) {
		// Only a null bundle or a zero "message" int shows the toast and refreshes. A non-zero
		// message leaves the screen unchanged.
		if (null == data || (null != data && data.getInt("message") == 0)) {
			AppUtils.showLongToast(activity,
					activity.getString(R.string.get_fail));
			activity.refreshContent(0);
		}
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onSuccess(Bundle data) {
		if (data != null) {
			// A missing "result" key yields -1 and falls to default, which changes nothing.
			switch (data.getInt("result", -1)) {
			case 1:
				PersonalInfoBean mBean = (PersonalInfoBean) data
						.getSerializable("mBean");
				GlobalApplication.getInstance().setFlagP(false);
				if (mBean != null) {
					AccountActivity.userInfo = mBean;
					activity.refreshContent(1);
					GlobalApplication.setPersonalInfo(AccountActivity.userInfo);
				} else {
					activity.refreshContent(0);
				}
				break;
			case 0:
				activity.refreshContent(0);
				break;
			default:
				break;
			}
		} else {
			activity.refreshContent(0);
		}
	}

	@Override
	public void onStart2() {

	}

}
