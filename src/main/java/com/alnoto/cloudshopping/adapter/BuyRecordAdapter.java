/*
 * Lists purchase records, one ListView row per GoodsBuyRecord, showing avatar, name, IP address in
 * brackets, purchase count and time. getView inflates a row once, keeps its views in a
 * BuyRecordViewHolder stored as the row's tag, and refills them on each reuse. Each bound row gets
 * a BuyRecordClickListener that later reads the record back from the records list by position.
 * That listener reaches into the package-visible context and records fields, so the list must keep
 * the order it had when the rows were bound.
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
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.GoodsBuyRecord;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 参与记录adapter
 * 
 */
@SuppressLint("InflateParams")
public class BuyRecordAdapter extends BaseAdapter {
	/**
	 * Package-visible so BuyRecordClickListener can start activities from it.
	 */
	Context context;
	/**
	 * Never null after construction: a null list passed in is replaced by an empty one, so
	 * getCount returns 0 instead of failing.
	 */
	List<GoodsBuyRecord> records;

	public BuyRecordAdapter(Context context, List<GoodsBuyRecord> records) {
		this.context = context;
		if (records != null) {
			this.records = records;
		} else {
			this.records = new ArrayList<GoodsBuyRecord>();
		}
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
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
		BuyRecordViewHolder holder;
		if (convertView == null) {
			holder = new BuyRecordViewHolder(this);
			// Inflating with the parent but without attaching gives the row the list's layout
			// params while leaving the adding to the ListView.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_buy_record, parent, false);
			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.buy_user_avatar);
			holder.userName = (TextView) convertView.findViewById(R.id.buy_user_name);
			holder.address = (TextView) convertView.findViewById(R.id.buy_user_address);
			holder.buyCountText = (TextView) convertView.findViewById(R.id.user_buy_count);
			holder.buyTime = (TextView) convertView.findViewById(R.id.buy_time);
			convertView.setTag(holder);
		} else {
			holder = (BuyRecordViewHolder) convertView.getTag();
		}
		GoodsBuyRecord record = records.get(position);
		// A null record skips binding, so a reused row keeps its previous content and click
		// listener.
		if (holder != null && record != null) {
			ImageLoaderHelper.displayImageStretched(holder.avatar, "http://img.shop.example/UserFace/" + record.getUserPhoto());
			holder.userName.setText(String.valueOf(record.getUserName()));
			holder.address.setText("(" + record.getBuyIPAddr() + ")");
			// The blue span runs from index 3, just past the three-character prefix, to length
			// minus 2, just before the two-character suffix, so it covers only the number: for a
			// count of 12 the text has 7 characters and indices 3 to 5 mark "12".
			SpannableString s = new SpannableString("参与了"+record.getBuyNum()+"人次");
			s.setSpan(new ColorSpan(context.getResources().getColor(R.color.font_blue)), 3, s.length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.buyCountText.setText(s);
			holder.buyTime.setText(String.valueOf(record.getBuyTime()));
			// A new listener is made on each bind so it carries the current position, not the one
			// the reused view was first bound with.
			convertView.setOnClickListener(new BuyRecordClickListener(this, position));
		}
		return convertView;
	}



}
