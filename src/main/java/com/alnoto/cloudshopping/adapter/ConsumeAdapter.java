/*
 * Lists Consume records as rows of time, type name and amount, reusing recycled rows through a
 * ConsumeViewHolder stored in each row's tag. The amount is shown with two decimals behind a yuan
 * sign.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Consume;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ConsumeAdapter extends BaseAdapter {

	private Context context;
	private List<Consume> consumes;

	public ConsumeAdapter(Context context, List<Consume> consumes) {
		super();
		this.context = context;
		// A null list is swapped for an empty one so later size and get calls have a list to work
		// on.
		if (consumes != null) {
			this.consumes = consumes;
		} else {
			this.consumes = new ArrayList<Consume>();
		}
	}

	public int getCount() {
		return consumes == null ? 0 : consumes.size();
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
		ConsumeViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ConsumeViewHolder();
			// Inflated without a parent, so layout attributes on the row's root are not applied.
			convertView = LayoutInflater.from(context).inflate(2130903171, null);

			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			viewHolder.type = (TextView) convertView.findViewById(R.id.type);
			viewHolder.money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ConsumeViewHolder) convertView.getTag();
		}

		// At least one integer digit and exactly two decimals, with no grouping: 5 gives 5.00, 0.5
		// gives 0.50, 1234.567 gives 1234.57.
		DecimalFormat df = new DecimalFormat("##0.00");
		Consume c = consumes.get(position);
		viewHolder.time.setText(c.getLogTime());
		viewHolder.type.setText(c.getTypeName());
		viewHolder.money.setText("¥" + df.format(c.getLogMoney()));
		return convertView;
	}
}
