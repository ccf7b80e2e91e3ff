/*
 * Routes taps in one revealed-goods row by view id. The content area opens the goods detail with
 * goodsID 0, the codeID and isSale -2, using request code 0. The avatar or name opens the winner's
 * personal page with userWeb, using request code 1. Both are started for a result through the
 * context cast to BaseActivity.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class RaffledGoodsClickListener implements View.OnClickListener {
	int position;
	final RaffledGoodsAdapter adapter;

	/**
	 * 中奖列表Button监听构造函数
	 * 
	 * @param adapter
	 *            父对象
	 * @param position
	 *            商品位置
	 */
	public RaffledGoodsClickListener(RaffledGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.item_goods_content:
			intent = new Intent(adapter.context, GoodsDetailActivity.class);
			intent.putExtra("goodsID", 0);
			intent.putExtra("codeID", adapter.goodsList.get(position).getCodeID());
			intent.putExtra("isSale", -2);
			((BaseActivity) adapter.context).startActivityForResult(intent, 0);
			break;
		case R.id.item_avatar:
		case R.id.item_name:
			intent = new Intent(adapter.context, PersonalPageActivity.class);
			// The position is reduced modulo the list size, so with 5 items a stored position of 7
			// reads index 2.
			intent.putExtra("userWeb", adapter.goodsList.get(position % adapter.goodsList.size()).getUserWeb());
			((BaseActivity) adapter.context).startActivityForResult(intent, 1);
			break;

		}
	}
}
