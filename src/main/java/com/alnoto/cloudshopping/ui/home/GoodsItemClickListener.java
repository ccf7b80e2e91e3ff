/*
 * Opens the goods detail screen for a tapped hot-goods row. The click position indexes the
 * activity's hotGoods list directly, and a codeID of 0 is always sent along with the goods ID.
 */
package com.alnoto.cloudshopping.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final HomeActivity activity;

	GoodsItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
		Intent intent = new Intent(activity.getBaseContext(), GoodsDetailActivity.class);
		intent.putExtra("goodsID", activity.hotGoods.get(position).getGoodsID());
		intent.putExtra("codeID", 0);
		activity.startActivity(intent);
	}
}
