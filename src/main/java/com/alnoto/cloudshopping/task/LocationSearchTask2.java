/*
 * Fetches location entries for one search id from the map service and prepares them for display
 * before handing them to a LocationSearchCallback2. doInBackground stamps each returned row with
 * the search id. Rows whose area count is above 1 also get a text marker bitmap showing that
 * count. The silent flag suppresses onStart and is passed on as the refresh argument of onSuccess.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.os.Bundle;

import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.LocationInfo;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.BitmapUtils;

/**
 * 获取定位信息(逻辑类)
 *
 */
public class LocationSearchTask2 extends BackgroundTask<Void, Void, Void> {
	private Context context;
	private LocationSearchCallback2 callback;

	private int searchId;
	private boolean silent;

	private LocationInfoBean result;

	public LocationSearchTask2(Context context, LocationSearchCallback2 callback, int searchId, boolean silent) {
		this.context = context;
		this.callback = callback;
		this.searchId = searchId;
		this.silent = silent;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle searchParam = new Bundle();
		searchParam.putString("webTag", "ServerMap");
		searchParam.putString("action", "getOrdersByUserId");
		searchParam.putString("keywords", String.valueOf(searchId));
		result = HttpComm.requestLocationInfo(searchParam);

		if (result != null && result.getCode() == 0) {
			if (result.getRows() != null && result.getRows().size() > 0) {
				for (int i = 0; i < result.getRows().size(); i++) {
					LocationInfo info = result.getRows().get(i);
					info.setSearchID(searchId);
					// A row with areaStat 3 gets a marker reading "3"; rows with 0 or 1 keep their
					// bitmap unchanged.
					if (info.getAreaStat() > 1) {
						info.setBitmap(BitmapUtils.createTextMarker(context,
								new StringBuilder().append(info.getAreaStat()).toString()));
					}
				}
			}

			return null;
		}

		return null;

	}

	@Override
	protected void onPreExecute() {
		if (callback != null && !silent) {
			callback.onStart();
		}

		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		if (callback != null) {
			// Any non-null reply goes to onSuccess, including one whose code is not 0 and whose
			// rows were therefore left untouched.
			if (result != null) {
				callback.onSuccess(result, silent);
			} else {
				callback.onNoResult();
			}
			callback.onFinish();
		}
		super.onPostExecute(aVoid);
	}
}
