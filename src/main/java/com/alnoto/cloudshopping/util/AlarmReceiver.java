/*
 * Handles an alarm broadcast for a followed item: it clears that alarm, builds a message from the
 * name and period extras, and posts one notification that opens MainTabActivity with the same
 * codeID.
 */
package com.alnoto.cloudshopping.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;

/**
 * 
 * 接收闹钟广播
 * 
 * 
 */
@Deprecated
public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * A fixed id makes each new alarm replace the previous notification instead of adding another.
	 */
	private static final int notificationId = 1;

	private String notificationText;
	private Notification notification;
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String goodsName = intent.getStringExtra("goodsName");
		String localHour = intent.getStringExtra("RHour");
		int period = intent.getIntExtra("Period", 0);
		int codeID = intent.getIntExtra("codeID", 0);
		// codeID defaults to 0 when the extra is absent, and that value is still cleared and
		// passed on.
		AlarmUtils.clearAlarm(context, codeID);

		if (goodsName == null || goodsName.equals("")) {
			goodsName = "";
			if (localHour != null) {
				localHour.equals("");
			}
		} else {
			int maxLength = 16;
			// Names longer than 16 characters keep only the first 16; a 20-character name loses
			// its last 4.
			if (goodsName.length() > maxLength) {
				goodsName = goodsName.substring(0, maxLength);
			}
			// Period 0, also the default for a missing extra, adds no period prefix.
			if (period != 0) {
				// 带期数的商品名前加上期数
				goodsName = "（" + "第" + period + "云" + "）" + goodsName;
			}
		}

		notificationText = "您所关注的商品" + goodsName + "即将揭晓,敬请留意";

		Context mContext = GlobalApplication.getAppContext();
		notification = new Notification(R.drawable.ic_stat_notify,
				notificationText, System.currentTimeMillis());
		notification.defaults = Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;

		notification.flags = Notification.FLAG_SHOW_LIGHTS
				| Notification.FLAG_ONLY_ALERT_ONCE
				| Notification.FLAG_AUTO_CANCEL;
		Intent contentIntent = new Intent(mContext, MainTabActivity.class);
		contentIntent.putExtra("codeID", codeID);
		contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so the latest alarm's
		// codeID overwrites earlier ones.
		PendingIntent pi = PendingIntent.getActivity(mContext, 0, contentIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pi;
		// The expanded view shows a fixed message; only the ticker text carries the item name.
		notification.setLatestEventInfo(mContext, mContext.getResources()
				.getString(R.string.app_name), "您所关注的商品即将揭晓,请留意", pi);
		notificationManager.notify(notificationId, notification);
	}
}
