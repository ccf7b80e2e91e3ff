/*
 * Groups the child views of one participation-record row so the ParticipationRecordAdapter can
 * bind them without looking them up again. They include the publisher fields, the name text, the
 * code-type icon, the participation bar and the more icon.
 */
package com.alnoto.cloudshopping.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.view.AdvancedTextView;
import com.alnoto.cloudshopping.view.ParticipationNum;

class RecordViewHolder {
	RelativeLayout container;
	RoundedImageView photo;
	TextView publishNameText;
	LinearLayout publishLayout;
	TextView publishTimeText;
	TextView stateText;
	ImageView moreIcon;
	LinearLayout participationLayout;
	AdvancedTextView nameText;
	ImageView codeTypeIcon;
	ParticipationNum participationBar;
	TextView participateNumText;
	/**
	 * The owning adapter, fixed at construction and never reassigned.
	 */
	final ParticipationRecordAdapter adapter;

	RecordViewHolder(ParticipationRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
