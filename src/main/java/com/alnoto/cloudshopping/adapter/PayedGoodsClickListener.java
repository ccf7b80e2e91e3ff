/*
 * Opens a screen for the paid goods at the stored position. Type 0 opens the record detail with
 * the codeID. Type 1 opens the goods detail with goodsID 0 and the codeID. Any other type does
 * nothing.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.account.MyRecordDetailActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class PayedGoodsClickListener implements View.OnClickListener {
	int position;
	final PayedGoodsAdapter adapter;

	/**
	 * 商品Button监听构造函数
	 * 
	 * @param adapter
	 *            父对象
	 * @param position
	 *            商品位置
	 */
	public PayedGoodsClickListener(PayedGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.type == 0) {
			Intent intent = new Intent(adapter.context, MyRecordDetailActivity.class);
			// The item is read from the adapter's current list at tap time, so it is whatever sits
			// at this index then.
			intent.putExtra("codeID", adapter.goodsList.get(position).getCodeID());
			adapter.context.startActivity(intent);
		} else if (adapter.type == 1) {
			Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
			intent.putExtra("goodsID", 0);
			intent.putExtra("codeID", adapter.goodsList.get(position).getCodeID());
			adapter.context.startActivity(intent);
		}
	}
}
