/*
 * Shows goods search results as rows with an image, a short name and a price line. The price line
 * is a prefix string, the order total and a suffix string from resources. ColorSpan colors it from
 * the end of the prefix up to, but not including, the last character.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MapGoodsSearch;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.List;

public class MapGoodsSearchAdapter extends BaseAdapter {

	Context context;
	/**
	 * Must be non-null, since getCount and getItem read it directly.
	 */
	List<MapGoodsSearch> items;
	String prefix;
	String suffix;

	public MapGoodsSearchAdapter(Context context, List<MapGoodsSearch> items) {
		this.context = context;
		this.items = items;
		// Both strings are read once here and reused by getView for every row.
		this.prefix = context.getString(2131362529);
		this.suffix = context.getString(2131362527);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MapGoodsViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					2130903194, null);
			// The holder is created only with a new view and kept as its tag, so recycled rows
			// skip findViewById.
			holder = new MapGoodsViewHolder(this);
			holder.image = (RoundedImageView) convertView
					.findViewById(R.id.iv_item_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (MapGoodsViewHolder) convertView.getTag();
		}

		MapGoodsSearch goods = items.get(position);

		// 显示图片
		ImageLoaderHelper.displayImage(holder.image,
				2, goods.getGoodsPic());
		holder.nameView.setText(goods.getGoodsSName());
		CharSequence sequence = prefix + goods.getOrderTrueTotal() + suffix;
		SpannableString spannableColorRtring = new SpannableString(sequence);
		// The span runs from prefix.length() to length - 1. With a 3-character prefix, total 120
		// and a 1-character suffix, the text has 7 characters and the span covers 3 to 6, exactly
		// the total.
		spannableColorRtring.setSpan(
				new ColorSpan(context.getResources().getColor(
						2131165203)), prefix.length(),
				spannableColorRtring.length() - 1,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.priceView.setText(spannableColorRtring);
		return convertView;
	}
}
