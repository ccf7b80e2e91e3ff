/*
 * Looks up the public IP off the main thread and stores it under netIP, which ErrorReportTask
 * sends as clientIP; a failed lookup stores "".
 */
package com.alnoto.cloudshopping.feedback;

import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class PublicIpTask extends BackgroundTask<Void, Void, Void>{

	@Override
	protected Void doInBackground(Void... params) {
		
		String ip = ConfigStore.getPublicIp();
		PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext()).edit().putString("netIP", ip).commit();
		return null;
	}
	
	
}
