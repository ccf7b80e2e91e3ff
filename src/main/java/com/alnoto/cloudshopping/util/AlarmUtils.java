/*
 * Looks up the reminder PendingIntent for a codeID without creating one, then cancels both the
 * scheduled alarm and the PendingIntent itself.
 */
package com.alnoto.cloudshopping.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Reveal reminders: one alarm per period, delivered to AlarmReceiver under the period's codeID as
 * request code.
 */
public class AlarmUtils {

	/**
	 * Cancels the reminder of one period, if one is set.
	 */
	public static void clearAlarm(Context context, int codeID) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		// The lookup matches on request code and target receiver and ignores extras; when nothing
		// matches, FLAG_NO_CREATE makes it return null.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, codeID, intent,
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (pendingIntent != null) {
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null) {
				alarmManager.cancel(pendingIntent);
			}
			// Cancelling the PendingIntent too makes a later lookup for this codeID return null.
			pendingIntent.cancel();
		}
	}
}
