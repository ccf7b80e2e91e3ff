/*
 * Holder for one participation row on the goods detail screen: avatar, badge image, name, code and
 * time text views and a ParticipationNumBig view, kept with the owning activity.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.view.ParticipationNumBig;

class ParticipationViewHolder {
    final GoodsDetailActivity activity;

    ParticipationViewHolder(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    RoundedImageView avatar;

    ImageView badge;

    TextView nameView;
    TextView codeView;
    TextView timeView;

    ParticipationNumBig participationView;

}
