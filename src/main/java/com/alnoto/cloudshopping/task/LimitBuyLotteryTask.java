/*
 * Polls for up to ten new limit-buy lottery entries after a time cursor, and saves the server's
 * max-second value as the cursor for the next poll.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class LimitBuyLotteryTask extends BackgroundTask<Void, Void, Void>{

	private LimitBuyNewLotteryBean result;
	private LimitBuyLotteryListener listener;

	/**
	 * lastTime is sent as lastMaxSecond and may be replaced in doInBackground.
	 */
	String lastTime;

	public LimitBuyLotteryTask(String lastTime, LimitBuyLotteryListener listener) {
		this.lastTime = lastTime;
		this.listener = listener;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		// A null, empty or "0" cursor falls back to the stored limit_lottery_lasttime, which
		// itself defaults to "0" on first use.
		if (null == lastTime || lastTime.equals("") || "0".equals(lastTime)) {
			lastTime = sp.getString("limit_lottery_lasttime", "0");
		}
		Bundle data = new Bundle();
		data.putString("webTag", "Goods");
		data.putString("action", "getLimitBuyNewLotteryData");
		data.putString("quantity", String.valueOf(10));
		data.putString("lastMaxSecond", String.valueOf(lastTime));
		result = HttpComm.requestLimitBuyNewLottery(data);
		// The stored cursor advances only on code 0, so a failed poll retries from the same point
		// next time.
		if (result != null && result.getCode() == 0) {
			sp.edit().putString("limit_lottery_lasttime", result.getMaxSecond()).commit();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		if(listener != null){
			// onSuccess fires for any non-null bean, including nonzero codes, so the listener must
			// check getCode itself.
			if(this.result != null){
				listener.onSuccess(this.result);
			}
			listener.onFinish();
		}
		super.onPostExecute(result);
	}

}
