/*
 * Shows a list of goods rounds, each with a picture, round number and name, and price. A row shows
 * a progress bar while the round runs, or the winner and lucky code once it is announced. getView
 * inflates a row only when none is reused, keeps its views in a GoodsViewHolder3 tag, and rebinds
 * every field on each call. It switches visibility between the progress and winner sections in
 * both branches, so a reused row never shows both. One GoodsClickListener3 per bind serves both
 * the row container and the winner name, reading the package-visible context and userWeb fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.ParticipationNum;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表Adapter
 *
 */
@SuppressLint("InflateParams")
public class GoodsListAdapter extends BaseAdapter {
	private List<Goods> goodsList;
	Context context;
	/**
	 * Compared with each winner's userWeb in GoodsClickListener3 to decide whether tapping the
	 * winner name opens a personal page.
	 */
	String userWeb;
	
	public GoodsListAdapter(Context context, List<Goods> goodsList, String userWeb) {
		this.context = context;
		this.userWeb = userWeb;
		if (goodsList != null) {
			this.goodsList = goodsList;
		} else {
			this.goodsList = new ArrayList<Goods>();
		}
	}

	@Override
	public int getCount() {
		// goodsList is never null here, since the constructor replaces a null argument with an
		// empty list.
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
			GoodsViewHolder3 holder = new GoodsViewHolder3(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lucky_item, null);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.item_goods_container);
			holder.avatar = (RoundedImageView) convertView
					.findViewById(R.id.goods_avatar);
			holder.flag = (ImageView) convertView.findViewById(R.id.yyg_flag);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.goods_name);
			holder.goodsPrice = (TextView) convertView
					.findViewById(R.id.goods_price);
			holder.participation = (ParticipationNum) convertView
					.findViewById(R.id.layout_goods_barrate);
			holder.winnerLayout = (LinearLayout) convertView
					.findViewById(R.id.lucky_layout);
			holder.winnerName = (TextView) convertView
					.findViewById(R.id.joiner_name);
			holder.luckyCode = (TextView) convertView
					.findViewById(R.id.goods_lucky_code);
			holder.stateText = (TextView) convertView.findViewById(R.id.lucky_bar_state);
			convertView.setTag(holder);
		}
		// Read back from the tag on both paths, because a freshly inflated row was tagged in the
		// branch above.
		GoodsViewHolder3 holder = (GoodsViewHolder3) convertView.getTag();
		
		// The pattern always keeps two decimals and at least one integer digit: 5 becomes "5.00",
		// 0.5 becomes "0.50" and 1234.5 becomes "1234.50".
		DecimalFormat df=new DecimalFormat("##0.00");
		Goods item = goodsList.get(position);
		ImageLoaderHelper.displayImage(holder.avatar, 2, item.getGoodsPic());
		// Otherwise the flag is hidden with INVISIBLE rather than GONE, so it keeps its space in
		// the layout.
		if (3 == item.getCodeType()) {
			holder.flag.setImageDrawable(context.getResources().getDrawable(R.drawable.goods_flag_info2));
			holder.flag.setVisibility(View.VISIBLE);
		} else {
			holder.flag.setVisibility(View.INVISIBLE);
		}
		
		holder.goodsName.setText("(第" + item.getCodePeriod() + "云)"
				+ item.getGoodsSName());
		SpannableString price = new SpannableString("价值:¥"+df.format(item.getCodePrice()));
		price.setSpan(new ColorSpan(context.getResources().getColor(R.color.font_red)), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.goodsPrice.setText(price);
		// Code state 3 selects the announced layout: the progress bar is removed and the winner
		// block shown. The else branch reverses both, so reused rows are reset.
		if (3 == item.getCodeState()) {
			holder.participation.setVisibility(View.GONE);
			holder.winnerLayout.setVisibility(View.VISIBLE);
			
			SpannableString winnerStr = new SpannableString("获得者: " + item.getUserName());
			// The prefix "获得者: " is five characters, three letters plus a colon and a space, so
			// the span from index 5 colours exactly the user name.
			winnerStr.setSpan(new ColorSpan(context.getResources().getColor(R.color.text_time)), 5, winnerStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.winnerName.setText(winnerStr);
			SpannableString numStr = new SpannableString("幸运云购码: " + item.getCodeRNO());
			// Likewise "幸运云购码: " is seven characters, so the blue span from index 7 covers only
			// the code.
			numStr.setSpan(new ColorSpan(context.getResources().getColor(R.color.font_blue)), 7, numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.luckyCode.setText(numStr);
			
			holder.stateText.setBackgroundResource(R.drawable.bg_yyg_winner);
			holder.stateText.setText("已揭晓");
		} else {
			holder.participation.setVisibility(View.VISIBLE);
			holder.winnerLayout.setVisibility(View.GONE);
			holder.participation.setProgress(item.getCodeQuantity(),
					item.getCodeSales());
			
			holder.stateText.setBackgroundResource(R.drawable.bg_yyg_state);
			holder.stateText.setText("进行中");
		}

		// The listener captures the Goods object itself rather than the position, so a click acts
		// on the item this row was bound to.
		GoodsClickListener3 listener = new GoodsClickListener3(GoodsListAdapter.this, item);
		holder.winnerName.setOnClickListener(listener);
		holder.container.setOnClickListener(listener);
		holder.container.setBackgroundResource(R.drawable.image_item_bg);
		return convertView;
	}

}
