/*
 * Binds MyRecord entries to participation rows, each showing the goods photo, a code-type icon,
 * the period and goods name, and either the drawn result or the running progress. getView reuses
 * rows through RecordViewHolder and branches on code state 3: the result block shows winner and
 * time, while the progress block shows a ParticipationNum bar and a coloured count line. The
 * showStatus flag decides whether the state badge appears. One BuyButtonListener per bind is
 * shared by the row container, the winner name and the more icon.
 */
package com.alnoto.cloudshopping.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.object.MyRecord;
import com.alnoto.cloudshopping.task.LimitBuyCheckTask;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.AdvancedTextView;
import com.alnoto.cloudshopping.view.ParticipationNum;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class ParticipationRecordAdapter extends BaseAdapter {
    	 View headerView;
    	 boolean expanded = false;
    	 Context context;
    	 LimitBuyCheckTask loader;
    	 TitleBar titleBar;
     	 RelativeLayout container;
     	 public CheckLimitBuyForUserBean limitBuy;
    	 private boolean showStatus;
    	 
    	 private List<MyRecord> records;
    	 
    	 /**
    	  * Status badges start enabled, and a null record list becomes an empty one so getCount
    	  * can return 0.
    	  */
    	 public ParticipationRecordAdapter(Context context,
    			 List<MyRecord> records, TitleBar titleBar, RelativeLayout container) {
    		 this.context = context;
    		 this.titleBar = titleBar;
    		 this.container = container;
    		 this.showStatus = true;
    		 if(records != null) {
    			 this.records = records;
    		 }else {
    			 this.records = new ArrayList<MyRecord>();
    		 }
    	 }
    	 
    	 
    	 /**
    	  * showStatus is read only in getView, so a change shows on rows bound afterwards; rows
    	  * already on screen keep their badge until rebound.
    	  */
    	 public void setShowStatus(boolean showStatus){
    		 this.showStatus = showStatus;
    	 }
    	 public boolean getShowStatus(){
    		 return showStatus;
    	 }
    	 
    	 @Override
    	 public int getCount() {
    		 return (null == records) ? 0 : records.size();
    	 }
    	 
    	 @Override
    	 public Object getItem(int position) {
    		 return null;
    	 }
    	 
    	 @Override
    	 public long getItemId(int position) {
    		 return position;
    	 }
    	 
    	 @SuppressLint("NewApi")
    	 @Override
    	 public View getView(int position, View convertView, ViewGroup parent) {
    		 RecordViewHolder holder;
    		 if(convertView == null) {
    			 holder = new RecordViewHolder(this);
    			 convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_record, null);
    			 holder.container = (RelativeLayout)convertView.findViewById(R.id.list_item_participation_record_container);
    			 holder.photo = (RoundedImageView)convertView.findViewById(R.id.list_item_my_record_photo);
    			 holder.codeTypeIcon = (ImageView)convertView.findViewById(R.id.list_item_my_record_code_type);
    			 holder.stateText = (TextView)convertView.findViewById(R.id.list_item_my_record_state);
    			 holder.nameText = (AdvancedTextView)convertView.findViewById(R.id.list_item_my_record_name);
    			 holder.participationLayout = (LinearLayout)convertView.findViewById(R.id.list_item_my_record_participation);
    			 holder.participateNumText = (TextView)convertView.findViewById(R.id.list_item_my_record_participate_num);
    			 holder.participationBar = (ParticipationNum)convertView.findViewById(R.id.list_item_my_record_participation_bar);
    			 holder.publishLayout = (LinearLayout)convertView.findViewById(R.id.list_item_participation_record_publish);
    			 holder.publishNameText = (TextView)convertView.findViewById(R.id.list_item_participation_record_publish_name);
    			 holder.publishTimeText = (TextView)convertView.findViewById(R.id.list_item_participation_record_publish_time);
    			 holder.moreIcon = (ImageView) convertView.findViewById(R.id.list_item_participation_more);
    			 convertView.setTag(holder);
    		 }else {
    			 holder = (RecordViewHolder)convertView.getTag();
    		 }
    		 
        	 MyRecord record = records.get(position);
	         // Code state 3 shows the result block and hides the progress block, and every other
	         // state does the reverse, so both blocks get a visibility on each bind.
	         if(3 == record.getCodeState()) {
	        	 if(this.showStatus) {
	        		 holder.stateText.setBackgroundResource(R.drawable.has_code_code_state);
		        	 holder.stateText.setText("已揭晓");
		        	 holder.stateText.setVisibility(View.VISIBLE);
	        	 } else {
		        	 holder.stateText.setVisibility(View.GONE);
	        	 }
	        	 holder.participationLayout.setVisibility(View.GONE);
	        	 holder.publishLayout.setVisibility(View.VISIBLE);
	        	 
	        	 SpannableString user = new SpannableString("获得者:"+record.getUserName());
	        	 // The prefix before the name is four characters including the colon, so the span
	        	 // from 4 to the end colours only the user name. For a 3-character name, the text
	        	 // has length 7 and the span covers 4 to 7.
	        	 user.setSpan(new ColorSpan(context.getResources().getColor(R.color.red)), 4,user.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        	 holder.publishNameText.setText(user);
	        	 holder.publishTimeText.setText("揭晓时间:" + record.getCodeRTime());
	         }else {
	        	 if(this.showStatus) {
	        		 holder.stateText.setBackgroundResource(R.drawable.common_code_state);
		        	 holder.stateText.setText("进行中");
		        	 holder.stateText.setVisibility(View.VISIBLE);
	        	 }else {
		        	 holder.stateText.setVisibility(View.GONE);
	        	 }
	        	 holder.participationLayout.setVisibility(View.VISIBLE);
	        	 holder.publishLayout.setVisibility(View.GONE);
	        	 holder.participationBar.setProgress(record.getCodeQuantity(),record.getCodeSales());
	        	 
	        	 SpannableString code;
	        	 if(3 == record.getCodeType()){
	        		 // For code type 3 the text holds two numbers: the limit after a two-character
	        		 // prefix, and the user's count after a seven-character middle. The first span
	        		 // covers 2 to 2 plus the limit's digit count. The second starts at 9 plus
	        		 // that digit count and stops 2 before the end, leaving out the trailing unit.
	        		 // With a limit of 5 and a count of 3, the text has length 13 and the spans
	        		 // are 2 to 3 and 10 to 11.
	        		 code = new SpannableString("限购" + record.getCodeLimitBuy() + "人次,您已参与" +record.getBuyNum() +"人次");
	        		 code.setSpan(new ColorSpan(context.getResources().getColor(R.color.orange)), 2,new StringBuilder(String.valueOf(record.getCodeLimitBuy())).toString().length()+2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        		 code.setSpan(new ColorSpan(context.getResources().getColor(R.color.orange)), 9+new StringBuilder(String.valueOf(record.getCodeLimitBuy())).toString().length(),code.length()-2,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        		 // Once the buy count equals the limit, the more icon turns INVISIBLE; it
	        		 // keeps its space and still receives the listener below.
	        		 if(record.getCodeLimitBuy() == record.getBuyNum()){
	        			 holder.moreIcon.setVisibility(View.INVISIBLE);	 
	        		 }else{
	        			 holder.moreIcon.setVisibility(View.VISIBLE);
	        		 }
	        	 }else{
	        		 // The span runs from 5, the second of the two spaces, to 3 before the end,
	        		 // which leaves out the space and unit at the tail. With a count of 12, the
	        		 // text has length 11 and the span covers 5 to 8: the space and the two
	        		 // digits.
	        		 code = new SpannableString("您已参与  " +record.getBuyNum() +" 人次");
	        		 code.setSpan(new ColorSpan(context.getResources().getColor(R.color.orange)), 5,code.length()-3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        		 holder.moreIcon.setVisibility(View.VISIBLE);
	        	 }
	        	 
	        	 holder.participateNumText.setText(code);
	         }
	         ImageLoaderHelper.displayImage(holder.photo, 2, record.getGoodsPic());
	         if(3 == record.getCodeType()) {
	        	 holder.codeTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_has_code_period_under_left));
	        	 holder.codeTypeIcon.setVisibility(View.VISIBLE);
	         }else {
	        	 holder.codeTypeIcon.setVisibility(View.INVISIBLE);
	         }
	         holder.nameText.setText("(第" + record.getCodePeriod() + "云)" + StringUtils.normalizePunctuation(record.getGoodsSName()));
	         
	         // A new listener is made on every bind so clicks act on the record now in the row,
	         // not the one the recycled view first held.
	         BuyButtonListener listener = new BuyButtonListener(this, record, holder.photo);
	         holder.container.setOnClickListener(listener);
	         holder.publishNameText.setOnClickListener(listener);
	         holder.moreIcon.setOnClickListener(listener);
	         
	         holder.container.setBackgroundResource(R.drawable.normal_item);
	         // setPadding comes after the background calls because setting a background can
	         // replace a view's padding with the drawable's. The badge gets 10 dp on the sides and
	         // 3 dp top and bottom, converted to pixels and truncated, for example 20 and 6 px at
	         // density 2.
	         int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, parent.getResources().getDisplayMetrics());
	         int horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, parent.getResources().getDisplayMetrics());
	         holder.stateText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    		 return convertView;
    	 }
    }
