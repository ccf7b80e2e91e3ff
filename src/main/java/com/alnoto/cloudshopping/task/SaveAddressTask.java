/*
 * Creates or updates a delivery address on the server. doInBackground returns the reply to
 * onPostExecute, which hands it to a SaveAddressListener along with the same Address object. The
 * token is refreshed, and the user ID and VerifyCode are read from the application's default
 * preferences, so no Context is passed in.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 收货地址　新建＼修改
 */
public class SaveAddressTask extends BackgroundTask<Void, Void, CodeBean> {
	boolean setDefault;
	Address address;
	SaveAddressListener listener;

	public SaveAddressTask(Address address, boolean setDefault,
			SaveAddressListener listener) {
		this.address = address;
		this.setDefault = setDefault;
		this.listener = listener;
	}

	@Override
	protected CodeBean doInBackground(Void... params) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(GlobalApplication.getInstance());
		AppUtils.refreshLoginUser(GlobalApplication.getInstance());// 检查令牌

		Bundle data = new Bundle();

		data.putString("webTag", "Member");
		// A contactID above zero marks an existing address and switches to the update action with
		// that ID; zero or less adds a new address.
		if (address.getContactID() > 0) {// ///已有收货地址Id，属 更新 收货地址
			data.putString("action", "updateUserContact");
			data.putString("contactID", String.valueOf(address.getContactID()));
		} else {// ///新建收货地址
			data.putString("action", "addNewUserContact");
		}
		data.putString("userID",
				String.valueOf(prefs.getInt("loginUserID", 0)));
		data.putString("auth", prefs.getString("VerifyCode", ""));
		// setDefault changes the passed Address itself, so the caller's object shows the default
		// flag too. When setDefault is false, the address's existing flag is left as is and sent.
		if (setDefault) {// 设为默认收货地址
			address.setContactDefault(1);
		}
		data.putString("areaID", String.valueOf(address.getAreaCID()));
		// A district ID of zero or less is sent as 0.
		data.putString("areaDID",
				String.valueOf(address.getAreaDID() > 0 ? address.getAreaDID()
						: 0));
		data.putString("isDefault", String.valueOf(address.getContactDefault()));
		data.putString("userName", address.getContactName());
		data.putString("address", address.getContactAddress());
		data.putString("zip", address.getContactZip());
		// tel is optional and is omitted when null or empty; the other fields are sent as they
		// are.
		if (address.getContactTel() != null
				&& !"".equals(address.getContactTel())) {
			data.putString("tel", address.getContactTel());
		}
		data.putString("mobile", address.getContactMobile());

		return HttpComm.requestStatusPost(data);
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(CodeBean result) {
		if (listener != null) {
			// When cancelled, only onCancelled is called, without onFinished.
			if (isCancelled()) {
				listener.onCancelled();
			} else {
				if (result != null) {
					listener.onSaved(result, address);
				} else {
					listener.onNoResult();
				}
				listener.onFinished();
			}
		}
	}
}
