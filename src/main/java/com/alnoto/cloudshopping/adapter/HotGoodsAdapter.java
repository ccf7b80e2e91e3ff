/*
 * Binds HotGoods entries to rows with a picture, an optional new-goods tag image, a price and a
 * participation progress view, and hides the divider under the last row. Views are looked up once
 * per inflated row and reused through a HotGoodsHolder kept as its tag. The list is used exactly
 * as passed and must not be null, because counting and binding both read its size.
 */
package com.alnoto.cloudshopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.HotGoods;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.ParticipationNum;

import java.text.DecimalFormat;
import java.util.List;

@SuppressLint("InflateParams")
public class HotGoodsAdapter extends BaseAdapter {
	private Context context;
	private List<HotGoods> goodsList;
	/**
	 * One shared formatter gives two decimals, so 5 becomes "5.00" and 1234.5 becomes "1234.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("#0.00");

	public HotGoodsAdapter(Context context, List<HotGoods> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotGoodsHolder holder;
		if (convertView == null) {
			holder = new HotGoodsHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_hot_goods, null);
			holder.picture = (RoundedImageView) convertView
					.findViewById(R.id.image_goods);
			holder.tagImage = (ImageView) convertView
					.findViewById(R.id.image_tag);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.text_hot_goods_price);
			holder.participation = (ParticipationNum) convertView
					.findViewById(R.id.participation_hot_goods);
			holder.divider = convertView.findViewById(R.id.divider_line);
			convertView.setTag(holder);
		} else {
			holder = (HotGoodsHolder) convertView.getTag();
		}

		HotGoods goods = goodsList.get(position);

		ImageLoaderHelper.displayImage(holder.picture,
				2, goods.getGoodsPic());
		// The tag image shows only for goods tag 10. INVISIBLE keeps its space, so rows with and
		// without a tag line up.
		if (10 == goods.getGoodsTag()) {
			holder.tagImage.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.ic_new_goods));
			holder.tagImage.setVisibility(View.VISIBLE);
		} else {
			holder.tagImage.setVisibility(View.INVISIBLE);
		}
		holder.priceText.setText("价值:¥"
				+ priceFormat.format(goods.getCodePrice()));
		// The progress view gets the total quantity and the number sold.
		holder.participation.setProgress(goods.getCodeQuantity(), goods.getCodeSales());
		// Only the final row hides its divider: with 6 items, position 5 hides it and positions 0
		// to 4 show it.
		if (position == (goodsList.size() - 1)) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
