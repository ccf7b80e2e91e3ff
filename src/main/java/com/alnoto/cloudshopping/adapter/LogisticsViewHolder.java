/*
 * Looks up a logistics row's marker icon and step text once when the row is inflated, so
 * LogisticsAdapter can reuse them through the row's tag.
 */
package com.alnoto.cloudshopping.adapter;

import android.view.View;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.view.ExpressImageView;

class LogisticsViewHolder{
	ExpressImageView expressIcon;
	TextView stepText;
	
	public LogisticsViewHolder(View convertView) {		
		expressIcon = (ExpressImageView)convertView.findViewById(R.id.iv_express_icon);
		stepText = (TextView)convertView.findViewById(R.id.tv_step_desc);
	}
}
