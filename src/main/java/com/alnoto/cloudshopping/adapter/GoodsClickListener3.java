/*
 * Handles clicks in a goods row by branching on the clicked view's ID. The row container opens
 * GoodsDetailActivity for the item's code ID, and the winner name opens that winner's personal
 * page. GoodsListAdapter sets one instance on both views of a row.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class GoodsClickListener3 implements View.OnClickListener {
	Goods goods;
	final GoodsListAdapter adapter;

	public GoodsClickListener3(GoodsListAdapter adapter, Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.item_goods_container:
			intent = new Intent(adapter.context, GoodsDetailActivity.class);
			intent.putExtra("goodsID", 0);
			intent.putExtra("codeID", goods.getCodeID());
			adapter.context.startActivity(intent);
			break;
		case R.id.joiner_name:
			// This reads adapter.userWeb, so the adapter must be built with a non-null userWeb; a
			// winner whose userWeb equals it gets no navigation.
			if (!adapter.userWeb.equals(goods.getUserWeb())) {
				intent = new Intent(adapter.context, PersonalPageActivity.class);
				intent.putExtra("userWeb", goods.getUserWeb());
				adapter.context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
