/*
 * Reads the app's version code and name from PackageManager on first use and caches both in static
 * fields. Either getter fills both fields with a single getPackageInfo call, and both getters are
 * synchronized on the class. Any exception is swallowed and leaves the start values -1 and "" in
 * place, so the next call tries again.
 */
package com.alnoto.cloudshopping.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alnoto.cloudshopping.GlobalApplication;

/**
 * APP应用版本信息
 */
public class AppVersion {
	public static int versionCode = -1;
	public static String versionName = "";

	/*
	 * 获取应用的版本号
	 */
	public synchronized static int getVersionCode() {
		// A positive code counts as cached. With no application instance yet, this returns the
		// current value without querying, which is -1 if nothing has been read.
		if (versionCode > 0 || GlobalApplication.getInstance() == null) {
			return versionCode;
		}

		try {
			PackageManager pm = GlobalApplication.getInstance()
					.getPackageManager();
			if (null == pm) {
				return versionCode;
			}

			PackageInfo pi;
			pi = pm.getPackageInfo(GlobalApplication.getInstance()
					.getPackageName(), 0);
			if (null != pi) {
				versionName = pi.versionName;
				versionCode = pi.versionCode;
			}
		} catch (Exception e) {

		}
		return versionCode;
	}

	/*
	 * 获取应用的版本信息
	 */
	public synchronized static String getVersionName() {
		// If PackageInfo gave a null versionName, the field stays null from then on and this
		// returns null without querying again.
		if (!"".equals(versionName) || GlobalApplication.getInstance() == null) {
			return versionName;
		}

		try {
			PackageManager pm = GlobalApplication.getInstance()
					.getPackageManager();
			if (null == pm) {
				return versionName;
			}

			PackageInfo pi;
			pi = pm.getPackageInfo(GlobalApplication.getInstance()
					.getPackageName(), 0);
			if (null != pi) {
				versionName = pi.versionName;
				versionCode = pi.versionCode;
			}
		} catch (Exception e) {

		}
		return versionName;
	}

}
