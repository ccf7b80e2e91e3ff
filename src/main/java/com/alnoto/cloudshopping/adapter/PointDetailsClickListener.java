/*
 * Opens GoodsDetailActivity for one participation entry, passing goodsID 0, the entry's codeID and
 * an isSale value of -2 as extras. PointDetailsAdapter creates one per bound row with that row's
 * user web and code ID.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;

public class PointDetailsClickListener implements View.OnClickListener {
	String userWeb;
	int codeId;
	final PointDetailsAdapter adapter;

	public PointDetailsClickListener(PointDetailsAdapter adapter,
			String userWeb, int codeId) {
		this.adapter = adapter;
		this.userWeb = userWeb;
		this.codeId = codeId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, GoodsDetailActivity.class);
		intent.putExtra("goodsID", 0);
		intent.putExtra("codeID", codeId);
		intent.putExtra("isSale", -2);
		adapter.context.startActivity(intent);
	}

}
