/*
 * Reacts to a broadcast carrying an orderNo by setting orderState 10 on each held good with that
 * number and refreshing the adapter; a missing or non-positive orderNo is ignored.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnoto.cloudshopping.object.MyObtainedGoods;

class MyObtainedGoodsStateReceiver extends BroadcastReceiver {
	final MyObtainedGoodsActivity activity;
	
	MyObtainedGoodsStateReceiver(MyObtainedGoodsActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int orderNo = intent.getIntExtra("orderNo", -1);
		if(orderNo > 0){
			for(int i = 0; i < activity.goodsList.size(); i ++){
				MyObtainedGoods o = activity.goodsList.get(i);
				if(o.getOrderNo() == orderNo){
					// The loop keeps going after a match, so every good sharing the orderNo is
					// updated.
					o.setOrderState(10);
					activity.goodsList.set(i, o);
					activity.orderAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
}
