/*
 * Turns a comma-separated link string into navigation when a view is clicked. The text before the
 * first comma picks the target, and the second part supplies its argument. The targets are the
 * goods or code detail screen, the goods tab with a classify filter, a web page, a search, or the
 * limited-goods list. A kind that matches none of these does nothing.
 */
package com.alnoto.cloudshopping.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.home.SearchActivity;
import com.alnoto.cloudshopping.ui.huodong.HdWebActivity;
import com.alnoto.cloudshopping.ui.limit.LimitedGoodsActivity;

public class LinkClickListener implements View.OnClickListener {
	private String link;
	private Context context;

	public LinkClickListener(Context context, String link) {
		this.link = link;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// For "goodsdetail, 12 3" the parts are "goodsdetail" and " 12 3"; spaces are stripped
		// before parsing, so goodsID becomes 123 and codeID becomes 0.
		String[] linky = link.split(",");
		if (linky != null) {
			if ("goodsdetail".equals(linky[0])) {
				int ID = 0;
				try {
					// A non-numeric id leaves ID at 0, so the detail screen still opens, with id
					// 0.
					ID = Integer.parseInt(linky[1].replaceAll(" ", ""));
				} catch (NumberFormatException e) {
				}
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goodsID", ID);
				intent.putExtra("codeID", 0);
				context.startActivity(intent);
			} else if ("codedetail".equals(linky[0])) {
				int ID = 0;
				try {
					ID = Integer.parseInt(linky[1].replaceAll(" ", ""));
				} catch (NumberFormatException e) {
				}
				Intent intent = new Intent(context, GoodsDetailActivity.class);
				intent.putExtra("goodsID", 0);
				intent.putExtra("codeID", ID);
				context.startActivity(intent);
			} else if ("goodslist".equals(linky[0])) {
				try {
					// Written to a static field of AllGoodsActivity before the tab switch; a
					// non-numeric value keeps whatever was stored there before.
					AllGoodsActivity.selectedClassifyId = Integer
							.parseInt(linky[1].replaceAll(" ", ""));
				} catch (NumberFormatException e) {
				}
				if (MainTabActivity.getInstance() != null) {
					MainTabActivity.getInstance().selectTab("goods");
				}
			} else if ("url".equals(linky[0])) {
				Intent intent = new Intent(context, HdWebActivity.class);
				intent.putExtra("url", linky[1]);
				context.startActivity(intent);
			} else if ("search".equals(linky[0])) {
				Intent intent = new Intent(context, SearchActivity.class);
				intent.putExtra("search", linky[1]);
				context.startActivity(intent);
			}else if("limitgoods".equals(linky[0])){
				//限时疯抢广告
				Intent intent = new Intent(context, LimitedGoodsActivity.class);
				context.startActivity(intent);
			}
		}
	}

}
