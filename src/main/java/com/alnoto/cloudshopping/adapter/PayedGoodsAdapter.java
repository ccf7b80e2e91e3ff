/*
 * Binds paid goods to list rows in two looks chosen by type. Type 0 shows a blue title, an orange
 * buy count followed by "人次", the buy time and an arrow. Any other type shows only a dark title.
 * Every row except the last shows a divider. Each bind attaches a PayedGoodsClickListener holding
 * the row position. getItem returns null, so the click listener reads goodsList directly.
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
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.PayedGoods;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PayedGoodsAdapter extends BaseAdapter {

	Context context;
	List<PayedGoods> goodsList;
	int type;

	public PayedGoodsAdapter(Context context, List<PayedGoods> goodsList, int type) {
		super();
		this.context = context;
		this.type = type;
		if (goodsList != null) {
			this.goodsList = goodsList;
		} else {
			this.goodsList = new ArrayList<PayedGoods>();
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
		if (convertView == null) {
			PayedGoodsViewHolder holder = new PayedGoodsViewHolder(this);
			// Passing the parent with false keeps the row's layout parameters without attaching
			// the row to the list here.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_payed_goods, parent, false);
			holder.buyTimeText = (TextView) convertView.findViewById(R.id.item_participation);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_goods_title);
			holder.buyCountText = (TextView) convertView.findViewById(R.id.item_buy_count);
			holder.arrow = (ImageView) convertView.findViewById(R.id.item_arrow);
			holder.divider = (View) convertView.findViewById(R.id.divider);

			convertView.setTag(holder);
		}

		PayedGoodsViewHolder holder = (PayedGoodsViewHolder) convertView.getTag();
		PayedGoods goods = goodsList.get(position);
		holder.nameText.setText("(第" + goods.getCodePeriod() + "云)" + StringUtils.normalizePunctuation(goods.getGoodsName()));

		if (type == 0) {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.color_blue));
			SpannableString ss = new SpannableString(goods.getBuyNum() + "人次");
			int color = context.getResources().getColor(R.color.color_orange);
			ColorSpan fcs = new ColorSpan(color);
			// The span stops 2 characters short of the end to skip "人次". A count of 12 gives
			// "12人次", and only "12" is orange.
			ss.setSpan(fcs, 0, ss.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.buyCountText.setText(ss);
			holder.buyCountText.setTextColor(context.getResources().getColor(R.color.color_blue));
			holder.buyTimeText.setText(goods.getBuyTime());
			holder.buyTimeText.setVisibility(View.VISIBLE);
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.color_dark2));
			holder.buyTimeText.setVisibility(View.GONE);
			holder.buyCountText.setVisibility(View.GONE);
			holder.arrow.setVisibility(View.GONE);
		}

		// With 3 items, positions 0 and 1 show the divider and position 2, the last row, hides it.
		if (position < goodsList.size() - 1) {
			holder.divider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}

		// The listener stores only the position and looks the item up when tapped.
		convertView.setOnClickListener(new PayedGoodsClickListener(this, position));

		return convertView;
	}
}
