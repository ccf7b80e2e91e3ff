/*
 * Binds each goods item to a list row showing its image, short name and price. Rows are recycled
 * through a ViewHolder kept in the view's tag. The adapter reads the list it was built with, so
 * items that ResultLoadCallback appends show after notifyDataSetChanged.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MapGoodsInfo;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.List;

class SearchResultAdapter extends BaseAdapter {
	final SearchResultFragment fragment;
	List<MapGoodsInfo> goodsList;
	
	public SearchResultAdapter(SearchResultFragment fragment, List goodsList) {
		this.fragment = fragment;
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
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and view lookups run once per new row; a reused row takes its holder from the
		// tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					2130903194, null);
			holder = new ViewHolder(this);
			holder.imageView = (RoundedImageView) convertView.findViewById(
					R.id.image);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MapGoodsInfo bean = goodsList.get(position);
		ImageLoaderHelper.displayImage(holder.imageView, 
				2, bean.getGoodsPic());
		holder.nameView.setText(bean.getGoodsSName());
		// The price text is prefix, price and suffix. The color span runs from the end of the
		// prefix to one character before the end. With a one-character prefix, price 12.5 and a
		// one-character suffix, the text has 6 characters and characters 1 to 5 are colored.
		SpannableString priceSpan = new SpannableString(new StringBuilder(
				fragment.pricePrefix).append(
						bean.getOrderTrueTotal()).append(
								fragment.priceSuffix).toString());
		priceSpan.setSpan(new ColorSpan(fragment.getActivity()
				.getResources().getColor(2131165203)), 
				fragment.pricePrefix.length(), 
				priceSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.priceView.setText(priceSpan);
		return convertView;
	}
	
}
