/*
 * Handles the replies of the QQ register check for LoginActivity. An account that needs binding is
 * sent to BindingActivity, and the login screen closes. A registered account either completes
 * login through handleLoginResult(1) or gets a hint chosen by the status that arrives as
 * failedAttempts. A failure with taskCode 0 reports handleLoginResult(0).
 */
package com.alnoto.cloudshopping.ui.login;

import android.content.Intent;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.ui.login.qq.BindingActivity;
import com.alnoto.cloudshopping.ui.login.qq.task.CheckQQRegisterCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class QqLoginListener implements CheckQQRegisterCallback {
    final LoginActivity loginActivity;

    QqLoginListener(LoginActivity aLoginActivity){
        loginActivity = aLoginActivity;
    }
    
    @Override
    public void onComplete() {
        loginActivity.hideLoading();
    }

    @Override
    public void onRegisterRequired(int failedAttempts, String name) {
        // Only the value 23 opens the binding screen; any other value just hides the loading
        // indicator. The toast says authorization succeeded and asks the user to bind a phone. The
        // name is passed on in the "key" extra.
        if (23 == failedAttempts) {                
            AppUtils.showLongToast(GlobalApplication.getAppContext(), "获取授权成功，请填写并绑定手机");
            loginActivity.loginName = name;
            Intent i = new Intent(loginActivity, BindingActivity.class);
            i.putExtra("key", loginActivity.loginName);
            loginActivity.startActivity(i);
            loginActivity.finish();
        }        
        loginActivity.hideLoading();
    }

    @Override
    public void onRegistered(int taskCode, int failedAttempts, int resultCode, PersonalInfoBean personalInfo) {
        // Here failedAttempts acts as a status code. The values -3, -2, -1 and 2 show the same QQ
        // hint, 1 picks one of two risk hints by resultCode, and unlisted values do nothing.
        switch (failedAttempts) {
            case -3:
                AppUtils.showLongToast(loginActivity, loginActivity.getString(R.string.third_party_qq_no_login_hint));
                break;
            case -2:
                AppUtils.showLongToast(loginActivity, loginActivity.getString(R.string.third_party_qq_no_login_hint));
                break;
            case -1:
                AppUtils.showLongToast(loginActivity, loginActivity.getString(R.string.third_party_qq_no_login_hint));
                break;
            case 0:
                // Only taskCode 1 completes login. Unlike LoginFlowListener, this path does not
                // store the personal info in GlobalApplication.
                if (1 == taskCode) {
                    loginActivity.failedAttempts = failedAttempts;
                    loginActivity.resultCode = resultCode;
                    loginActivity.personalInfo = personalInfo;
                    loginActivity.handleLoginResult(1);
                }
                break;
            case 1:
                if (-1 == resultCode) {
                    AppUtils.showLongToast(loginActivity, loginActivity.getString(R.string.login_risk_betting_ignore_hint));
                } else {
                    AppUtils.showLongToast(loginActivity, loginActivity.getString(R.string.login_risk_attention_hint));
                }
                break;
            case 2:
                AppUtils.showLongToast(loginActivity, loginActivity.getString(R.string.third_party_qq_no_login_hint));
                break;
            case 3:
                AppUtils.showLongToast(loginActivity, loginActivity.getString(2131362338));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(int taskCode) {        
        // Failures with any other taskCode are ignored.
        if (0 == taskCode) {
            loginActivity.handleLoginResult(0);
        }
    }
    
};
