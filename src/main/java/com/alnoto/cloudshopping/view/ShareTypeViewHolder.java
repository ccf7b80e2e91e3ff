/*
 * Holds the container, icon and label views of one ShareTypeAdapter row, kept in the row's tag so
 * recycled rows skip the lookups.
 */
package com.alnoto.cloudshopping.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShareTypeViewHolder {
    
    final ShareTypeAdapter adapter;
    
    ShareTypeViewHolder(ShareTypeAdapter adapter) {
        this.adapter = adapter;
    }
    
    LinearLayout layout;
    ImageView icon;
    TextView label;
}
