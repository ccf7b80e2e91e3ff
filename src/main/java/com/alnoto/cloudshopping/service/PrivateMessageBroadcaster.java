package com.alnoto.cloudshopping.service;

import android.content.Intent;

import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.task.PrivateMessageCallback2;
import com.alnoto.cloudshopping.util.TimeUtils;

class PrivateMessageBroadcaster implements PrivateMessageCallback2 {
	final RaffleService service;

	PrivateMessageBroadcaster(RaffleService service) {
		this.service = service;
	}

	@Override
	public void showMessages(final PrivateMessageBean pmBean) {
		if (pmBean != null && pmBean.getCount() > 0
				&& pmBean.getRows().size() > 0) {
			// 获取新的消息
			Intent messageIntent = new Intent(
					"com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_PRI_MESSAGE");
			messageIntent.putExtra("time", TimeUtils.currentTime());
			messageIntent.putExtra(
					"priMsgBean",
					pmBean);
			this.service.sendBroadcast(messageIntent);
		}
	}

	@Override
	public void showEmpty() {
	}

	@Override
	public void hideLoading() {
		this.service.privateMessageTask = null;
	}

	@Override
	public void showError() {
	}

	@Override
	public void onTaskCancelled() {
	}
}
