/*
 * Holder for one period entry: its outer LinearLayout, content FrameLayout and title text view,
 * kept with the owning detail activity.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class PeriodViewHolder {
    final GoodsDetailActivity activity;

    PeriodViewHolder(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    LinearLayout periodLayout;
    FrameLayout contentLayout;

    TextView titleView;

}
