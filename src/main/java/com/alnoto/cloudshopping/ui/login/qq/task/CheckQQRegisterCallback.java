/*
 * Receives CheckQQRegisterTask's outcome: onRegistered with member info for a bound account,
 * onRegisterRequired with a key for a new QQ account, and onFailure(0) when there is no response.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

import com.alnoto.cloudshopping.bean.PersonalInfoBean;

public interface CheckQQRegisterCallback {
	
    public void onRegistered(int status, int substatus, int flags, PersonalInfoBean personalInfoBean);
    
    public void onRegisterRequired(int status, String key);
    
	public void onCancel();
	
    public void onFailure(int status);
    
    public void onComplete();

}
