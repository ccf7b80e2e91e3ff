package com.alnoto.cloudshopping.service;

import android.content.Intent;

import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.task.UserMessageCallback;
import com.alnoto.cloudshopping.util.TimeUtils;

class MessageCenterBroadcaster implements UserMessageCallback {
	final RaffleService service;

	MessageCenterBroadcaster(RaffleService service) {
		this.service = service;
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
		Intent messageIntent = new Intent(
				"com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_CENTER_MESSAGE");
		messageIntent.putExtra("time", TimeUtils.currentTime());
		messageIntent.putExtra(
				"systemMsgBean",
				service.systemMsg);
		messageIntent.putExtra(
				"obtainBean",
				service.consumeBean);
		messageIntent
				.putExtra(
						"obtainedGoodsBean",
						service.obtainedGoods);
		messageIntent.putExtra(
				"friendBean",
				service.friends);
		messageIntent.putExtra(
				"priMsgBean",
				service.privateMessage);
		// 发送至消息中心
		service.sendBroadcast(messageIntent);
		service.messageCenterTask = null;
	}

	@Override
	public void showTotalCount(int result) {
	}

	@Override
	public void showSystemMessages(SystemMsgBean systemMsg) {
		service.systemMsg = systemMsg;
	}

	@Override
	public void showRaffleRecords(ConsumeBean consume,
			MyObtainedGoodsBean goods) {
		service.consumeBean = consume;
		service.obtainedGoods = goods;
	}

	@Override
	public void showMessages(PrivateMessageBean pmBean) {
		service.privateMessage = pmBean;
	}

	@Override
	public void showFriends(FriendsBean mFriendsBean) {
		service.friends = mFriendsBean;
	}

	@Override
	public void showError() {
	}

	@Override
	public void onTaskCancelled() {
	}
}
