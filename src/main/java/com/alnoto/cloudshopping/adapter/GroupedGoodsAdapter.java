/*
 * Feeds an expandable list in which each group is a header with a name and count, and its children
 * are a flat list of strings laid out four to a row. getChildrenCount turns a group's string count
 * into a row count. getChildView maps row n to strings 4n through 4n+3 and hides the cells past
 * the end. Groups and children are parallel lists indexed by group position and taken by reference
 * from the constructor.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

import java.util.ArrayList;
import java.util.List;

public class GroupedGoodsAdapter extends BaseExpandableListAdapter {
	private List<GroupInfo> groups = new ArrayList<GroupInfo>();
	private List<List<String>> children = new ArrayList<List<String>>();
	private Context context;

	public GroupedGoodsAdapter(Context context, List<GroupInfo> groups,
			List<List<String>> children) {
		this.context = context;
		// Replaces the initial empty lists. children must have one string list per entry in
		// groups, or group lookups run past its end.
		this.groups = groups;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildRowHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_draw_child_row, null);
			holder = new ChildRowHolder(this);
			holder.firstCell = (TextView) convertView
					.findViewById(R.id.text_first_cell);
			holder.secondCell = (TextView) convertView
					.findViewById(R.id.text_second_cell);
			holder.thirdCell = (TextView) convertView
					.findViewById(R.id.text_third_cell);
			holder.fourthCell = (TextView) convertView
					.findViewById(R.id.text_fourth_cell);
			convertView.setTag(holder);
		} else {
			holder = (ChildRowHolder) convertView.getTag();
		}
		// Example: with 10 strings, rows 0 to 2 exist. Row 2 covers indices 8 to 11, so the first
		// and second cells show strings 8 and 9, and the third and fourth cells are hidden.
		List<String> rowItems = children.get(groupPosition);
		int maxIndex = rowItems.size();
		// Row counts come from rounding up, so for any valid row the first index is always in
		// range.
		if ((childPosition * 4) < maxIndex) {
			holder.firstCell.setText(rowItems.get(childPosition * 4));
		}

		if ((childPosition * 4 + 1) < maxIndex) {
			holder.secondCell.setVisibility(View.VISIBLE);
			holder.secondCell.setText(rowItems.get(childPosition * 4 + 1));
		} else {

			// INVISIBLE keeps the empty cell's width, so the visible cells stay in their columns.
			holder.secondCell.setVisibility(View.INVISIBLE);
			holder.secondCell.setText(rowItems.get(childPosition * 4));
		}

		if ((childPosition * 4 + 2) < maxIndex) {
			holder.thirdCell.setVisibility(View.VISIBLE);
			holder.thirdCell.setText(rowItems.get(childPosition * 4 + 2));
		} else {
			holder.thirdCell.setVisibility(View.INVISIBLE);
			holder.thirdCell.setText(rowItems.get(childPosition * 4));
		}

		if ((childPosition * 4 + 3) < maxIndex) {
			holder.fourthCell.setVisibility(View.VISIBLE);
			holder.fourthCell.setText(rowItems.get(childPosition * 4 + 3));
		} else {
			holder.fourthCell.setVisibility(View.INVISIBLE);
			holder.fourthCell.setText(rowItems.get(childPosition * 4));
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Divides by four and rounds up: 9 strings give 3 rows, 8 give 2, and 0 give 0.
		return (children.get(groupPosition).size() + 3) / 4;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupRowHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_draw_group_row, null);
			// A clickable row view handles its own touches, so taps on a header are not passed to
			// the list's group click handling.
			convertView.setClickable(true);
			holder = new GroupRowHolder(this);
			holder.divider = convertView.findViewById(R.id.divider_draw_item);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.text_title);
			holder.countText = (TextView) convertView
					.findViewById(R.id.text_count);
			convertView.setTag(holder);
		} else {
			holder = (GroupRowHolder) convertView.getTag();
		}

		// The first header has no divider above it; every later header shows one.
		if (groupPosition == 0) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		holder.titleText.setText(groups.get(groupPosition).name);
		// A count of 12 shows as "12人次". A count of zero or less hides the text but keeps its
		// space.
		if (groups.get(groupPosition).count > 0) {
			holder.countText.setVisibility(View.VISIBLE);
			holder.countText.setText(new StringBuilder(String
					.valueOf(groups.get(groupPosition).count)).append("人次")
					.toString());
		} else {
			holder.countText.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		// Child rows are for display only and cannot be selected.
		return false;
	}
}
