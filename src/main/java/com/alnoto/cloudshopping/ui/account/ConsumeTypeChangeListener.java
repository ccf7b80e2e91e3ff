package com.alnoto.cloudshopping.ui.account;

import android.widget.RadioGroup;

import com.alnoto.cloudshopping.R;

class ConsumeTypeChangeListener implements RadioGroup.OnCheckedChangeListener{
	
	final ConsumeDetailActivity activity;
	
	ConsumeTypeChangeListener(ConsumeDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The date button selects type 2; any other checked id selects type 1.
		if (R.id.consume_type_date==checkedId) {
			activity.refreshList(2);
		}else {
			activity.refreshList(1);
		}
	}
}
