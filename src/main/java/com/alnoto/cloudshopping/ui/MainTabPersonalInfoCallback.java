/*
 * Receives the LoadUserInfoTask result started by MainTabActivity. It caches the profile in
 * GlobalApplication only when the bundle's result is 1 and mBean is non-null. A missing result
 * reads as -1 and is ignored, and every other callback does nothing.
 */
package com.alnoto.cloudshopping.ui;

import android.os.Bundle;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;

class MainTabPersonalInfoCallback implements OrderPaperListener {
	
	final MainTabActivity activity;
	
	MainTabPersonalInfoCallback(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void onError(Bundle res) {
	}

	@Override
	public void onSuccess(Bundle data) {
		if (data != null && data.getInt("result", -1) == 1) {
			PersonalInfoBean bean = (PersonalInfoBean) data.getSerializable("mBean");
			if (bean != null) {
				GlobalApplication.setPersonalInfo(bean);
			}
		}
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onFinished() {
	}

}
