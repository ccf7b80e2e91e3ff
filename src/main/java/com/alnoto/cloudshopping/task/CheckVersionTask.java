/*
 * Queries the server twice in sequence, first for a time check and then for version info, and
 * records the clock offset and the update flag in GlobalApplication. checkVersion keeps the parsed
 * results in the codeBean and versionObject fields and also returns them in a Bundle under server
 * and version. run discards that Bundle, so callers that need the data must call checkVersion
 * directly. An exception stops the remaining checks, but the Bundle is still returned with
 * whatever was set.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.CheckVersionObject;
import com.alnoto.cloudshopping.util.AppVersion;

import java.io.Serializable;

public class CheckVersionTask implements Runnable {

    private boolean forceCheck;

    /**
     * Never changed in this class, so both requests pass 0.
     */
    private int codeType = 0;

    public CheckVersionTask(boolean forceCheck) {
        this.forceCheck = forceCheck;
    }

    public Bundle checkVersion() {
        Bundle msgBundle = new Bundle();
        try {
            Serializable serializable = HttpComm
                    .checkUpdateWithRetry("check",
                            forceCheck, codeType);
            if (serializable != null)
                codeBean = (CodeBean) serializable;
            if ((codeBean != null) && (codeBean.getStime() != 0)) {
                String t = String.valueOf(codeBean.getStime());
                // pad the server time with zeros up to 13 digits (milliseconds)
                if (t.length() < 13) {
                    while (t.length() < 13) {
                        t += "0";
                    }
                    codeBean.setStime(Long.valueOf(t));
                }
                // Stores server time minus local time, so adding this offset to the local clock
                // gives server time.
                GlobalApplication.setStartTime(codeBean.getStime()
                        - System.currentTimeMillis());
            }

            serializable = HttpComm.checkUpdateWithRetry(
                    "update", forceCheck, codeType);
            if (serializable != null)
                versionObject = (CheckVersionObject) serializable;
            if ((versionObject != null) && (versionObject.getCode() == 0)) {
                int versionCode = AppVersion.getVersionCode();
                // With 5 installed, a server version of 6 sets the flag; with version 5 and a
                // minimum of 3 it stays false.
                if ((versionObject.getVersion() > versionCode)
                        || (versionCode < versionObject.getMinVersion())) {
                    GlobalApplication.getInstance().setNeedUpdate(true);
                } else {
                    GlobalApplication.getInstance().setNeedUpdate(false);
                }
            }
        } catch (Exception ex) {

        }
        msgBundle.putSerializable("version", versionObject);
        msgBundle.putSerializable("server", codeBean);
        return msgBundle;
    }

    CodeBean codeBean;

    CheckVersionObject versionObject;

    @Override
    public void run() {
        checkVersion();
    }
}
