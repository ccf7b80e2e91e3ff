/*
 * Feeds a drop-down list of sort options, each drawn as a toggle button with an optional icon, a
 * check mark and a divider. selectedPosition is the shared state: getView checks, colors and
 * restyles the matching row, and each row's SortClickListener writes the new position, refreshes
 * the list and passes it on to the registered SortSelectListener. A bracketed ordering suffix in a
 * name is drawn in a smaller style chosen by selection.
 */
package com.alnoto.cloudshopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for drop down view
 * 
 *
 */
@SuppressLint("InflateParams")
public class SortAdapter extends BaseAdapter {
	/**
	 * Sort listener
	 */
	SortSelectListener listener;
	private Context context;
	private List<Sort> sorts;
	/**
	 * The row shown as selected. It starts at 0, so the first option is highlighted by default; a
	 * value out of range highlights no row.
	 */
	int selectedPosition = 0;
	/**
	 * When false, rows show no icon and getSortPic is never read.
	 */
	private boolean showIcon = true;
	
	public SortAdapter(Context context, List<Sort> sorts) {
		this.context = context;
		this.sorts = sorts;
		if (this.sorts == null) {
			this.sorts = new ArrayList<Sort>();
		}
	}

	/**
	 * Only stores the value; the caller must call notifyDataSetChanged before visible rows change.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	public void setOnSortSelectedListener(SortSelectListener listener) {
		this.listener  = listener;
	}

	public void setShowIcon(boolean show) {
		this.showIcon = show;
	}

	@Override
	public int getCount() {
		return sorts.size();
	}

	@Override
	public Object getItem(int position) {
		return sorts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortViewHolder holder;
		if (convertView == null) {
			holder = new SortViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_sort, null);
			holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.sort_toggleButton);
			holder.checkedIcon = (ImageView) convertView.findViewById(R.id.drop_check);
			holder.divider = convertView.findViewById(R.id.drop_divider);
			holder.lastDivider = convertView.findViewById(R.id.drop_dividerLast);
			convertView.setTag(holder);
		} else {
			holder = (SortViewHolder) convertView.getTag();
		}
		Sort sort = sorts.get(position); 
		
		// Last item shows the last divider instead of the normal one
		if (position == sorts.size() - 1) {
			// Each branch sets both dividers because a recycled cell may still carry another row's
			// visibility.
			holder.divider.setVisibility(View.GONE);
			holder.lastDivider.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
			holder.lastDivider.setVisibility(View.GONE);
		}

		if (showIcon) {
			// getSortPic must return a drawable resource ID; the icon goes on the left at its
			// intrinsic size.
			Drawable icon = context.getResources().getDrawable(sort.getSortPic());
			holder.toggleButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		} else {
			// Clearing explicitly removes an icon that a recycled cell may still show.
			holder.toggleButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		// Change display when selected
		if (selectedPosition == position) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
			holder.toggleButton.setChecked(true);
			holder.toggleButton.setTextColor(context.getResources().getColor(R.color.vip_gold));
		} else {
			holder.checkedIcon.setVisibility(View.INVISIBLE);
			holder.toggleButton.setChecked(false);
			holder.toggleButton.setTextColor(context.getResources().getColor(R.color.goods_red));
		}

		// Separate the "(由高到低)" to small font
		String value = sort.getSortName();
		SpannableString spanStr = new SpannableString(value);
		// The span runs from the suffix's first index to the end of the name: a 12-character name
		// with the suffix at index 6 shrinks characters 6 to 11. Names with neither suffix get no
		// span.
		if (value.contains("(由高到低)")) {
			if (selectedPosition == position) {
				spanStr.setSpan(new TextAppearanceSpan(context, R.style.SmallSelectStyle),
						value.indexOf("(由高到低)"), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				spanStr.setSpan(new TextAppearanceSpan(context, R.style.SmallNormalStyle),
						value.indexOf("(由高到低)"), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else if (value.contains("(由低到高)")) {
			if (selectedPosition == position) {
				spanStr.setSpan(new TextAppearanceSpan(context, R.style.SmallSelectStyle),
						value.indexOf("(由低到高)"), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				spanStr.setSpan(new TextAppearanceSpan(context, R.style.SmallNormalStyle),
						value.indexOf("(由低到高)"), value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
		holder.toggleButton.setText(spanStr);
		// A new listener on each bind carries this row's position even when the view is recycled.
		convertView.setOnClickListener(new SortClickListener(this, position));

		return convertView;
	}
}
