/*
 * Lists participation details, one row per PointDetails, with the user's avatar, a title built
 * from the round number and goods short name, the user name and the purchase count. The text
 * pieces come from string resources joined with the record's values. getView reuses rows through a
 * PointDetailsViewHolder tag. It attaches a new PointDetailsClickListener to each bound row, which
 * opens the goods detail screen for that entry's code ID.
 */
package com.alnoto.cloudshopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.PointDetails;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.List;

/**
 * 参与详情adapter
 *
 */
@SuppressLint("InflateParams")
public class PointDetailsAdapter extends BaseAdapter {
	String logTag = "PointDetailsAdapter";
	Context context;
	private List<PointDetails> details;

	public PointDetailsAdapter(Context context, List<PointDetails> details) {
		this.context = context;
		// Kept as given without a null check, so the list must not be null: getCount, getItem and
		// getView all use it directly.
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PointDetailsViewHolder holder;
		if (convertView == null) {
			holder = new PointDetailsViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_point_details, null);
			holder.avatar = (RoundedImageView) convertView
					.findViewById(R.id.point_details_avatar);
			holder.goodsTitle = (TextView) convertView
					.findViewById(R.id.point_details_title);
			holder.userName = (TextView) convertView
					.findViewById(R.id.point_details_user_name);
			holder.buyCount = (TextView) convertView
					.findViewById(R.id.point_details_buy_count);
			convertView.setTag(holder);
		} else {
			holder = (PointDetailsViewHolder) convertView.getTag();
		}
		PointDetails pd = details.get(position);
		// userWeb goes through String.valueOf, so a null value is stored as the text "null" rather
		// than null.
		PointDetailsClickListener listener = new PointDetailsClickListener(
				this, String.valueOf(pd.getUserWeb()), pd.getOrderCodeID());
		ImageLoaderHelper.displayImageStretched(holder.avatar, "http://img.shop.example/UserFace/" + pd.getUserPhoto());
		// The title reads lottery_period_top, then the period, then cloud_share, then the short
		// name, joined in that order.
		holder.goodsTitle.setText(context.getString(R.string.lottery_period_top)+
				pd.getCodePeriod() + context.getString(R.string.cloud_share)+
				pd.getCodeGoodsSname());
		holder.userName.setText(context.getString(R.string.details_by) + pd.getUserName());
		holder.buyCount.setText(context.getString(R.string.details_amount) + pd.getBuyNum()+
				context.getString(R.string.details_count));
		// The listener is replaced on every bind, so a reused row opens the entry it currently
		// shows.
		convertView.setOnClickListener(listener);
		return convertView;
	}

}
