/*
 * Changes the logged-in user's password on the server from the edit-password screen. The
 * background step refreshes the login, reads the VerifyCode preference as auth and AES-encrypts
 * the old and new passwords with AppConfig's primary key. It then URL-encodes the result and sends
 * it. onPostExecute hides the loader and maps the server code to a toast; only success and code 1
 * close the screen.
 */
package com.alnoto.cloudshopping.ui.account;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UpdatePasswordTask extends BackgroundTask<Void, Void, Void> {
    final EditPasswordActivity activity;
    public CodeBean result;

    public UpdatePasswordTask(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {

        AppUtils.refreshLoginUser(activity);
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(activity);

        Bundle bundle = new Bundle();
        bundle.putString("webTag", "Member");
        bundle.putString("action", "updateUserPwd");
        // A missing VerifyCode preference sends an empty auth value.
        bundle.putString("auth", preference.getString("VerifyCode", ""));


        String pwdString = "";

        try {
            // Old and new are joined by one space before encryption; for example, "abc" and "xyz"
            // become the single string "abc xyz". Any exception leaves pwdString empty.
            pwdString = StringUtils.encryptAes(activity.oldPasswordInput.getText().toString() + " " + activity.newPasswordInput.getText().toString(), AppConfig.getPrimaryKey());
        } catch (Exception e) {
        }

        // still the empty literal only when encryption failed
        if (pwdString != "") {

            try {
                // If UTF-8 encoding throws, pwdStr is left out of the bundle but the request is
                // still sent.
                bundle.putString("pwdStr", URLEncoder.encode(pwdString, "UTF-8"));

            } catch (UnsupportedEncodingException e) {
            }

            // result stays null when no request is made, so onPostExecute shows the generic
            // failure toast.
            result = HttpComm.requestStatus(bundle);

        }

        return null;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Void v) {

        activity.hideLoading();

        if (result != null) {

            switch (result.getCode()) {
                case 0:
                    AppUtils.showLongToast(activity, "修改成功");

                    // RESULT_OK tells the calling screen that the password changed; code 1
                    // finishes without setting it.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    break;
                case 1:
                    AppUtils.showLongToast(activity, "修改密码失败");

                    activity.finish();
                    break;
                // Codes -1, 10 and 2 keep the screen open so the user can correct the input or log
                // in again.
                case -1:
                    AppUtils.showLongToast(activity, "提交失败，参数错误");

                    break;
                case 10:
                    AppUtils.showLongToast(activity, "用户未登录或登录已超时");

                    break;
                case 2:
                    AppUtils.showLongToast(activity, "请检查或重新输入原密码");

                    break;
                default:
                    // Any other code is shown to the user as a number, and the screen stays open.
                    AppUtils.showLongToast(activity, "错误代码：" + result.getCode());

                    break;
            }

        } else {
            AppUtils.showLongToast(activity, "修改密码失败");

        }
    }

}
