/*
 * Fetches the server time and version information in the background and reports both through an
 * OrderPaperListener. doInBackground calls HttpComm.checkUpdateWithRetry twice, first with "check"
 * and then with "update". It pads the server timestamp to 13 digits, stores the server-minus-local
 * milliseconds via GlobalApplication.setStartTime, and sets the application's need-update flag
 * from the version reply. onPostExecute puts both beans in a Bundle, and success depends only on
 * the time reply.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.CheckVersionObject;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppVersion;

import java.io.Serializable;

public class ServerTimeCheckTask extends BackgroundTask<Void, Void, Void> {
    
    CodeBean serverTime;
    
    CheckVersionObject versionInfo;
    
    String tag = "CheckSeverTimeTask";
    
    private static final long RETRY_DELAY_MS = 2000;
    
    private static final int MAX_RETRIES = 5;
    
    private int retryCount = 0;
    
    /**
     * Passed to both checkUpdateWithRetry calls; the one-argument constructor sets it to true.
     */
    private boolean forceCheck;
    
    OrderPaperListener callback;
    
    public ServerTimeCheckTask(OrderPaperListener callback) {
        super();
        forceCheck = true;
        this.callback = callback;
    }
    
    public ServerTimeCheckTask(boolean isNotify, OrderPaperListener callback) {
        super();
        this.forceCheck = isNotify;
        this.callback = callback;
    }

    /**
     * Repeats while the reply is null or empty, retry is true and retryCount is below MAX_RETRIES,
     * sleeping RETRY_DELAY_MS between calls. Every call adds to retryCount, a failed one too.
     * Example: with five empty replies, it makes 5 calls and 4 sleeps of 2 s (8 s), then returns
     * "".
     */
    public String requestWithRetry(final String urlString,
            final String requestUrl, final boolean retry) {
        String str = "";
        try {
            str = HttpComm.doGet(urlString, null, requestUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        retryCount++;
        if ((str == null || "".equals(str) || str.length() <= 0) && retry
                && retryCount < MAX_RETRIES) {
            try {
                Thread.sleep(RETRY_DELAY_MS);
            } catch (InterruptedException e) {
            }
            return requestWithRetry(urlString, requestUrl, retry);
        }
        // 重置
        retryCount = 0;
        return str;
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        try {
            Serializable obj = HttpComm.checkUpdateWithRetry("check",
                    forceCheck, retryCount);
            if (obj != null) {
                // A reply of another type throws ClassCastException here, which is caught below;
                // serverTime then stays null and onError is reported.
                serverTime = (CodeBean) obj;
            }
            
            // A zero stime is treated as missing, so no offset is stored. serverTime still stays
            // set, so onPostExecute still reports success.
            if (serverTime != null && serverTime.getStime() != 0) {
                String temp = String.valueOf(serverTime.getStime());
                // 补齐为13位毫秒时间戳
                if (temp.length() < 13) {
                    for (; temp.length() < 13; temp = temp + "0") {
                    }
                    serverTime.setStime(Long.valueOf(temp));
                }
                // 保存服务器时间与本地时间的差值
                GlobalApplication.setStartTime(serverTime.getStime()
                        - System.currentTimeMillis());
            }
            
            Serializable versionObj = HttpComm.checkUpdateWithRetry("update",
                    forceCheck, retryCount);
            // A null version reply, or one with a non-zero code, leaves the need-update flag
            // untouched.
            if (versionObj != null) {
                versionInfo = (CheckVersionObject) versionObj;
            }
            
            // 检查当前版本是否需要更新
            if (versionInfo != null && versionInfo.getCode() == 0) {
                int currentVersionCode = AppVersion.getVersionCode();
                // Update is flagged when the server version is newer or the installed code is
                // below the minimum. For example, installed 5 with version 6 sets true, and
                // installed 5 with version 5 and minimum 4 sets false.
                if (versionInfo.getVersion() > currentVersionCode
                        || currentVersionCode < versionInfo.getMinVersion()) {
                    GlobalApplication.getInstance().setNeedUpdate(true);
                } else {
                    GlobalApplication.getInstance().setNeedUpdate(false);
                }
            }
        } catch (Exception e) {
        }
        
        return null;
    }
    
    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart2();
        }
        super.onPreExecute();
    }
    
    @Override
    protected void onPostExecute(Void result) {
        
        if (callback != null) {
            // Only the time bean decides success; "version" may hold null when the update check
            // returned nothing.
            if (serverTime != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("version", versionInfo);
                bundle.putSerializable("server", serverTime);
                callback.onSuccess(bundle);
            } else {
                callback.onError(null);
            }
            callback.onFinished();
        }
        
        super.onPostExecute(result);
    }
}
