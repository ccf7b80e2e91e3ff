/*
 * Loads the logged-in user's contact addresses in the background and reports the result through an
 * AddressListCallback. doInBackground reads the user ID and verify code from default shared
 * preferences and requests the list. When no row is flagged default, it marks the first row
 * default both in the returned bean and on the server. onPreExecute shows loading. onPostExecute
 * turns the bean's code into one callback call and then hides loading, or reports only
 * cancellation.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.AddressBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class AddressListTask extends BackgroundTask<Void, Void, AddressBean> {
    /**
     * May be null; every callback call in this class checks it first, so the task also runs
     * without a listener.
     */
    AddressListCallback listener;

    public AddressListTask(AddressListCallback listener) {
        this.listener = listener;
    }

    @Override
    protected AddressBean doInBackground(Void... arg0) {
        AppUtils.refreshLoginUser(GlobalApplication.getInstance());

        SharedPreferences pre = PreferenceManager
                .getDefaultSharedPreferences(GlobalApplication.getInstance());
        Bundle data = new Bundle();
        data.putString("webTag", "Member");
        data.putString("action", "getUserContactListByID");
        // With no stored loginUserID the request carries "0", and with no stored VerifyCode it
        // carries an empty auth string.
        data.putString("userID", String.valueOf(pre.getInt("loginUserID", 0)));
        data.putString("auth", pre.getString("VerifyCode", ""));

        AddressBean addresses = HttpComm.requestAddress(data);
        // Only a non-null bean with at least one row goes through the default check; a null or
        // empty result is returned as it came.
        if (addresses != null && addresses.getRows() != null
                && addresses.getRows().size() > 0) {
            // Stays 0 unless some row has contactDefault exactly 1; the loop stops at the first
            // such row.
            int isHasDefault = 0;
            for (int i = 0; i < addresses.getRows().size(); i++) {
                if (1 == addresses.getRows().get(i).getContactDefault()) {
                    isHasDefault = 1;
                    break;
                }
            }
            // With no default row, row 0 becomes the default; e.g. rows flagged 0, 0, 2 leave
            // isHasDefault at 0, so row 0 is set to 1 and posted.
            if (0 == isHasDefault) {
                addresses.getRows().get(0).setContactDefault(1);

                Address current = addresses.getRows().get(0);

                Bundle update = new Bundle();
                update.putString("webTag", "Member");
                update.putString("action", "updateUserContact");
                update.putString("contactID",
                        String.valueOf(current.getContactID()));
                update.putString("userID", String.valueOf(pre.getInt(
                        "loginUserID", 0)));
                update.putString("auth", pre.getString("VerifyCode", ""));
                update.putString("areaID", String.valueOf(current.getAreaCID()));
                // A zero or negative district ID is sent as "0"; e.g. -1 becomes "0", while 7
                // stays "7".
                update.putString("areaDID",
                        String.valueOf(current.getAreaDID() > 0 ? current
                                .getAreaDID() : 0));
                // Reads back the flag set just above, so this is always "1".
                update.putString("isDefault",
                        String.valueOf(current.getContactDefault()));
                update.putString("userName", current.getContactName());
                update.putString("address", current.getContactAddress());
                update.putString("zip", current.getContactZip());

                // The tel key is left out entirely when the phone is null or empty, whereas mobile
                // is always put, even when it is null.
                if (null != current.getContactTel()
                        && !"".equals(current.getContactTel())) {
                    update.putString("tel", current.getContactTel());
                }
                update.putString("mobile", current.getContactMobile());

                // The post's outcome does not change what is returned; the caller still sees row 0
                // flagged default.
                HttpComm.requestStatusPost(update);
            }
        }
        return addresses;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(AddressBean addresses) {
        if (listener != null) {
            // A cancelled task reports only onCancelled and skips hideLoading.
            if (isCancelled()) {
                listener.onCancelled();
            } else {
                // Server code 0 goes on as onSuccess code 1, code 10 as onSuccess code 19, and a
                // null bean or any other code as onFailure(0).
                if (addresses != null && addresses.getCode() == 0) {
                    listener.onSuccess(1, addresses);
                } else if (addresses != null && addresses.getCode() == 10) {
                    listener.onSuccess(19, addresses);
                } else {
                    listener.onFailure(0);
                }
                listener.hideLoading();
            }
        }
    }
}
