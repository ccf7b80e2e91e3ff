/*
 * Logs a user in on a background thread, then syncs the profile and the cart. onPreExecute first
 * clears the stored session and the global profile. doInBackground sends the AES-encrypted account
 * and password; on code 0 it saves the new session, stores the profile and merges the server cart
 * into the local cart. onPostExecute reports through the callback using the codeBean and
 * personalInfo fields that doInBackground left behind.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CartBean;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class LoginTask extends BackgroundTask<Void, Void, Void> {

	private LoginCallback callback;

	private Context context;

	private String account;

	private String password;

	/**
	 * Stays null until a response arrives; onPostExecute reads it, and it is public for callers.
	 */
	public CodeBean codeBean;
	PersonalInfoBean personalInfo;
	int loginStatus;

	public LoginTask(Context context, String account, String password,
			LoginCallback callback) {
		this.context = context;
		this.account = account;
		this.password = password;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		if (context != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			Bundle params2 = new Bundle();
			params2.putString("webTag", "Register");
			params2.putString("action", "userLogin");
			// The account is saved locally before any network call, so it persists even when the
			// login fails.
			ShoppingDao.getInstance().saveLoginAccount(account);

			String loginStr = "";
			try {
				// Account and password are joined by one space into a single string and encrypted
				// with the app's primary key.
				loginStr = StringUtils.encryptAes(account + " " + password,
						AppConfig.getPrimaryKey());
			} catch (Exception e) {
			}
			if (loginStr != "") {
				try {
					// The ciphertext is URL-encoded as UTF-8 before it goes into the request.
					params2.putString("loginStr",
							URLEncoder.encode(loginStr, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
				}
				codeBean = HttpComm.requestStatus(params2);
				if (codeBean != null && codeBean.getCode() == 0) {
					// The new session is committed before the profile and cart requests, and both
					// of those send the same VerifyCode as auth.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("lastedLoginName", account);
					editor.putString("VerifyCode",
							codeBean.getVerifyCode());
					editor.putString("keyauth", codeBean.getAuthName());
					editor.putLong("currentTimeMillis",
							System.currentTimeMillis());
					editor.commit();

					Bundle userInfoBundle = new Bundle();
					userInfoBundle.putString("webTag",
							"Member");
					userInfoBundle.putString("action",
							"getUserLoginInfo");
					userInfoBundle.putString("auth",
							codeBean.getVerifyCode());
					personalInfo = HttpComm.requestPersonalInfo(userInfoBundle);
					// A failed profile fetch is only logged; it neither stops the cart sync nor
					// changes the reported login code.
					if (personalInfo != null && personalInfo.getCode() == 0) {
						ShoppingDao.getInstance().savePersonalInfo(
								personalInfo);
					} else {
						ConfigStore.enqueueLog("getUserLoginInfo",
								personalInfo);
					}
					Bundle bundle2 = new Bundle();
					bundle2.putString("webTag",
							"shopCart");
					bundle2.putString("action",
							"getCartListByUserID");
					bundle2.putString("auth",
							codeBean.getVerifyCode());
					CartBean cartBean = HttpComm.requestCart(bundle2);
					// The local rows are fetched before the cart is cleared, then merged with the
					// server rows and saved back.
					if (cartBean != null && cartBean.getCode() == 0) {
						List<Cart> oldCarts = ShoppingDao.getInstance()
								.getCarts();
						List<Cart> newCarts = cartBean.getRows();
						ShoppingDao.getInstance().clearCart();
						List<Cart> mergeCarts = AppUtils.mergeCarts(oldCarts,
								newCarts);
						ShoppingDao.getInstance().saveCarts(mergeCarts);
						// Message 12 is sent to the main tab handler only when that activity
						// instance exists.
						if (MainTabActivity.getInstance() != null) {
							MainTabActivity.getInstance().handler
									.sendEmptyMessage(12);
						}
					}
				} else if (codeBean != null
						&& codeBean.getCode() == 1
						&& (codeBean.getState() == -1 || codeBean.getState() == -2)) {

				} else {
					// Any other outcome, including a null response, stores the account and the
					// re-encrypted password in ConfigStore and queues a userLogin log entry; code
					// 1 with state -1 or -2 skips all of this.
					ConfigStore.currentAccount = account;
					try {
						ConfigStore.currentPassword = StringUtils.encryptAes(password,
								AppConfig.getPrimaryKey());
					} catch (Exception e) {
					}
					ConfigStore.enqueueLog("userLogin", codeBean);
				}
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		// Clearing first means a failed login leaves no stale session or profile behind.
		GlobalApplication.setPersonalInfo((PersonalInfoBean) null);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("VerifyCode", "");
		editor.putString("keyauth", "");
		editor.putLong("currentTimeMillis", (long) 0);
		editor.commit();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (callback != null) {
			// A null codeBean, meaning no response or no request sent, maps to onFailure(0).
			if (codeBean != null) {
				if (codeBean.getCode() == 0) {
					// The profile is passed only on code 0; other codes pass null along with their
					// code and state.
					callback.onResult(1,
							codeBean.getCode(), codeBean.getState(),
							personalInfo);
				} else {
					callback.onResult(1,
							codeBean.getCode(), codeBean.getState(), null);
				}
			} else {
				callback.onFailure(0);
			}
		}
	}

}
