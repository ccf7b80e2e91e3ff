/*
 * Binds a list of MyObtainedGoods to rows that show the goods photo, period and name, order
 * number, code number and time, plus a state area made of a label and two buttons. getView reuses
 * rows through ObtainedGoodsViewHolder. It then picks what the label and buttons show from the
 * order state, the need-check flag and the identity state. When the list sits in
 * MyObtainedGoodsActivity, each row's container gets an ObtainedGoodsClickListener that opens
 * order confirmation for that item.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.ui.account.MyObtainedGoodsActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyObtainedGoodsAdapter extends BaseAdapter {
	private List<MyObtainedGoods> goods;
	
	public MyObtainedGoodsAdapter(Context context, List<MyObtainedGoods> goods) {
		// A null list becomes an empty one, so later calls need no null check on goods and
		// getCount returns 0.
		if(goods != null) {
			this.goods = goods;
		}else {
			this.goods = new ArrayList<MyObtainedGoods>();
		}
	}
	
	@Override
	public int getCount() {
		return (null == goods) ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ObtainedGoodsViewHolder holder;
		// On first use of a row, inflate it and look up every child once into the holder, which is
		// stored as the tag. Recycled rows read the holder back instead.
		if(convertView == null) {
			holder = new ObtainedGoodsViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_obtained, null);
			holder.container = (RelativeLayout)convertView.findViewById(R.id.list_item_my_obtained_container);
			holder.photo = (RoundedImageView)convertView.findViewById(R.id.list_item_my_obtained_photo);
			holder.codeIcon = (ImageView)convertView.findViewById(R.id.list_item_my_obtained_code_icon);
			holder.periodText = (TextView)convertView.findViewById(R.id.list_item_my_obtained_period_text);
			holder.orderNoText = (TextView)convertView.findViewById(R.id.list_item_my_obtained_order_no_text);
			holder.codeNoText = (TextView)convertView.findViewById(R.id.list_item_my_obtained_code_no_text);
			holder.codeTimeText = (TextView)convertView.findViewById(R.id.list_item_my_obtained_code_time_text);
			holder.stateText = (TextView)convertView.findViewById(R.id.list_item_my_obtained_state_text);
			holder.leftButton = (Button)convertView.findViewById(R.id.list_item_my_obtained_left_button);
			holder.rightButton = (Button)convertView.findViewById(R.id.list_item_my_obtained_right_button);
			convertView.setTag(holder);
		}else {
			holder = (ObtainedGoodsViewHolder)convertView.getTag();
		}
		
		MyObtainedGoods mog = (MyObtainedGoods)getItem(position);
		
		ImageLoaderHelper.displayImage(holder.photo, 2, mog.getGoodsPic());
		// Code type 3 shows the overlay icon. Any other value hides it with INVISIBLE, which keeps
		// its space in the layout.
		if(3 == mog.getCodeType()) {
			holder.codeIcon.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.icon_has_code_period_under_left));
			holder.codeIcon.setVisibility(View.VISIBLE);
		}else {
			holder.codeIcon.setVisibility(View.INVISIBLE);
		}
		holder.orderNoText.setText(new StringBuilder(parent.getResources().getString(R.string.list_item_my_obtained_order_no_text_)).append(mog.getOrderNo()));
		holder.periodText.setText(new StringBuilder(parent.getContext().getResources().getString(R.string.my_record_period_))
			.append(mog.getCodePeriod()).append(parent.getContext().getResources().getString(R.string.cloud_))
			.append(StringUtils.normalizePunctuation(mog.getGoodsSName())).toString());
		holder.codeNoText.setText(new StringBuilder(parent.getContext().getResources().getString(R.string.my_record_code_number_)).append(mog.getCodeRNO()).toString());
		holder.codeTimeText.setText(new StringBuilder(parent.getContext().getResources().getString(R.string.my_record_rtime_)).append(mog.getCodeRTime()).toString());
		// The colour is reset to orange on every bind because some branches below switch it to red
		// or blue. Without this reset, a recycled row would keep the previous row's colour.
		holder.stateText.setTextColor(parent.getContext().getResources().getColor(R.color.orange));
		// Every branch of this chain sets the visibility of the left button, the right button and
		// the state label, so no recycled row keeps stale buttons. Order state 1 shows only the
		// right button, with the pay text.
		if(1 == mog.getOrderState()){
			holder.leftButton.setVisibility(View.GONE);
			holder.stateText.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.rightButton.setText(parent.getContext().getResources().getString(R.string.list_item_my_obtained_pay));
		}else if(2 == mog.getOrderState()) {
			// The verification switch runs only when need-check is 1 and identity state is not 4;
			// any other pairing shows the finished label. Inside the switch, states 0, 1 and 3
			// share the verifying label. State 2 shows a red not-passed label with the resume
			// button, and other values hide both.
			if(1 == mog.getNeedCheck() && 4 != mog.getIdentidyState()) {
				switch(mog.getIdentidyState()) {
				case 0 :
				case 1 :
				case 3 :
					holder.stateText.setVisibility(View.VISIBLE);
					holder.rightButton.setVisibility(View.GONE);
					holder.stateText.setText(parent.getContext().getResources().getString(R.string.list_item_my_obtained_verifying));
					break;
				case 2 :
					holder.stateText.setVisibility(View.VISIBLE);
					holder.stateText.setTextColor(parent.getContext().getResources().getColor(R.color.red_text));
					holder.stateText.setText(parent.getContext().getResources().getString(R.string.list_item_my_obtained_verify_no_pass));
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.rightButton.setText(parent.getContext().getResources().getString(R.string.list_item_my_obtained_resume));
					break;
				default :
					holder.rightButton.setVisibility(View.GONE);
					holder.stateText.setVisibility(View.GONE);
					break;
				}
				
				holder.leftButton.setVisibility(View.GONE);
			}else {
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.GONE);
				holder.stateText.setVisibility(View.VISIBLE);
				holder.stateText.setText(parent.getContext().getResources().getString(R.string.list_item_my_obtained_finished));
			}
		}else if(3 == mog.getOrderState()){
			// State 3 is the only case that shows both buttons, with cancel on the left and
			// auction on the right.
			holder.leftButton.setVisibility(View.VISIBLE);
			holder.rightButton.setVisibility(View.VISIBLE);
			holder.stateText.setVisibility(View.GONE);
			holder.leftButton.setText(parent.getContext().getResources().getString(R.string.list_item_my_obtained_cancel));
			holder.rightButton.setText(parent.getContext().getResources().getString(R.string.list_item_my_obtained_auction));
		}else if(12 == mog.getOrderState()){
			holder.stateText.setVisibility(View.VISIBLE);
			holder.leftButton.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.GONE);
			holder.stateText.setTextColor(parent.getContext().getResources().getColor(R.color.range_bar_blue));
			holder.stateText.setText(parent.getContext().getResources().getString(R.string.list_item_my_obtained_winning));
		}else if(10 == mog.getOrderState() || 4 == mog.getOrderState()){
			if(mog.isCanPost()){
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.rightButton.setText(parent.getContext().getResources().getString(R.string.order_to_post));
			}else{
				holder.rightButton.setVisibility(View.GONE);
			}
			holder.leftButton.setVisibility(View.GONE);
			holder.stateText.setVisibility(View.VISIBLE);
			holder.stateText.setTextColor(parent.getContext().getResources().getColor(R.color.range_bar_blue));
			holder.stateText.setText(parent.getContext().getResources().getString(R.string.list_item_my_obtained_winning_sent));
		}else {
			holder.leftButton.setVisibility(View.GONE);
			holder.stateText.setVisibility(View.GONE);
			holder.rightButton.setVisibility(View.GONE);
		}
		// The listener needs the activity to start a result-returning screen, so it is attached
		// only when the parent's context is MyObtainedGoodsActivity; in any other host the
		// container gets no new listener here. A fresh listener per bind ties the click to the
		// item now in this row.
		if(parent.getContext() instanceof MyObtainedGoodsActivity) {
			ObtainedGoodsClickListener listener = new ObtainedGoodsClickListener((MyObtainedGoodsActivity)parent.getContext(), mog);
			holder.container.setOnClickListener(listener);
		}
		return convertView;
	}
}
