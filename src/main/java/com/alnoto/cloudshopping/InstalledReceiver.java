/*
 * Listens for package broadcasts. On PACKAGE_ADDED or PACKAGE_REMOVED it passes "install" or
 * "uninstall" to g.b and logs a resource string followed by the intent's data string. Broadcasts
 * with no context, action or data are ignored, and a missing string resource is caught and
 * printed.
 */
package com.alnoto.cloudshopping;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.c.a.g;
import com.alnoto.cloudshopping.util.AppLog;

public class InstalledReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (context == null)
			return;
		if (intent == null || intent.getAction() == null)
			return;
		// For package broadcasts the data string takes the package:name form; without it there is
		// nothing to report.
		String str = intent.getDataString();
		if (str == null)
			return;

		try {
			if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
				g.b(context, "install");
				str = intent.getDataString();
				AppLog.logInfo("InstalledReceiver", context.getResources().getString(2131361894)+ str);
			}
			
			if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
				g.b(context, "uninstall");
				str = intent.getDataString();
				AppLog.logInfo("InstalledReceiver", context.getResources().getString(2131361895) + str);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		
	}

}
