/*
 * Wheel adapter for one column of DateSwitchWheelDialog that shows a finite list of strings as an
 * endless wheel. Indices wrap modulo the list size and each label gets the suffix appended. Text
 * colour and size step down with distance from selectedIndex, which the year, month and day wheel
 * listeners update before they notify a data change.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.wheel.WheelAdapter;

import java.util.List;

class DateWheelAdapter extends WheelAdapter {
    
    final DateSwitchWheelDialog dialog;
    
    private List<String> items = null;
    
    private int selectedIndex = 0;
    
    private String suffix = null;
    
    private static final int VISIBLE_COUNT = 16;

    public DateWheelAdapter(DateSwitchWheelDialog dialog,
                            Context context, 
                            List items, 
                            String suffix) {
        super(context, items);
        this.dialog = dialog;
        this.items = items;
        this.suffix = suffix;
        setVisibleCount(VISIBLE_COUNT);
    }

    @Override
    public int getItemsCount() { return Integer.MAX_VALUE; }
    
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        DateWheelViewHolder holder = new DateWheelViewHolder(this);
        View view = cachedView;
        if (view == null) {
            view = dialog.getLayoutInflater().inflate(
                    2130903172, null);
            holder.label = (TextView) view.findViewById(R.id.bip_label);
            view.setTag(holder);
        } else {
            holder = (DateWheelViewHolder) view.getTag();
        }
        
        if (null != holder.label) {
            // Example: with 12 items, index 25 shows item 1. An empty list makes this modulo throw
            // an ArithmeticException.
            CharSequence itemText = getItemText(index % items.size());
            // A null text still shows the suffix.
            if (null == itemText) itemText = "";
            holder.label.setText(itemText + suffix);

            // Default text styling is applied only when no custom item resource is set.
            if (this.itemResourceId == -1) {
                configureTextView(holder.label);
            }
            // Distance from selectedIndex picks the style: 0 gives size 17, 1 gives 15, 2 gives 13
            // and anything farther gives 11, each with its own colour. The raw index is compared,
            // not the wrapped one, so selectedIndex must use the wheel's own index space.
            if (index == selectedIndex) {
                // 中间的文字
                holder.label.setTextColor(dialog.getContext().getResources().
                        getColor(2131165249));
                holder.label.setTextSize(17);
            } else if (index == (selectedIndex + 1) || index == (selectedIndex - 1)) {
                // 前后的文字
                holder.label.setTextColor(dialog.getContext().getResources().
                        getColor(2131165211));
                holder.label.setTextSize(15);
            } else if (index == (selectedIndex + 2) || index == (selectedIndex - 2)) {
                // 再外围的文字
                holder.label.setTextColor(dialog.getContext().getResources().
                        getColor(2131165215));
                holder.label.setTextSize(13);
            } else {
                // 外围的文字
                holder.label.setTextColor(dialog.getContext().getResources().
                        getColor(2131165214));
                holder.label.setTextSize(11);
            }
        }
        
        return view;
    }

    @Override
    protected void configureTextView(TextView label) {
        super.configureTextView(label);
        // Replaces the typeface after the base configuration has been applied.
        label.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    protected void notifyDataChanged() {
        super.notifyDataChanged();
    }

    @Override
    protected void notifyDataInvalidated() {
        super.notifyDataInvalidated();
    }
    
    @Override
    public CharSequence getItemText(int index) {
        return super.getItemText(index);
    }
    
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
