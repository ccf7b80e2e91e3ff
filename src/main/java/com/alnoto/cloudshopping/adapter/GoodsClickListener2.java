/*
 * Opens the goods detail screen for the bound goods, passing goodsID 0 and the goods' codeID,
 * started from the adapter's context.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class GoodsClickListener2 implements View.OnClickListener {
	Goods goods;
	final GoodsAdapter adapter;

	public GoodsClickListener2(GoodsAdapter adapter, Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, GoodsDetailActivity.class);
		intent.putExtra("goodsID", 0);
		intent.putExtra("codeID", goods.getCodeID());
		adapter.context.startActivity(intent);
	}

}
