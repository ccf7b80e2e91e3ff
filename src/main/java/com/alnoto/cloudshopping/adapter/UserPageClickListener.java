/*
 * Opens PersonalPageActivity when a user's photo in a UserSearchAdapter row is tapped, passing the
 * user's web value as the userWeb extra and starting it from the adapter's context. Clicks on
 * views with any other id are ignored.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class UserPageClickListener implements View.OnClickListener {
	final UserSearchAdapter owner;
	String userWeb;
	
	public UserPageClickListener(UserSearchAdapter owner, String userWeb) {
		this.owner = owner;
		this.userWeb = userWeb;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.list_item_user_search_photo:
			Intent intent = new Intent();
			intent.setClass(owner.context, PersonalPageActivity.class);
			intent.putExtra("userWeb", userWeb);
			owner.context.startActivity(intent);
			break;
		default:
			break;
		}
	}
	
}
