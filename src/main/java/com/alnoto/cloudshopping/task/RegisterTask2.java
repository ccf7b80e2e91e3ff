/*
 * Registers a local account and, on success, signs the user in on the device. doInBackground
 * stores the login name, AES-encrypts the user name and password joined by a space with the app's
 * primary key, and sends that as regStr. On code 0 it saves the returned token, fetches the
 * profile into AccountActivity.userInfo, and merges the server cart with the cart kept while
 * logged out. onPostExecute then hands the reply code to the RegisterListener.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CartBean;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * <li>所在包名：com.alnoto.cloudshopping.task
 * <li>描述：使用本地账号注册
 */
public class RegisterTask2 extends BackgroundTask<Void, Void, Void> {
	private Context context;
	private String loginName;
	private String password;
	public String userName;

	public CodeBean result;
	PersonalInfoBean userInfo;

	private RegisterListener listener;

	public RegisterTask2(Context context, String userName, String loginName,
			String password, RegisterListener listener) {
		this.context = context;
		this.password = password;
		this.loginName = loginName;
		this.userName = userName;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle data = new Bundle();
		data.putString("webTag", "Register");
		data.putString("action", "userRegsiter");
		// The login name is saved before the request is sent, so it is stored even when
		// registration fails.
		ShoppingDao.getInstance().saveLoginAccount(loginName);
		String ress = "";
		try {
			ress = StringUtils.encryptAes(userName + " " + password,
					AppConfig.getPrimaryKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If encryption throws, ress stays the initial empty literal and no request is sent, so
		// result stays null and the listener gets onNoResult(0).
		if (ress != "") {
			try {
				data.putString("regStr", URLEncoder.encode(ress, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			result = HttpComm.requestStatus(data);

			// The token stored under VerifyCode here is the one the other tasks read as auth; the
			// save time is stored alongside it.
			if (result != null && result.getCode() == 0) {// 注册成功，保存登录令牌
				SharedPreferences.Editor edit = PreferenceManager
						.getDefaultSharedPreferences(context).edit();
				edit.putString("lastedLoginName", loginName);
				edit.putString("VerifyCode",
						result.getVerifyCode());
				edit.putString("keyauth", result.getAuthName());
				edit.putLong("currentTimeMillis",
						System.currentTimeMillis());
				edit.commit();

				// 获取用户信息
				Bundle bundle = new Bundle();
				bundle.putString("webTag", "Member");
				bundle.putString("action", "getUserLoginInfo");
				bundle.putString("auth", result.getVerifyCode());
				userInfo = HttpComm.requestPersonalInfo(bundle);
				AccountActivity.userInfo = userInfo;

				// 获取购物车信息
				Bundle bundle2 = new Bundle();
				bundle2.putString("webTag", "shopCart");
				bundle2.putString("action", "getCartListByUserID");
				bundle2.putString("auth", result.getVerifyCode());
				// The local cart is read before it is cleared, then rewritten with the merge of
				// those items and the server's rows. If the cart request fails, the local cart is
				// left untouched.
				CartBean ca = HttpComm.requestCart(bundle2);

				// 合并获取到的购物车信息
				if (ca != null && ca.getCode() == 0) {
					List<Cart> nologinCarts = ShoppingDao.getInstance()
							.getCarts();
					List<Cart> tmp = ca.getRows();
					// 先清空本地存储的购物车信息
					ShoppingDao.getInstance().clearCart();

					ShoppingDao.getInstance().saveCarts(
							AppUtils.mergeCarts(nologinCarts, tmp));
					if (MainTabActivity.getInstance() != null) {
						// Message 12 goes to the main tab's handler only if that screen exists,
						// and only after the merged cart has been saved.
						MainTabActivity.getInstance().handler.sendEmptyMessage(12);
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		if (isCancelled()) {
			return;
		}

		if (listener != null) {
			// Any non-null reply, including failure codes, goes to onResult(1, code). A null
			// reply, or a run that never sent the request, gives onNoResult(0). Cancellation
			// suppresses both of these and onFinished.
			if (this.result != null) {
				listener.onResult(1, this.result.getCode());
			} else {
				listener.onNoResult(0); // 请求出错
			}
			listener.onFinished();
		}

	}

}
