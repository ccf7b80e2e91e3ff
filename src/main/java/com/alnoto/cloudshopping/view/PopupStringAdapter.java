/*
 * List adapter for PopupListLayout that shows each string of its array in one row, reusing
 * recycled rows.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

class PopupStringAdapter extends BaseAdapter {

    final PopupListLayout popup;
    
    Context context = null;
    
    String[] items = null;
    
    public PopupStringAdapter(PopupListLayout popup,
                              Context context,
                              String[] entries) {
        super();
        this.popup = popup;
        this.context = context;
        items = entries;
    }
    
    @Override
    public int getCount() {
        // An empty array yields no rows.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string itself, so getItem and the items array agree.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // A new row is inflated only when none is recycled; the label is looked up again on every
        // bind because no holder is cached.
        if (v == null) {
            // 实例化视图
            v = LayoutInflater.from(popup.context).
                    inflate(2130903234, null);
        }

        TextView itemLabel = (TextView) v.findViewById(R.id.popup_item_label);
        
        itemLabel.setText(items[position]);
        
        return v;
    }
}
