/*
 * Binds a list of Goods to ListView rows. Each row shows the image, a tag icon for codeType 3, a
 * period-prefixed title, the price in red, the lucky code in orange and the reveal time. Rows are
 * reused through a GoodsViewHolder2 stored as the view's tag. Each bind attaches a
 * GoodsClickListener2 for that goods, which opens its detail screen.
 */
package com.alnoto.cloudshopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class GoodsAdapter extends BaseAdapter {

	Context context;
	private List<Goods> goodsList;

	/**
	 * The given list is kept by reference, not copied. A null list becomes an empty one, so
	 * getCount returns 0 instead of throwing.
	 */
	public GoodsAdapter(Context context, List<Goods> goodsList) {
		this.context = context;
		if (goodsList != null) {
			this.goodsList = goodsList;
		} else {
			this.goodsList = new ArrayList<Goods>();
		}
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
		if (convertView == null) {
			GoodsViewHolder2 holder = new GoodsViewHolder2(this);
			// Inflating with a null parent drops the root layout's width and height attributes,
			// which is why the class suppresses the InflateParams lint warning.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
			holder.image = (RoundedImageView) convertView.findViewById(R.id.item_goods_img);
			holder.tagIcon = (ImageView) convertView.findViewById(R.id.item_goods_tag);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_goods_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_goods_price);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.item_goods_content);
			holder.codeText = (TextView) convertView.findViewById(R.id.item_code);
			holder.timeText = (TextView) convertView.findViewById(R.id.item_goods_time);
			
			convertView.setTag(holder);
		}

		GoodsViewHolder2 holder = (GoodsViewHolder2) convertView.getTag();
		// The pattern gives two decimals and at least one integer digit, without grouping: 5
		// becomes "5.00" and 1234.5 becomes "1234.50".
		DecimalFormat df = new DecimalFormat("##0.00");
		Goods goods = goodsList.get(position);
		ImageLoaderHelper.displayImage(holder.image, 2, goods.getGoodsPic());
		// Reused rows keep the old tag state, so the else branch must reset it. INVISIBLE keeps
		// the icon's space so titles stay aligned.
		if (3 == goods.getCodeType()) {
			holder.tagIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.tag_icon));
			holder.tagIcon.setVisibility(View.VISIBLE);
		}else {
			holder.tagIcon.setVisibility(View.INVISIBLE);
		}
		holder.titleText.setText("(第" + goods.getCodePeriod() + "云)"+StringUtils.normalizePunctuation(goods.getGoodsSName()));
		SpannableString ss = new SpannableString("价值: ¥" + df.format(goods.getCodePrice()));
		int color = context.getResources().getColor(R.color.color_red);
		ColorSpan fcs = new ColorSpan(color);
		ss.setSpan(fcs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.priceText.setText(ss);

		ss = new SpannableString("幸运云购码: " + goods.getCodeRNO());
		color = context.getResources().getColor(R.color.color_orange);
		fcs = new ColorSpan(color);
		// The label "幸运云购码: " is 7 characters, five characters, a colon and a space, so index 7
		// colors only the code.
		ss.setSpan(fcs, 7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.codeText.setText(ss);
		
		holder.timeText.setText("揭晓时间: " + goods.getCodeRTime());

		// A fresh listener on each bind replaces the one left on a reused row, so a tap always
		// opens the goods shown now.
		convertView.setOnClickListener(new GoodsClickListener2(this, goods));
		convertView.setBackgroundResource(R.drawable.item_bg);
		return convertView;
	}
}
