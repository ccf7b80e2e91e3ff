/*
 * Receives RegisterQQUserInfoTask's outcome: onSuccess for code 0, onAccountExists for 4,
 * onFailure for 1 or no response, then onComplete.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

public interface RegisterQQUserInfoCallback {

	public void onComplete();

    public void onSuccess(int status, int flags, String key);
    
    public void onAccountExists(int status, int flags, String key);
	
	public void onCancel();
	
    public void onFailure(int status);
    
    public void onStart();
	
}
