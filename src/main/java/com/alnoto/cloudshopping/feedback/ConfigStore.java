/*
 * Holds the constants, shared login state and helper lookups used by error reporting. The
 * preference helpers read and write the app's default SharedPreferences through
 * GlobalApplication's context. They store the reporting switch values and the time of the last
 * report. The device helpers report the active network type, a non-loopback IPv4 address, the
 * telephony device ID, and a public IP taken from a web page. enqueueLog wraps a payload in an
 * ErrorRecord and appends it to RaffleService's static errorRecords collection.
 */
package com.alnoto.cloudshopping.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.service.RaffleService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.util.InetAddressUtils;

public class ConfigStore {
	/**
	 * 服务器接口地址
	 */
	public static final String BASE_URL = "http://log.service.example/ashx/";

	/**
	 * 服务器接口地址
	 */
	public static final String BASE_URL_FORMAT = "http://%1$s/ashx/";

	/**
	 * 服务器请求域名
	 */
	public static final String LOG_HOST = "log.service.example";
	/**
	 * TOKEN生成时的密钥
	 */
	public static final String APP_KEY = "YOUR_TOKEN_KEY";

	public static final String TEST_VALUE = "test";

	/**
	 * When this is empty, ErrorReportTask and getAccountInfo fall back to the stored
	 * lastedLoginName.
	 */
	public static String currentAccount = "";
	public static String currentPassword = "";

	// 是否开启
	public static final String KEY_IS_OPEN = "isOpen";
	// 开关有效时间
	public static final String KEY_SWI_TIMESPAN = "swiTimespan";
	// 开关请求的时间间隔
	public static final String KEY_REQ_TIMESPAN = "reqTimespan";
	// 开关本地保存的时间
	public static final String KEY_LAST_FEEDBACK_TIME = "LastFeedBackTime";
	/**
	 * Returns 0 for a key that was never stored, so an unset switch reads the same as an explicit
	 * 0.
	 */
	public static int getIntPref(String key) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		return settings.getInt(key, 0);
	}
	
	/**
	 * The account shown in a feedback: the one signed in now, else the last one used, else "".
	 */
	public static String getAccountInfo(Context context) {
		if (currentAccount != null && currentAccount.length() > 0) {
			return currentAccount;
		}
		return PreferenceManager.getDefaultSharedPreferences(context).getString("lastedLoginName", "");
	}

	/**
	 * Returns 0 until fetchConfig or fetchConfigByGet has first stored a time.
	 */
	public static long getLastFeedBackTime() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		return settings.getLong(ConfigStore.KEY_LAST_FEEDBACK_TIME, 0);
	}
	
	public static String getDeviceId2(Context context) {
		 TelephonyManager tm = (TelephonyManager) context .getSystemService(Context.TELEPHONY_SERVICE);
		 
		return tm.getDeviceId();
	}
	
	/**
	 * Stamps the record with the current time in milliseconds and only queues it; no network call
	 * happens here.
	 */
	public static void enqueueLog(String key,Serializable obj) {
		ErrorRecord record = new ErrorRecord();
		record.setKey(key);
		record.setTimestamp(System.currentTimeMillis());
		record.setPayload(obj);
		RaffleService.errorRecords.add(record);
	}
	
	/**
	 * commit writes synchronously and returns whether the write succeeded, so the calling thread
	 * waits for the disk.
	 */
	public static boolean setLastFeedBackTime(long time) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		return settings.edit().putLong(ConfigStore.KEY_LAST_FEEDBACK_TIME, time)
				.commit();
	}
	
	public static boolean setIntPref(String key,int value) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		return settings.edit().putInt(key, value)
				.commit();
	}
	
	/**
	 * Returns the first address, across all interfaces, that is not loopback and whose text form
	 * is IPv4, so IPv6 addresses are skipped. Returns "" when none is found or enumeration throws
	 * SocketException.
	 */
	public static String getLocalIp() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
		}

		return "";
	}
	
	/**
	 * Returns "NULL" with no active network and "WIFI" for Wi-Fi. For mobile it returns a
	 * per-subtype label, such as "4G" for LTE. Any other connection type or unlisted subtype
	 * yields "". The result becomes the netStatus field of error reports.
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if(info == null) {
			return "NULL";
		}else {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "WIFI";
			}else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				// Several subtypes share a label: UMTS and HSDPA map to one 3G label, and EVDO_0,
				// EVDO_A and EVDO_B map to another.
				switch (info.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_GPRS:
					return "联通2G";
				case TelephonyManager.NETWORK_TYPE_EDGE:
					return "移动2G";
				case TelephonyManager.NETWORK_TYPE_UMTS:
					return "联通3G";
				case TelephonyManager.NETWORK_TYPE_CDMA:
					return "电信2G";
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					return "电信3G";
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					return "电信3G";
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					return "1xRTT";
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					return "联通3G";
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					return "HSUPA";
				case TelephonyManager.NETWORK_TYPE_HSPA:
					return "HSPA";
				case TelephonyManager.NETWORK_TYPE_IDEN:
					return "IDEN";
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					return "电信3G";
				case TelephonyManager.NETWORK_TYPE_LTE:
					return "4G";
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					return "EHRPD";
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					return "HSPAP";
				default:
					return "";
				}
			}
		}
        
		return "";
	}
	
	/**
	 * Runs blocking HTTP on the calling thread, which is why PublicIpTask calls it. Returns the
	 * first IPv4 address found in the page text. Returns null if a 200 page has no match, and ""
	 * for a non-200 status or an I/O failure.
	 */
	public static String getPublicIp() {
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL("http://www.cmyip.com/");
			urlConnection = (HttpURLConnection) url.openConnection();
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

				InputStream in = urlConnection.getInputStream();

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(in, "utf-8"));

				String line = null;
				StringBuilder sb = new StringBuilder();
				while ((line = reader.readLine()) != null) {
					// Rejoining with newlines keeps digits at the end of one line from running
					// into the next line's digits.
					sb.append(line + "\n");

				}
				in.close();
				String response = sb.toString();

				
				// Each octet accepts 0-255 with no leading zero (25x, 2[0-4]x, 1xx, or a one- or
				// two-digit number). find() takes the first such run in the page.
				Pattern pattern = Pattern.compile("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");  

				Matcher matcher = pattern.matcher(response);
				if(matcher.find()) {
					return matcher.group();
				}
				return null;
			}
		} catch (MalformedURLException e1) {
			
		} catch (IOException e) {
			
		}

		return "";

	}
}
