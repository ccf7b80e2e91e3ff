/*
 * Opens PersonalPageActivity for the user of the clicked purchase record, passing that record's
 * userWeb as the "userWeb" extra. The record is looked up by the position captured at bind time,
 * so the lookup is only right while the adapter's list is unchanged.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class BuyRecordClickListener implements View.OnClickListener {
	int position;
	final BuyRecordAdapter adapter;

	public BuyRecordClickListener(BuyRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				PersonalPageActivity.class);
		intent.putExtra("userWeb",
				adapter.records.get(position).getUserWeb());
		adapter.context.startActivity(intent);
	}
}
