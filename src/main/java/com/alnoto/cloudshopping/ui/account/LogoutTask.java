/*
 * Clears the app cache in the background. A toast is shown before the work starts. Afterwards a
 * done toast appears, the cache-size tip is emptied and loading is hidden.
 */
package com.alnoto.cloudshopping.ui.account;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

class LogoutTask extends BackgroundTask<Void, Void, Void> {

	final SettingActivity activity;

	LogoutTask(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		AppUtils.clearCache();
		return null;
	}

	@Override
	protected void onPreExecute() {
		activity.showToast(activity.getString(R.string.clean_cache));
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		AppUtils.showLongToast(activity,
				activity.getString(R.string.cache_cleaned));
		// Empties the tip text that CacheSizeTask fills in.
		activity.accountTipText.setText("");
		activity.hideLoading();
	}
}
