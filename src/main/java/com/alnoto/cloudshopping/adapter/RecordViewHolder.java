package com.alnoto.cloudshopping.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.view.AdvancedTextView;
import com.alnoto.cloudshopping.view.ParticipationNum;

/**
 * Caches the views of one participation-record row so they are looked up once per inflated row.
 */
class RecordViewHolder {
	RelativeLayout root;
	RoundedImageView image;
	TextView title;
	LinearLayout timeLayout;
	TextView dateText;
	TextView statusText;
	ImageView arrow;
	LinearLayout infoLayout;
	AdvancedTextView text;
	ImageView badge;
	ParticipationNum numView;
	TextView numText;
	final ParticipationRecordAdapter adapter;

	RecordViewHolder(ParticipationRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
