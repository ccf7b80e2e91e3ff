/*
 * Binds MapUserSearch entries to search-result rows showing photo, name, grade with its level
 * icon, and two order totals. Rows are reused through UserSearchViewHolder. Each bind hangs a new
 * UserPageClickListener on the photo, so a tap opens that user's personal page.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.MapUserSearch;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

import java.util.List;

public class UserSearchAdapter extends BaseAdapter {
	Context context;
	List<MapUserSearch> users ;
	
	public UserSearchAdapter (Context context, List<MapUserSearch> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserSearchViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_item_user_search, null);
			holder = new UserSearchViewHolder(this);
			holder.photo = (RoundedImageView)convertView.findViewById(R.id.list_item_user_search_photo);
			holder.name = (TextView)convertView.findViewById(R.id.list_item_user_search_nickname);
			holder.grade = (TextView)convertView.findViewById(R.id.list_item_user_search_level);
			holder.orderTotal = (TextView)convertView.findViewById(R.id.list_item_user_search_order_total);
			holder.orderTrueTotal = (TextView)convertView.findViewById(R.id.list_item_user_search_order_real_total);
			convertView.setTag(holder);
		}else {
			holder = (UserSearchViewHolder)convertView.getTag();
		}
		MapUserSearch user = users.get(position);
		// The photo address is a fixed base path with the user's photo file name appended, loaded
		// with the stretched variant of the image helper.
		ImageLoaderHelper.displayImageStretched(holder.photo, "http://img.shop.example/UserFace/" + user.getUserPhoto());
		holder.name.setText(user.getUserName());
		
		// Each total reads label, number, unit, built from string resources around the raw value.
		holder.orderTotal.setText(context.getString(R.string.order_total)+user.getOrderTotal()+context.getString(R.string.unit));
		holder.orderTrueTotal.setText(context.getString(R.string.order_real_total)+user.getOrderTrueTotal()+context.getString(R.string.unit));
		
		// The grade icon string is matched as two-digit text from 01 to 07, with 07 and 06 both
		// using the level-six drawable. Calling equals on the literal means a null icon value just
		// falls through. In that case, or for any unmatched value, no drawable call is made here.
		if("07".equals(user.getGradeIco())){
			holder.grade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_level_vip_six, 0, 0, 0);
		}else if("06".equals(user.getGradeIco())){
			holder.grade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_level_vip_six, 0, 0, 0);
		}else if("05".equals(user.getGradeIco())){
			holder.grade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_level_vip_five, 0, 0, 0);
		}else if("04".equals(user.getGradeIco())){
			holder.grade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_level_vip_four, 0, 0, 0);
		}else if("03".equals(user.getGradeIco())){
			holder.grade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_level_vip_three, 0, 0, 0);
		}else if("02".equals(user.getGradeIco())){
			holder.grade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_level_vip_two, 0, 0, 0);
		}else if("01".equals(user.getGradeIco())){
			holder.grade.setCompoundDrawablesWithIntrinsicBounds(R.drawable.profile_level_vip_one, 0, 0, 0);
		}
		holder.grade.setText(user.getGrade());
		
		// String.valueOf turns the web value into the String the listener stores and passes on as
		// the extra.
		UserPageClickListener listener = new UserPageClickListener(this, String.valueOf(user.getUserWeb()));
		holder.photo.setOnClickListener(listener);
		return convertView;
	}

}
