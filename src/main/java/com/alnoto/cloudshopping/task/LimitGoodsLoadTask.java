/*
 * Loads a page of limited-purchase goods and, in some cases, a batch of new lottery data, then
 * passes both to a LimitGoodsCallback. The lastMaxSecond field decides whether the second request
 * is made. The one-argument constructor sets it to "0", which triggers the lottery request, while
 * the ranged constructor sets it empty, which skips it. Results travel from doInBackground to
 * onPostExecute through fields.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.LimitBuyNewLotteryBean;
import com.alnoto.cloudshopping.bean.LimitGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

/**
 * @ClassName: LimitGoodsLoadTask
 * @Description: 加载限购商品后台任务
 */
public class LimitGoodsLoadTask extends BackgroundTask<Void, Void, Void> {

	private LimitGoodsCallback callback;

	private LimitGoodsBean goodsBean;

	private LimitBuyNewLotteryBean lotteryBean;
	
	/**
	 * Sent as the lastMaxSecond parameter; only the value "0" enables the lottery request.
	 */
	String lastMaxSecond;
	private int startIndex;
	private int endIndex;

	/**
	 * Example: new LimitGoodsLoadTask(cb, 11, 20) requests FIdx 11 and EIdx 20 and skips the
	 * lottery call, so it later passes a null lotteryBean to showGoods.
	 */
	public LimitGoodsLoadTask(LimitGoodsCallback callback, int fidx, int eidx) {
		this.callback = callback;
		this.lastMaxSecond = "";
		this.startIndex = fidx;
		this.endIndex = eidx;
	}
	/**
	 * Defaults to FIdx 0 and EIdx 10, and also fetches lottery data.
	 */
	public LimitGoodsLoadTask(LimitGoodsCallback callback) {
		this.callback = callback;
		this.lastMaxSecond = String.valueOf(0);
		this.startIndex = 0;
		this.endIndex = 10;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "Goods");
		bundle.putString("action", "getLimitBuyGoodsPage");
		bundle.putString("isCount", String.valueOf(1));
		bundle.putString("FIdx", String.valueOf(startIndex));
		bundle.putString("EIdx", String.valueOf(endIndex));
		goodsBean = HttpComm.requestLimitGoods(bundle);
		if (lastMaxSecond != null) {
			if(String.valueOf(0).equals(lastMaxSecond)){
				Bundle bundleGoodsLottery = new Bundle();
				bundleGoodsLottery.putString("webTag", "Goods");
				bundleGoodsLottery.putString("action", "getLimitBuyNewLotteryData");
				// Asks for 10 lottery entries whatever the goods page range is.
				bundleGoodsLottery.putString("quantity", String.valueOf(10));
				bundleGoodsLottery.putString("lastMaxSecond", String.valueOf(lastMaxSecond));				
				lotteryBean =HttpComm.requestLimitBuyNewLottery(bundleGoodsLottery);
			}
		}

		return null;
	}

	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onTaskCancelled();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		if (callback != null) {
		    // Success is judged only by a non-null goodsBean: its code is not checked, and
		    // lotteryBean may still be null.
		    if (goodsBean != null){
            	callback.showGoods(goodsBean,lotteryBean); // 展示商品
		    } else {
		        callback.showEmpty(); //空信息
		    }
			callback.hideLoading(); // 隐藏加载对话框

		}
		super.onPostExecute(result);
	}
	
}
