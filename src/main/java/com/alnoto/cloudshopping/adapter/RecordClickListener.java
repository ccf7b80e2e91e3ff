/*
 * Opens the buyer's personal page when the name in a purchase record cell is tapped. Records whose
 * user web value is null or empty are skipped.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class RecordClickListener implements View.OnClickListener {
	final TimeRecordAdapter adapter;
	int position;

	public RecordClickListener(TimeRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Click user's name
		case R.id.time_name:
			// Wrap the position to the size of the list
			int pos = position % adapter.records.size();
			// With 5 records, a stored position of 7 reads record 2.
			String userWeb = adapter.records.get(pos).getUserWeb();
			if (userWeb != null && !"".equals(userWeb)) {
				Intent intent = new Intent(adapter.context, PersonalPageActivity.class);
				intent.putExtra("userWeb", userWeb);
				adapter.context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
