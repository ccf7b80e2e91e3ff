/*
 * Lays out the periods of PeriodGridActivity three to a row, so row r shows periods 3r, 3r+1 and
 * 3r+2. Each label shows the period number. The selected label gets a highlight colour, and
 * periods in state 1 get an in-progress suffix unless they are selected. Clicking a label hands
 * its flat index to PeriodGridItemClickListener. Cells beyond the end of the list stay invisible.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.GoodsPeriod;

class PeriodGridAdapter extends BaseAdapter {

	final PeriodGridActivity activity;

	PeriodGridAdapter(PeriodGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count is the ceiling of periods divided by three. Seven periods give two full
		// rows plus a partial one, so 3 rows; six periods give exactly 2.
		return activity.periods.size() % 3 > 0 ? activity.periods.size() / 3 + 1 : activity.periods.size() / 3;
	}

	@Override
	public Object getItem(int position) {
		return activity.periods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		PeriodGridViewHolder holder = null;
		// Recycled rows reuse the TextViews stored in their tag, so only new rows inflate the
		// layout.
		if (convertView == null) {
			holder = new PeriodGridViewHolder(this);
			convertView = LayoutInflater.from(activity.getBaseContext()).inflate(2130903213, parent, false);
			holder.firstText = (TextView) convertView.findViewById(R.id.activity_goods_period_select_gridview_item_first);
			holder.secondText = (TextView) convertView.findViewById(R.id.activity_goods_period_select_gridview_item_second);
			holder.thirdText = (TextView) convertView.findViewById(R.id.activity_goods_period_select_gridview_item_third);
			convertView.setTag(holder);
		} else {
			holder = (PeriodGridViewHolder) convertView.getTag();
		}
		// All three cells are hidden first, because a recycled row may have shown cells that the
		// last, partial row does not fill.
		holder.firstText.setVisibility(View.INVISIBLE);
		holder.secondText.setVisibility(View.INVISIBLE);
		holder.thirdText.setVisibility(View.INVISIBLE);

		// three item per row
		for (int i = 0; i < 3; i++) {
			// The flat index is position*3+i. In row 2, cell 1 is index 7, which is skipped when
			// only 7 periods (indexes 0 to 6) exist.
			if (position * 3 + i < activity.periods.size()) {

				GoodsPeriod goodsPeriod = activity.periods.get(position * 3 + i);

				TextView textView = null;
				switch (i) {
				case 0:
					textView = holder.firstText;
					break;
				case 1:
					textView = holder.secondText;
					break;
				case 2:
					textView = holder.thirdText;
					break;
				}

				// The selected period shows only its number, even when its state is 1.
				if (position * 3 + i == activity.selectedPeriod) {
					textView.setText("第" + goodsPeriod.getCodePeriod() + "云");
				} else {
					if (goodsPeriod.getCodeState() == 1) {
						textView.setText("第" + goodsPeriod.getCodePeriod() + "云(进行中)");
					} else {
						textView.setText("第" + goodsPeriod.getCodePeriod() + "云");
					}
				}

				// check whether the item is the selected item
				if (activity.selectedPeriod == position * 3 + i) {
					textView.setTextColor(activity.getResources().getColor(2131165216));
				} else {
					textView.setTextColor(activity.getResources().getColor(2131165211));
				}

				// A new listener is attached on every bind so that the click carries the flat
				// index of the period shown now, not that of the row's earlier content.
				textView.setOnClickListener(new PeriodGridItemClickListener(this, position * 3 + i));
				textView.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
