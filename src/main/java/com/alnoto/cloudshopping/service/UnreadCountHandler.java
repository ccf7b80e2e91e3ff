package com.alnoto.cloudshopping.service;

import android.content.Intent;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.NewNotifyCountBean;
import com.alnoto.cloudshopping.task.NotifyCountCallback;
import com.alnoto.cloudshopping.util.NotificationHelper;

class UnreadCountHandler implements NotifyCountCallback {
	final RaffleService service;

	UnreadCountHandler(RaffleService service) {
		this.service = service;
	}

	@Override
	public void showNotifyCount(NewNotifyCountBean newNotifyCountBean) {
		int total = newNotifyCountBean.getFriendCount()
				+ newNotifyCountBean.getPrivMsgCount()
				+ newNotifyCountBean.getSysMsgCount()
				+ newNotifyCountBean.getUserRaffleNewCount();
		GlobalApplication.getInstance().setPageIndex(total);
		Intent unreadIntent = new Intent(
				"com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_MESSAGE_COUNT");
		unreadIntent.putExtra("count", total);
		this.service.sendBroadcast(unreadIntent);
		if (this.service.firstNotify) {
			if (total > 0) {
				// 通知报警
				NotificationHelper.notifyAlert(this.service);
			}
		}
		this.service.firstNotify = false;
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
		this.service.unreadCountTask = null;
	}

	@Override
	public void showError() {
	}

	@Override
	public void onTaskCancelled() {
	}
}
