/*
 * Plays the default notification sound and vibrates the device, each gated by its own preference
 * that defaults to true. notifyAlert calls notifyAlertWithVibration with a 250 ms vibration. The
 * other two methods each do only one of the two effects. Every method returns at once on a null
 * context.
 */
package com.alnoto.cloudshopping.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import java.util.Random;

public class NotificationHelper {
	public static void notifyAlert(final Context context) {
		if(context==null){
			return;
		}
		notifyAlertWithVibration(context, 250);
	}
	/**
	 * 播放提醒音，震动设备
	 * @param context 需要使用到的context
	 * @param duration 震动时间，毫秒
	 */
	public static void notifyAlertWithVibration(final Context context,int duration) {
		if (context == null) {
			return;
		}
		try{
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		// 播放提醒音
		if (pref.getBoolean("receive_notify_sound", true)) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification n = new Notification();
			n.defaults = Notification.DEFAULT_SOUND;
			// An empty Notification carrying only DEFAULT_SOUND is posted under a random id in
			// 0..Integer.MAX_VALUE-1. The id comes from a Random seeded with the current time, so
			// successive alerts seldom share an id.
			nm.notify(new Random(System.currentTimeMillis()).nextInt(Integer.MAX_VALUE), n);
		}

		// 震动设备
		if (pref.getBoolean("receive_notify_vibrate", true)) {
			Vibrator vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(duration);
		}
		}catch(Exception e){
			// Exceptions from preferences or system services are printed and dropped. A failure in
			// the sound step also skips the vibration, because both steps share this try block.
			e.printStackTrace();
		}
	}

	// 播放提醒音
	public static void playNotificationSound(final Context context) {
		if (context == null) {
			return;
		}
		try{
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (pref.getBoolean("receive_notify_sound", true)) {
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification n = new Notification();
			n.defaults = Notification.DEFAULT_SOUND;
			nm.notify(new Random(System.currentTimeMillis()).nextInt(Integer.MAX_VALUE), n);
		}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// 震动设备
	public static void vibrateDevice(final Context context,int duration) {
		if (context == null) {
			return;
		}
		// This method has no try block, so an exception from the preferences or the vibrator
		// reaches the caller.
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (pref.getBoolean("receive_notify_vibrate", true)) {
			Vibrator vibrator = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(duration);
		}
	}

}
