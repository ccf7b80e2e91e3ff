/*
 * Runs two server requests in turn: a "check" call and then an "update" call. The server time from
 * the "check" response sets the application's clock offset. The version data from the "update"
 * response sets the global need-update flag. Each response is kept in a field only when non-null,
 * and any exception ends the run with later steps skipped.
 */
package com.alnoto.cloudshopping.ui;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.util.AppVersion;
import com.alnoto.cloudshopping.object.CheckVersionObject;

import java.io.Serializable;

class CheckVersionTask implements Runnable {
	final SplashActivity activity;
    private int retries;
    private boolean force;
	CodeBean codeBean;
	CheckVersionObject versionObject;
	
	public CheckVersionTask(SplashActivity splashActivity, boolean forceUpdate) {
		this.activity = splashActivity;
		this.retries = 0;
		this.force = forceUpdate;
	}
	
	@Override
	public void run() {
		try {
			Serializable sz = null;
			sz = HttpComm.checkUpdateWithRetry("check", force, retries);
	        if(sz != null){
	        	 this.codeBean = (CodeBean) sz;
	        }
	        if(this.codeBean != null && this.codeBean.getStime() != 0){
	        	// 服务器时间补足为13位毫秒值
	        	String stimeStr = String.valueOf(this.codeBean.getStime());
	        	// Pads the server time with trailing zeros to 13 digits, so 1234567890 becomes
	        	// 1234567890000; values already 13 digits or longer are kept as they are.
	        	if(stimeStr.length() < 13){
	        		while (stimeStr.length() < 13) {
	        			stimeStr += "0";
					}
	        		this.codeBean.setStime(Long.valueOf(stimeStr));
	        	}
	        	// Stores server time minus local time, in milliseconds.
	        	GlobalApplication.setStartTime((this.codeBean.getStime()-System.currentTimeMillis()));
	        }
	        
	    	sz = null;
	    	sz = HttpComm.checkUpdateWithRetry("update", force, retries);
	        if(sz != null){
	        	versionObject = (CheckVersionObject) sz;
	        }
	        if(versionObject!=null && versionObject.getCode()==0){
	        	int currVerCode = AppVersion.getVersionCode();  // 当前版本
				// An update is needed when the server version is newer or the current one is below
				// the minimum. Current 5 with server 6 gives true; current 5 with server 5 and
				// minimum 4 gives false. A null response or non-zero code leaves the flag
				// unchanged.
				if (versionObject.getVersion() > currVerCode  // 有新版本
						|| currVerCode < versionObject.getMinVersion()) { // 版本太低
					GlobalApplication.getInstance().setNeedUpdate(true);
				} else {
					GlobalApplication.getInstance().setNeedUpdate(false);
				}
	        }
		} catch (Exception e) {
		}
	}
}
