/*
 * List adapter for a BottomItemSelectDialog that shows each string in items as one row, reusing
 * inflated rows through BottomItemViewHolder tags. Row backgrounds are picked by position, so the
 * first, middle, last and single rows get different drawables, and the first row also depends on
 * whether the dialog shows a title.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

class BottomItemAdapter extends BaseAdapter {

    final BottomItemSelectDialog dialog;
    String[] items = null;

    public BottomItemAdapter(BottomItemSelectDialog dialog, String[] items) {
        super();
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public int getCount() {
        // An empty array yields no rows.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no backing object, so callers work from the position and id instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        BottomItemViewHolder holder;
        if (v == null){
            holder = new BottomItemViewHolder(this);
            v = dialog.getLayoutInflater().
                    inflate(2130903233, parent, false);
            holder.label = (TextView) v.findViewById(R.id.bip_label);
            v.setTag(holder);
        } else {
            holder = (BottomItemViewHolder) v.getTag();
        }

        holder.label.setTextSize(17);
        holder.label.setTextColor(dialog.context.getResources().getColor(
                2131165211));

        // Example: with three items, position 0 gets the title-dependent drawable, 1 the middle
        // drawable and 2 the last-row drawable, while a list of one item gets its own drawable.
        if (getCount() > 1) {
            if (position == 0) {
                if (dialog.titleShown) {
                    v.setBackgroundResource(2130837970);
                } else {
                    v.setBackgroundResource(2130837658);
                }
            } else if (position == getCount() - 1) {
                v.setBackgroundResource(2130837639);
            } else {
                v.setBackgroundResource(2130837970);
            }
        } else {
            v.setBackgroundResource(2130837716);
        }
        holder.label.setText(items[position]);
        return v;
    }
}
