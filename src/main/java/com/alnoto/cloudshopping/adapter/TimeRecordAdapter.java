/*
 * Lists purchase records. Each cell shows the buy date and time, a time code value and the buyer's
 * name, plus the bought number and a period-prefixed goods name when the host activity requests
 * landscape. Views are cached in a RecordViewHolder2, and a tapped name goes through
 * RecordClickListener to the buyer's page. The landscape test reads the requested orientation, not
 * the current one, and is skipped when the context is not an Activity.
 */
package com.alnoto.cloudshopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.TimeRecord;
import com.alnoto.cloudshopping.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeRecordAdapter extends BaseAdapter {
	Context context;
	/**
	 * Set only when the context is an Activity; when it is null, the landscape fields are never
	 * shown.
	 */
	private Activity activity;
	/**
	 * Package-visible so RecordClickListener can find the record behind a tapped name.
	 */
	List<TimeRecord> records;

	public TimeRecordAdapter(Context context, List<TimeRecord> records) {
		this.context = context;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if (records != null) {
			this.records = records;
		} else {
			this.records = new ArrayList<TimeRecord>();
		}
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder2 holder;
		if (convertView == null) {
			holder = new RecordViewHolder2(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_record, null);
			holder.root = (LinearLayout) convertView.findViewById(R.id.goods_cell_root);
			holder.dateText = (TextView) convertView.findViewById(R.id.time_date);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_time);
			holder.codeText = (TextView) convertView.findViewById(R.id.time_code);
			holder.nameText = (TextView) convertView.findViewById(R.id.time_name);
			holder.topDivider = convertView.findViewById(R.id.time_divider);
			holder.bottomDivider = convertView.findViewById(R.id.time_dividerBottom);
			// Only the landscape layout has the num and goods name views
			if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				holder.numText = (TextView) convertView.findViewById(R.id.time_num);
				holder.periodText = (TextView) convertView.findViewById(R.id.goods_name_4_text);
			}
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder2) convertView.getTag();
		}
		
		// Get record entity and set record
		TimeRecord record = records.get(position);
		// buyTime is cut at fixed offsets: characters 0 to 9 are the date, and everything from
		// index 11 on is the time, skipping the separator at index 10. The value needs at least 11
		// characters.
		String dateTime = record.getBuyTime();
		holder.dateText.setText(dateTime.substring(0, 10));
		holder.timeText.setText(dateTime.substring(11, dateTime.length()));
		holder.codeText.setText(record.getTimeCodeVal());
		holder.nameText.setText(record.getBuyName());

		// The last record has no bottom divider
		if (position == getCount() - 1) {
			// The null checks let layouts that lack either divider still bind.
			if (holder.topDivider != null) {
				holder.topDivider.setVisibility(View.VISIBLE);
			}
			if (holder.bottomDivider != null) {
				holder.bottomDivider.setVisibility(View.GONE);
			}
		} else {
			if (holder.topDivider != null) {
				holder.topDivider.setVisibility(View.GONE);
			}
			if (holder.bottomDivider != null) {
				holder.bottomDivider.setVisibility(View.VISIBLE);
			}
		}

		// Set num and goods name in landscape
		if (activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			// A holder built without the landscape lookup gets these views found here on its first
			// landscape bind.
			if (holder.numText == null) {
				holder.numText = (TextView) convertView.findViewById(R.id.time_num);
			}
			if (holder.periodText == null) {
				holder.periodText = (TextView) convertView.findViewById(R.id.goods_name_4_text);
			}
			// The buy count is followed by the cash_record_human string.
			holder.numText.setText(record.getBuyNum() + context.getResources().getString(R.string.cash_record_human));
			// Only the goods name is normalized here; the prefix and suffix are used as they are.
			String name = context.getResources().getString(R.string.goods_period_prefix) +
					record.getGoodsPeriod() +
					context.getResources().getString(R.string.goods_period_suffix) +  
					StringUtils.normalizePunctuation(record.getGoodsName());
			holder.periodText.setText(name);
		}
		
		// When user clicks user's name
		holder.nameText.setOnClickListener(new RecordClickListener(this, position));
		
		return convertView;
	}
}
