/*
 * Computes the cache-size text off the UI thread into the activity's pendingText, then shows it in
 * accountTipText when the task finishes.
 */
package com.alnoto.cloudshopping.ui.account;

import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

class CacheSizeTask extends BackgroundTask<Void, Void, Void> {

	final SettingActivity activity;
	CacheSizeTask(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.pendingText = AppUtils.getCacheSizeText();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.accountTipText.setText(activity.pendingText);
	}
}
