/*
 * Holds one row's icon and text views, stored as the row's tag.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClassifyViewHolder {

    ImageView icon;
    TextView text;
}
