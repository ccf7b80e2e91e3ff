/*
 * Stand-in for the Baidu search SDK's GeoCoder (the SDK is not served by any registry this build
 * can reach). There is no search service here: a non-empty address is found at the point of the
 * location setting (com.baidu.location.LocationSetting: system property "stub.location" =
 * "lat,lng", fallback 39.915,116.404); an empty address is not found. The answer reaches the
 * listener on the main thread after geocode returns, as the SDK's does.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSetting;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** Returns false when there is nothing to search for (no option or no listener). */
	public boolean geocode(GeoCodeOption option) {
		if (option == null || listener == null) {
			return false;
		}
		final GeoCodeResult result;
		String address = option.address == null ? "" : option.address.trim();
		if (address.length() == 0) {
			result = new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		} else {
			LocationSetting setting = LocationSetting.read();
			result = new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
					new LatLng(setting.latitude, setting.longitude));
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetGeoCodeResult(result);
				}
			}
		});
		return true;
	}
}
