/*
 * Reads GPS and network state from system services. When asked, it opens up to two dialogs telling
 * the user that GPS is off or Wifi is not connected. Each dialog's dismiss button writes false to
 * a shared preference that showNetworkTips checks first, so that tip stops appearing. Each retry
 * button opens the matching system settings screen.
 */
package com.alnoto.cloudshopping.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.view.GlobalDialog;

/**
 * 联网及GPS相关的工具类
 */
public class ConnectionUtils {
	/**
	 * GPS是否开启
	 */
	public static final boolean isGpsEnabled(final Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean isGpsEnabled = false;
		// Any exception while querying the provider is swallowed, and GPS is reported as off.
		try {
			isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (final Exception e) {
		}
		return isGpsEnabled;
	}

	/**
	 * Wifi是否开启，是否已连接
	 */
	public static boolean isWifiConnected(final Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// True only when the active network is Wifi; having no active network counts as not
		// connected.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 弹出网络设置对话框
	 */
	public static void showNetworkTips(final Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

		// Both flags default to true, so each tip keeps appearing until its dismiss listener
		// stores false.
		boolean wifiEnabled = preferences.getBoolean("map_wifi_tips", true);
		boolean GPSESnabled = preferences.getBoolean("map_gps_tips", true);
		// The GPS and Wifi checks are independent, so both dialogs can be open at once.
		if (GPSESnabled && !isGpsEnabled(context)) {
			// GPS未开启提示
			GlobalDialog GPSDialog = new GlobalDialog(context);
			GPSDialog.setCanceledOnTouchOutside(false);
			GPSDialog.show();
			GPSDialog.setTitleText(context.getString(R.string.gps_tips));
			GPSDialog.setPositiveButton(context.getString(R.string.dismiss),
					new GpsTipDismissListener(preferences, GPSDialog));
			GPSDialog.setNegativeButton(context.getString(R.string.retry),
					new GpsSettingsClickListener(context, GPSDialog));
		}

		// The Wifi check queries the application context, while the dialog itself is built on the
		// given context.
		if (wifiEnabled && !isWifiConnected(context.getApplicationContext())) {
			// 弹出Wifi未连接的对话框
			GlobalDialog wifiDialog = new GlobalDialog(context);
			wifiDialog.setCanceledOnTouchOutside(false);
			wifiDialog.show();
			wifiDialog.setTitleText(context.getString(R.string.wifi_tips));
			wifiDialog.setPositiveButton(context.getString(R.string.dismiss),
					new WifiTipDismissListener(preferences, wifiDialog));
			wifiDialog.setNegativeButton(context.getString(R.string.retry),
					new WifiSettingsClickListener(context, wifiDialog));
		}
	}
	
	
    /**
     * 判断网络连接是否存在
     *
     * @return boolean 
     */
    public static boolean isNetworkConnected(Context context) {  
        // A null context, no active network, or a network that is not yet connected all give
        // false.
        if (context != null) {  
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context  
                    .getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();  
            if (mNetworkInfo != null) {  
                return mNetworkInfo.isConnected();  
            }  
        }  
        return false;  
    }  
    
}
