/*
 * Handles clicks on an obtained-goods row container by starting OrderConfirmActivity for a result,
 * passing the row's goods as the goodsInfo extra with request code 1. The activity is held through
 * a WeakReference, so a listener kept by a row view does not stop the activity from being
 * garbage-collected.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.ui.account.MyObtainedGoodsActivity;
import com.alnoto.cloudshopping.ui.account.order.OrderConfirmActivity;

import java.lang.ref.WeakReference;

class ObtainedGoodsClickListener implements View.OnClickListener {
	MyObtainedGoods goods;
	WeakReference<MyObtainedGoodsActivity> activity;
	
	public ObtainedGoodsClickListener (MyObtainedGoodsActivity activity, MyObtainedGoods goods) {
		this.goods = goods;
		this.activity = new WeakReference<MyObtainedGoodsActivity>(activity);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.list_item_my_obtained_container : {
			// If the activity has already been collected, the click does nothing.
			if(activity.get() != null) {
				Intent intent = new Intent(v.getContext(), OrderConfirmActivity.class);
				intent.putExtra("goodsInfo", goods);
				activity.get().startActivityForResult(intent, 1);
			}
		}
		break;
		default :
			break;
		}
	}
}
