package com.alnoto.cloudshopping.service;

import android.os.Bundle;
import android.os.Message;

import com.alnoto.cloudshopping.bean.RaffleGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.RaffleGoods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

import java.util.List;

class RaffleGoodsFetchTask extends
		BackgroundTask<Void, Void, Void> {
	private int pageCode = 1;
	RaffleGoodsBean raffleGoodsBean;
	List<RaffleGoods> raffleGoodsList;
	final RaffleService service;

	RaffleGoodsFetchTask(RaffleService service) {
		super();
		this.service = service;
	}

	@Override
	protected Void doInBackground(Void... params) {

		Bundle data = new Bundle();
		data.putString("webTag", "index");
		data.putString("action", "getStartRaffleGoodsLists");
		data.putString("time", RaffleService.timeParam);
		data.putString("quantity", String.valueOf(RaffleService.quantity));
		raffleGoodsBean = HttpComm
				.requestRaffleGoods(data);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (raffleGoodsBean != null) {
			pageCode = raffleGoodsBean.getCode();
			if (pageCode == 0) {
				Message msg = Message.obtain();
				msg.what = 3;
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

				// 更新 timer参数
				RaffleService.timeParam = String.valueOf(raffleGoodsBean.getMaxSeconds());

				// 获取等待获奖的商品列表
				raffleGoodsList = raffleGoodsBean.getRows();

				// 将商品列表加入等待领奖池
				if (raffleGoodsList != null && raffleGoodsList.size() > 0) {
					for (int i = raffleGoodsList.size() - 1; i >= 0; i--) {
						raffleGoodsList.get(i).setMillisecond();
						RaffleService.pendingRaffleGoods.put(
								raffleGoodsList.get(i).getCodeID(),
								raffleGoodsList.get(i));
					}
				}
			}
		}
		RaffleService.raffleGoodsTask = null;
	}
}
