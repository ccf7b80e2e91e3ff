/*
 * Lays goods out two per list row, so row n shows goods 2n and 2n+1 in two ItemLimitGoodsView
 * cells. getCount rounds the goods count up to whole rows. getView hides both cells, then fills
 * each cell that has a goods entry and gives it a GoodsClickListener with that goods and the
 * cell's image view.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.view.ItemLimitGoodsView;

import java.util.List;

public class GoodsRowAdapter extends BaseAdapter {

	Context context;
	List<Goods> goods;
	Bitmap defaultImage;
	LayoutInflater inflater;

	public GoodsRowAdapter(Context context, List<Goods> goods) {
		super();
		this.context = context;
		this.goods = goods;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Ceiling of size over two: 5 goods give 2 + 1 = 3 rows, 4 goods give 2.
		return goods.size() % 2 != 0 ? goods.size() / 2 + 1 : goods.size() / 2;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(2130903190, parent, false);
			viewHolder = new GoodsViewHolder(this);
			viewHolder.goodsView1 = (ItemLimitGoodsView) convertView.findViewById(R.id.item_goods_1);
			viewHolder.goodsView2 = (ItemLimitGoodsView) convertView.findViewById(R.id.item_goods_2);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsViewHolder) convertView.getTag();
		}

		// Both cells are reset first so a recycled row does not keep goods from an earlier
		// position in a slot that now has none.
		viewHolder.goodsView1.setVisibility(View.INVISIBLE);
		viewHolder.goodsView2.setVisibility(View.INVISIBLE);
		View itemGoods = null;
		Goods g = null;
		for (int i = 0; i < 2; i++) {
			// Stops at the end of the list: with 5 goods, row 2 fills cell 0 with goods 4 and
			// leaves cell 1 untouched.
			if (position * 2 + i >= goods.size()) {
				break;
			}
			g = goods.get(position * 2 + i);
			switch (i) {
				case 0:
					itemGoods = viewHolder.goodsView1;
					break;
				case 1:
					itemGoods = viewHolder.goodsView2;
					break;
				default:
					break;
			}
			if (itemGoods != null && g != null) {
				((ItemLimitGoodsView)itemGoods).setGoods(g);
				itemGoods.setOnClickListener(new GoodsClickListener(this, g, ((ItemLimitGoodsView)itemGoods).getGoodsImage()));
			}
		}

		int padding = (int) context.getResources().getDimension(2131230839);
		// Every row gets top padding, and only the last row also gets it at the bottom, so the
		// list ends with the same gap.
		if (position >= 0 && position < getCount() - 1) {
			convertView.setPadding(0, padding, 0, 0);
		} else {
			convertView.setPadding(0, padding, 0, padding);
		}
		return convertView;
	}
}
