package com.alnoto.cloudshopping.service;

import android.os.Bundle;
import android.os.Message;

import com.alnoto.cloudshopping.bean.RaffledGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.RaffleGoods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

import java.util.Iterator;
import java.util.Map;

class BarcodeInfoTask extends
		BackgroundTask<Void, Void, Void> {
	RaffledGoodsBean raffledGoodsBean;
	final RaffleService service;

	private int codeID = 0;

	public BarcodeInfoTask(RaffleService service, int codeID) {
		super();
		this.service = service;
		this.codeID = codeID;
	}

	@Override
	protected Void doInBackground(Void... params) {

		Bundle data = new Bundle();
		data.putString("webTag", "index");
		data.putString("action", "getBarcodeRNOInfo");
		data.putString("codeID", String.valueOf(codeID));
		raffledGoodsBean = HttpComm
				.requestRaffledGoods(data);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (raffledGoodsBean != null && raffledGoodsBean.getCode() == 0) {
			raffledGoodsBean.setCodeID(codeID);

			// 获取领奖结果并更新领奖池
			try {
				synchronized (RaffleService.pendingRaffleGoods) {
					Iterator<Map.Entry<Integer, RaffleGoods>> iterator = RaffleService.pendingRaffleGoods
							.entrySet().iterator();
					while (iterator != null && iterator.hasNext()) {
						Map.Entry<Integer, RaffleGoods> entry = iterator.next();
						if (entry != null && entry.getKey().intValue() == codeID) {
							iterator.remove();
						}
					}
				}
				// 更新领奖结果
				RaffleService.raffledGoodsResults.put(codeID, raffledGoodsBean);
				Message msg = Message.obtain();
				msg.what = 9;
				msg.obj = raffledGoodsBean;
				if (RaffleService.homeActivity != null && RaffleService.homeActivity.isResumed()) {
					RaffleService.homeActivity.handler.sendMessage(msg);
				}
				if (RaffleService.newestActivity != null && RaffleService.newestActivity.isResumed()) {
					RaffleService.newestActivity.handler.sendMessage(msg);
				}
				if (RaffleService.goodsDetailActivity != null
						&& RaffleService.goodsDetailActivity.isResumed()) {
					RaffleService.goodsDetailActivity.raffleHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				if (RaffleService.pendingRaffleGoods.containsKey(codeID)) {
					RaffleService.pendingRaffleGoods.get(codeID).setGetRaffled(false);
				}
			}
		} else {
			if (RaffleService.pendingRaffleGoods.containsKey(codeID)) {
				RaffleService.pendingRaffleGoods.get(codeID).setGetRaffled(false);
			}
		}

	}
}
