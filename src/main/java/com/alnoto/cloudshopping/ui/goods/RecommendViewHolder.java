/*
 * Holder for one recommended-goods item on the detail screen: a container layout, picture, name,
 * count, price, state, time, code and progress text views, plus an avatar and a badge image.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class RecommendViewHolder {
    final GoodsDetailActivity activity;

    RecommendViewHolder(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    RelativeLayout container;

    RoundedImageView picture;

    TextView nameView;
    TextView countView;
    TextView priceView;
    TextView stateView;

    TextView timeView;
    TextView codeView;
    TextView progressView;

    RoundedImageView avatar;
    ImageView badge;

}
