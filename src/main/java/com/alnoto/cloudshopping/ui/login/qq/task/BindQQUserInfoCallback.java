/*
 * Receives BindQQUserInfoTask's outcome; onSuccess gets status 26 and the server code, which that
 * task only reports when it is 0.
 */
package com.alnoto.cloudshopping.ui.login.qq.task;

public interface BindQQUserInfoCallback {
	
    public void onSuccess(int status, int code); 
    
	public void onCancel(); 
	
    public void onFailure(int status);
    
    public void onCancelled();
    
    public void onComplete();

}
