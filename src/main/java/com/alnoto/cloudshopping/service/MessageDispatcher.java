package com.alnoto.cloudshopping.service;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.alnoto.cloudshopping.feedback.ErrorReportTask;
import com.alnoto.cloudshopping.task.NotifyCountTask;
import com.alnoto.cloudshopping.task.PrivateMessageTask2;
import com.alnoto.cloudshopping.task.UserMessageTask;
import com.alnoto.cloudshopping.util.AppLog;

class MessageDispatcher implements Handler.Callback {
	final RaffleService service;

	MessageDispatcher(RaffleService service) {
		this.service = service;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			new BarcodeInfoTask(service, msg.arg1).execute();
			break;
		case 1:
			// 检查是否有新消息（通知）的数量
			if (service.unreadCountTask == null) {
				service.unreadCountTask = new NotifyCountTask(service,
						this.service.unreadCountCallback);
				service.unreadCountTask.execute();
			}
			break;
		case 2:
			if (service.messageCenterTask == null) {
				service.messageCenterTask = new UserMessageTask(service,
						this.service.messageCenterCallback);
				service.messageCenterTask.execute();
			}
			break;
		case 3:
			if (service.privateMessageTask == null) {
				service.privateMessageTask = new PrivateMessageTask2(service,
						this.service.privateMessageCallback);
				service.privateMessageTask.execute();
			}
			break;
		case 4:
			if (service.raffleGoodsTask == null) {
				service.raffleGoodsTask = new RaffleGoodsFetchTask(service);
				service.raffleGoodsTask.execute();
			}
			break;
		case 5:
			int size = service.errorRecords.size();
			if (size > 0) {
				String errMsg = "nulldata";
				String errType = "NULL";
				if (service.errorRecords.get(size - 1).getPayload() != null) {
					errType = "EXECPTION";
					errMsg = new Gson().toJson(service.errorRecords
							.get(size - 1).getPayload());
				}
				String methodCall = service.errorRecords.get(size - 1).getKey();
				long callTime = service.errorRecords.get(size - 1).getTimestamp();
				AppLog.logInfo("FeedBack", "errType = " + errType);
				AppLog.logInfo("FeedBack", "errMsg = " + errMsg);
				new ErrorReportTask(methodCall, errType, errMsg, callTime)
						.execute();
				service.errorRecords.remove(size - 1);
			}
			break;
		}
		return false;
	}
}
