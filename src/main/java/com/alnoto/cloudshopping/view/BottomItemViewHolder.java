/*
 * Caches the label view of one BottomItemAdapter row, stored as the row's tag.
 */
package com.alnoto.cloudshopping.view;

import android.widget.TextView;

class BottomItemViewHolder {
    
    final BottomItemAdapter adapter;
    
    BottomItemViewHolder(BottomItemAdapter adapter) {
        this.adapter = adapter;
    }
    
    TextView label;
}
