/*
 * Renders order logistics steps as a timeline in which each row has an ExpressImageView marker and
 * a text built from one OrderLogisticsInfo. The first row, the last row and the middle rows get
 * different line flags, icons, paddings, text colours and backgrounds, chosen from the position
 * and getCount. The text comes from the step fields when the step ID is above zero, otherwise from
 * the ac_ fields. On every row but the first, the trailing time part is recoloured with a
 * ColorSpan.
 */
package com.alnoto.cloudshopping.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnoto.cloudshopping.object.OrderLogisticsInfo;
import com.alnoto.cloudshopping.util.ColorSpan;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter{

	List<OrderLogisticsInfo> logisticsInfos;
	/**
	 * Both paddings are recomputed from the parent's resources at the start of each getView call.
	 */
	int edgePadding;
	int topPadding;
	
	public LogisticsAdapter(List<OrderLogisticsInfo> logisticsInfos){
		this.logisticsInfos = logisticsInfos;
	}
	
	@Override
	public int getCount() {
		return logisticsInfos != null? logisticsInfos.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A null list or a position past the end yields null instead of throwing, and getView
		// checks for that before building text.
		return (logisticsInfos != null && position < logisticsInfos.size())? logisticsInfos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogisticsViewHolder viewHolder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(2130903173, parent, false);	
			viewHolder = new LogisticsViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (LogisticsViewHolder)convertView.getTag();
		}
		
		edgePadding = parent.getResources().getDimensionPixelSize(2131230839);
		// 14 dp converted to pixels for the screen density, e.g. 28 px at density 2.0.
		topPadding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, parent.getResources().getDisplayMetrics());
		
		// With a single entry, position 0 is also the last, and this first-row branch wins because
		// it is tested first.
		if(position == 0){
			viewHolder.expressIcon.setLines(false, true);
			viewHolder.expressIcon.setImageResource(2130837866);
			viewHolder.expressIcon.setPadding(edgePadding, topPadding, edgePadding, edgePadding);
			viewHolder.stepText.setTextColor(parent.getContext().getResources().getColor(2131165216));
			viewHolder.stepText.setBackgroundResource(2130837563);
		}else if(position == getCount() - 1){
			viewHolder.expressIcon.setLines(true, false);
			viewHolder.expressIcon.setImageResource(2130837867);
			viewHolder.expressIcon.setPadding(topPadding, topPadding, topPadding, edgePadding);
			viewHolder.stepText.setTextColor(parent.getContext().getResources().getColor(2131165211));	
			viewHolder.stepText.setBackgroundResource(2131165193);	
		}else{
			viewHolder.expressIcon.setLines(true, true);
			viewHolder.expressIcon.setImageResource(2130837867);
			viewHolder.expressIcon.setPadding(topPadding, topPadding, topPadding, edgePadding);
			viewHolder.stepText.setTextColor(parent.getContext().getResources().getColor(2131165211));	
			viewHolder.stepText.setBackgroundResource(2130837563);	
		}
		// Text padding is the same on every row, so it is set once after the branches.
		viewHolder.stepText.setPadding(edgePadding, edgePadding, edgePadding, edgePadding);
		
		
		OrderLogisticsInfo logInfo =  (OrderLogisticsInfo) this.getItem(position);
		
		if(logInfo != null){
			SpannableStringBuilder spanStrBuilder = new SpannableStringBuilder();
			int start = 0;
			
			// A positive step ID selects description, time and executant; otherwise the bracketed
			// address, the remark and the time are used.
			if(logInfo.getStepID() > 0){
				spanStrBuilder.append(logInfo.getStepDescription()).append("\n");
				
				// start marks where the second part begins, so the colour span covers only that
				// tail, e.g. a description of Sent gives start 5 after Sent and the newline.
				start = spanStrBuilder.toString().length();
				
				spanStrBuilder.append(logInfo.getStepTime()).append(parent.getContext().getString(2131362434, logInfo.getStepExecutant()));
			}else{
				// A null or empty address or remark is left out, so no empty brackets or stray
				// line break appear.
				if(logInfo.getAc_address() != null && !"".equals(logInfo.getAc_address())){
					spanStrBuilder.append("【").append(logInfo.getAc_address()).append("】");
				}
				
				if(logInfo.getAc_remark() != null && !"".equals(logInfo.getAc_remark())){
					spanStrBuilder.append(logInfo.getAc_remark()).append("\n");
				}
				
				start = spanStrBuilder.toString().length();				
				spanStrBuilder.append(logInfo.getAc_time());
			}
			
			// The first row keeps the plain text colour set above, and later rows get their time
			// part in another colour.
			if(position != 0){
				spanStrBuilder.setSpan(new ColorSpan(parent.getContext().getResources().getColor(2131165214)), start, spanStrBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}			
			
			viewHolder.stepText.setText(spanStrBuilder);						
		}
		return convertView;
	}
}
