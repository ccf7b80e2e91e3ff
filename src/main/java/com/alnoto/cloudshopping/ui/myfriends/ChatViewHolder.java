/*
 * Caches one chat row's widgets so ChatMessageAdapter can rebind a recycled row without repeated
 * findViewById calls.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

class ChatViewHolder {
    final ChatMessageAdapter adapter;

    ChatViewHolder(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    RoundedImageView avatar;
    TextView content;
    /**
     * This field and sendingProgress are set only for the OTHER layout and stay null on SELF rows.
     */
    ImageView resendButton;
    ProgressBar sendingProgress;
    LinearLayout warningLayout;
    TextView warningText;
    TextView timeText;
}
