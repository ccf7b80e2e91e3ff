/*
 * Caches the label view of one DateWheelAdapter item, kept in the view's tag.
 */
package com.alnoto.cloudshopping.view;

import android.widget.TextView;

class DateWheelViewHolder {
    
    final DateWheelAdapter adapter;
    
    DateWheelViewHolder(DateWheelAdapter adapter) {
        this.adapter = adapter;
    }
    
    TextView label;
}
