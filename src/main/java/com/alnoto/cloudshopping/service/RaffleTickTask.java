package com.alnoto.cloudshopping.service;

import android.content.Intent;
import android.os.Message;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.object.RaffleGoods;

import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

class RaffleTickTask extends TimerTask {
	final RaffleService service;

	RaffleTickTask(RaffleService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// 获取待领奖商品列表
		if (RaffleService.raffleElapsed >= 5000L) {
			if ((RaffleService.homeActivity != null && RaffleService.homeActivity.isResumed())
					|| (RaffleService.newestActivity != null && RaffleService.newestActivity.isResumed())
					|| (RaffleService.goodsDetailActivity != null && RaffleService.goodsDetailActivity
							.isResumed()))
			{
				// 重新发送获取task更新领奖池
				if (RaffleService.raffleGoodsTask == null && service.handler != null) {
					Message msg = Message.obtain();
					msg.what = 4;
					service.handler.sendMessage(msg);
				}
			}
			RaffleService.raffleElapsed = 0;
		} else {
			RaffleService.raffleElapsed += 10L;
		}

		if (RaffleService.pendingRaffleGoods != null && RaffleService.pendingRaffleGoods.size() > 0) {
			try {
				synchronized (RaffleService.pendingRaffleGoods) {
					Iterator<Map.Entry<Integer, RaffleGoods>> iterator = RaffleService.pendingRaffleGoods
							.entrySet().iterator();
					while (iterator != null && iterator.hasNext()) {
						Map.Entry<Integer, RaffleGoods> entry = iterator.next();
						if (entry != null) {
							entry.getValue().reduceMillisecond();
							if (entry.getValue().getMillisecond() < 0
									&& entry.getValue().isGetRaffled() == false) {
								entry.getValue().setGetRaffled(true);
								Message msg = service.handler.obtainMessage();
								msg.what = 0;
								msg.arg1 = entry.getKey().intValue();
								service.handler.sendMessageDelayed(msg,
										5000L);
							}
						}
					}
				}
				// 通知各页面刷新倒计时
				if (RaffleService.messageHandlers != null && RaffleService.messageHandlers.size() > 0) {
					for (int i = 0; RaffleService.messageHandlers.size() != 0
							&& i < RaffleService.messageHandlers.size(); i++) {
						if (RaffleService.messageHandlers.get(i) != null) {
							RaffleService.messageHandlers.get(i).sendEmptyMessage(
									6);
						}
					}
				}
			} catch (Exception e) {
			}
		}

		if (RaffleService.notifyElapsed >= 6500L) {
			// 获取未读消息总数
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null) {
				if (service.handler != null) {
					Message msg = Message.obtain();
					msg.what = 1;
					service.handler.sendMessage(msg);
				}
			} else if (!GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() == null
					&& GlobalApplication.getInstance().getPageIndex() != 0) {
				GlobalApplication.getInstance().setPageIndex(0);
				Intent unreadIntent = new Intent(
						"com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_MESSAGE_COUNT");
				unreadIntent.putExtra("count", 0);
				service.sendBroadcast(unreadIntent);
			}
			RaffleService.notifyElapsed = 0;
		} else {
			RaffleService.notifyElapsed += 10L;
		}

		if (RaffleService.chatElapsed >= 6500L) {
			// 获取消息中心数据
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null
					&& GlobalApplication.getInstance().isFlagN()) {
				if (service.handler != null) {
					service.handler
							.sendEmptyMessage(2);
				}
			}
			// 获取私信
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null
					&& GlobalApplication.getInstance().hasPendingTask()
					&& GlobalApplication.getInstance().getPendingCode() > 0) {
				if (service.handler != null) {
					Message msg = Message.obtain();
					msg.what = 3;
					service.handler.sendMessage(msg);
				}
			}
			RaffleService.chatElapsed = 0;
		} else {
			RaffleService.chatElapsed += 10L;
		}

		if (ConfigStore.getIntPref("isOpen") == 1) {
			if (System.currentTimeMillis() - ConfigStore.getLastFeedBackTime() > ConfigStore
					.getIntPref("reqTimespan")) {
				if (service.handler != null) {
					Message msg = service.handler.obtainMessage();
					msg.what = 5;
					service.handler.sendMessage(msg);
				}
			}
		} else if (System.currentTimeMillis() - ConfigStore.getLastFeedBackTime() > ConfigStore
				.getIntPref("swiTimespan")) {
			if (service.handler != null) {
				Message msg = service.handler.obtainMessage();
				msg.what = 5;
				service.handler.sendMessage(msg);
			}
		}
	}
}
