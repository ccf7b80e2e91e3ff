/*
 * Callbacks a login task drives on its screen: show or hide progress, report an integer error, and
 * deliver the code and profile on success.
 */
package com.alnoto.cloudshopping.ui.login.wx.task;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;

public interface WxLoginView {

	void showProgress();

	void hideProgress();

	void showError(int error);

	/**
	 * 微信登录完成并且获取到验证码得回调
	 * @param code
	 */
	void onLoginSuccess(CodeBean code, PersonalInfoBean personalInfoBean);
}
