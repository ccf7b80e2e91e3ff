/*
 * Binds revealed goods and their winners to list rows. Each row shows the goods image, a tag icon
 * for codeType 3, the winner's avatar and name, the winner's participation count, the lucky code,
 * the reveal time and the price. Rows are reused through RaffledGoodsViewHolder. One
 * RaffledGoodsClickListener per bind is shared by the content area, avatar and name, and it tells
 * them apart by view id.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.RaffledGoods;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RaffledGoodsAdapter extends BaseAdapter {

	Context context;
	List<RaffledGoods> goodsList;

	public RaffledGoodsAdapter(Context context, List<RaffledGoods> goodsList) {
		super();
		this.context = context;
		if (goodsList != null) {
			this.goodsList = goodsList;
		} else {
			this.goodsList = new ArrayList<RaffledGoods>();
		}
	}

	@Override
	public int getCount() {
		return goodsList == null ? 0 : goodsList.size();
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
		// Returns no view when the list is null, the position is negative, or the position is
		// above the list size.
		if (goodsList == null || position < 0 || (goodsList != null && goodsList.size() < position)) {
			return null;
		}

		if (convertView == null) {
			RaffledGoodsViewHolder holder = new RaffledGoodsViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_raffled_goods, parent, false);
			holder.goodsImage = (RoundedImageView) convertView.findViewById(R.id.item_goods_img);
			holder.tagIcon = (ImageView) convertView.findViewById(R.id.item_goods_icon);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_goods_content);
			holder.extraLayout = (RelativeLayout) convertView.findViewById(R.id.item_goods_extra);
			holder.userAvatar = (RoundedImageView) convertView.findViewById(R.id.item_avatar);
			holder.winnerText = (TextView) convertView.findViewById(R.id.item_name);
			holder.participationText = (TextView) convertView.findViewById(R.id.item_attened_num);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_price);
			holder.codeText = (TextView) convertView.findViewById(R.id.item_code);
			holder.revealTimeText = (TextView) convertView.findViewById(R.id.item_reveal_time);

			convertView.setTag(holder);
		}

		RaffledGoodsViewHolder holder = (RaffledGoodsViewHolder) convertView.getTag();
		DecimalFormat df = new DecimalFormat("##0.00");
		RaffledGoods goods = goodsList.get(position);
		ImageLoaderHelper.displayImage(holder.goodsImage, 2, goods.getCodeGoodsPic());
		if (3 == goods.getCodeType()) {
			holder.tagIcon.setVisibility(View.VISIBLE);
		} else {
			holder.tagIcon.setVisibility(View.INVISIBLE);
		}
		
		// The avatar URL is the fixed user-face image path followed by the user's photo name.
		String url = "http://images.shop.example/UserFace/" + goods.getUserPhoto();
		ImageLoaderHelper.displayImageStretched(holder.userAvatar, url);

		SpannableString ss = new SpannableString("获得者: " + goods.getUserName());
		int color = context.getResources().getColor(R.color.color_title);
		ColorSpan fcs = new ColorSpan(color);
		// "获得者: " is five characters, so starting at index 4 colors the space before the name and
		// the name itself.
		ss.setSpan(fcs, 4, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.winnerText.setText(ss);
		ss = new SpannableString("本云参与: " + goods.getCodeRUserBuyCount() + " 人次");
		color = context.getResources().getColor(R.color.color_orange);
		fcs = new ColorSpan(color);
		// "本云参与: " is 6 characters and the suffix " 人次" is 3. A count of 8 gives "本云参与: 8 人次", and
		// only "8" is orange.
		ss.setSpan(fcs, 6, ss.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.participationText.setText(ss);

		ss = new SpannableString("幸运云购码: " + goods.getCodeRNO());
		color = context.getResources().getColor(R.color.color_orange);
		fcs = new ColorSpan(color);
		// Index 7 skips the 7-character label "幸运云购码: ", so only the code is orange.
		ss.setSpan(fcs, 7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.codeText.setText(ss);

		holder.revealTimeText.setText("揭晓时间: " + goods.getCodeRTime());
		// A price of 3999 shows as "价值: ¥3999.00".
		holder.priceText.setText("价值: " + "¥" + df.format(goods.getCodePrice()));
		
		// Resource id 0 clears any background the row had.
		convertView.setBackgroundResource(0);

		// The content area, avatar and name share one listener, which branches on the tapped
		// view's id.
		RaffledGoodsClickListener cl = new RaffledGoodsClickListener(this, position);
		holder.itemLayout.setOnClickListener(cl);
		holder.userAvatar.setOnClickListener(cl);
		holder.winnerText.setOnClickListener(cl);
		return convertView;
	}
}
