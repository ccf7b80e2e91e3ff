/*
 * Sends one client error report in the background and applies the switch settings the server
 * returns. doInBackground splits the failing request's URL and computes the elapsed time. It then
 * gathers device, network and account details into a URL-encoded Bundle and passes it to
 * FeedBackRequest.fetchConfig. onPostExecute stores isOpen, swiTimespan and reqTimespan only when
 * a reply was parsed and its status is 0.
 */
package com.alnoto.cloudshopping.feedback;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.config.AppConfig;
import com.alnoto.cloudshopping.data.HttpConnectionFactory;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.StringUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class ErrorReportTask extends BackgroundTask<Void, Void, Void> {
	/**
	 * Raw URL of the failed request; HttpConnectionFactory.getRequestUrl expands it before it is
	 * split.
	 */
	private String url;
	private String errorMessage;
	private String errorType;
	private long requestTime;
	/**
	 * Written in doInBackground and read in onPostExecute; null when the request or the JSON parse
	 * failed.
	 */
	private FeedBackConfig config;

	public ErrorReportTask(String url, String errorType, String errorMessage,
			long requestTime) {
		super();
		this.url = url;
		this.errorType = errorType;
		this.errorMessage = errorMessage;
		this.requestTime = requestTime;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String currentAccount = ConfigStore.currentAccount;

		// If splitting the URL fails, these defaults are sent: reqTimeLen "0", and a reqTime
		// formatted from startTime 0.
		String token = "";
		String url = "";
		String funInfo = "";
		long startTime = 0;
		String reqTimeLen = "0";
		String currentPassword = "";
		try {
			String requestUrl = HttpConnectionFactory.getRequestUrl(this.url);
			AppLog.logInfo("FeedBack", requestUrl);
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(GlobalApplication
							.getAppContext());

			if (TextUtils.isEmpty(currentAccount)) {
				currentAccount = prefs.getString("lastedLoginName", null);
			}

			token = StringUtils.encryptAes(ConfigStore.APP_KEY,
					AppConfig.getPrimaryKey());

			// Expects exactly three '?'-separated parts: base URL, query string and start time in
			// milliseconds. Any other count keeps the defaults.
			String[] parts = requestUrl.split("\\?");
			if (parts != null && parts.length == 3) {
				url = parts[0].substring(7);
				// Turns the query into a braced pair list; for example, "a=1&b=2" becomes
				// "{a:1,b:2}".
				funInfo = "{" + parts[1].replaceAll("&", ",").replaceAll("=", ":") + "}";
				// A non-numeric third part throws here and is caught below, after url and funInfo
				// are already set.
				startTime = Long.parseLong(parts[2]);
				currentPassword = "";

			} else {
				currentPassword = "";
			}
			
			// A length is sent only for a known start time that is not after requestTime. For
			// example, start 1000 and requestTime 1350 give "350".
			if (startTime != 0 && requestTime >= startTime) {
				reqTimeLen = String.valueOf(requestTime - startTime);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// webTag selects the endpoint path and is left out of the sent parameters; action names
		// the server method.
		Bundle logBundle = new Bundle();
		logBundle.putString("webTag", "LogRecordAPP");
		logBundle.putString("action", "appErrorLog");
		// If any encode throws, filling stops at that field, and the report is still sent with the
		// fields added so far.
		try {
			logBundle.putString("netStatus", URLEncoder.encode(
					ConfigStore.getNetworkType(GlobalApplication
							.getAppContext()), "UTF-8"));
			logBundle.putString("sysVer", URLEncoder.encode("Android"
					+ Build.VERSION.RELEASE, "UTF-8"));
			// netIP is written by PublicIpTask; "" is sent if that task never stored it.
			logBundle.putString("clientIP", URLEncoder.encode(prefs
					.getString("netIP", ""), "UTF-8"));
			logBundle.putString("reqTime", URLEncoder.encode(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(new Date(startTime)), "UTF-8"));
			logBundle.putString("reqTimeLen", URLEncoder.encode(reqTimeLen, "UTF-8"));
			logBundle.putString("errType", URLEncoder.encode(errorType, "UTF-8"));
			logBundle.putString("device", URLEncoder.encode(Build.MODEL.replaceAll(
					" ", "-"), "UTF-8"));
			logBundle.putString("deviceID", URLEncoder.encode(ConfigStore.getDeviceId2(GlobalApplication
					.getAppContext()), "UTF-8"));
			logBundle.putString("userAccount", URLEncoder.encode(currentAccount == null ? "" : currentAccount, "UTF-8"));
			logBundle.putString("userPwd", URLEncoder.encode(currentPassword, "UTF-8"));
			logBundle.putString("auth", URLEncoder.encode(prefs.getString(
					"VerifyCode", ""), "UTF-8"));
			logBundle.putString("visename", URLEncoder.encode(prefs.getString(
					"keyauth", ""), "UTF-8"));
			logBundle.putString("token", URLEncoder.encode(token, "UTF-8"));
			logBundle.putString("serverIP", URLEncoder.encode(url, "UTF-8"));
			logBundle.putString("funInfo", URLEncoder.encode(funInfo, "UTF-8"));
			logBundle.putString("errMsg", URLEncoder.encode(errorMessage, "UTF-8"));
		} catch (Exception e) {

		}
		
		// Blocks on the worker thread; fetchConfig stores the last feedback time before it sends.
		config = FeedBackRequest.fetchConfig(logBundle);
		
		return null;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (config != null && config.getStatus() == 0) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(ConfigStore.KEY_IS_OPEN, config.getIsOpen());
			editor.putInt(ConfigStore.KEY_SWI_TIMESPAN, config.getSwiTimespan());
			editor.putInt(ConfigStore.KEY_REQ_TIMESPAN, config.getReqTimespan());
			editor.commit();
		}
		super.onPostExecute(result);
	}

	/**
	 * Field initialisers run before the constructor body, so prefs is ready for both
	 * doInBackground and onPostExecute.
	 */
	SharedPreferences prefs = PreferenceManager
			.getDefaultSharedPreferences(GlobalApplication.getAppContext());

}
