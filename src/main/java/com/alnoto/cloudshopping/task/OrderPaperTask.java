/*
 * Fetches the paper order and attribute data for one won goods item and reports it to an
 * OrderPaperListener. The goods id and order number come from the MyObtainedGoods given to the
 * constructor, which must not be null because doInBackground reads it. The auth code comes from
 * default shared preferences after the login user is refreshed. The reply is wrapped as a
 * Parcelable under "result".
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.OrderPaperAndAttrBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 获取纸质订单校证列表信息(异步任务)
 *
 */
public class OrderPaperTask extends BackgroundTask<Void, Void, OrderPaperAndAttrBean>{
	public static final String TAG = "GetOrderPaperAndAttrTask";
	
	MyObtainedGoods goods;
	OrderPaperListener callback;
	
	public OrderPaperTask(MyObtainedGoods goods, OrderPaperListener callback){
		this.goods = goods;
		this.callback = callback;
	}
	
	@Override
	protected OrderPaperAndAttrBean doInBackground(Void... params) {
		AppUtils.refreshLoginUser(GlobalApplication.getInstance());
		SharedPreferences loginPrefs = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getInstance());
		
		Bundle param = new Bundle();
		param.putString("webTag", "Member");
		param.putString("action", "getOrderPaperAndAttr");
		param.putString("goodsID", String.valueOf(goods.getGoodsID()));
		param.putString("orderNO", String.valueOf(goods.getOrderNo()));
		param.putString("auth", loginPrefs.getString("VerifyCode", ""));
		
		OrderPaperAndAttrBean result = HttpComm.requestOrderPaperAndAttr(param);
		return result;
	}
	
	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onStart2();
		}
		
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(OrderPaperAndAttrBean result) {
		// Unlike OrderIdentifyTask and OrderLogisticsTask, this task notifies the base class
		// before the listener callbacks run.
		super.onPostExecute(result);
		
		if(callback != null){
			// Cancellation wins over a reply, a null reply becomes onError(null), and onFinished
			// follows each branch.
			if (isCancelled()) {
				callback.onCancelled();
			}else if (result != null) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("result", result);
				callback.onSuccess(bundle);
			} else {
				callback.onError(null);
			}
			callback.onFinished();
		}
	}
}
