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
		// The type-two (recharge) button selects type 2; any other checked id selects type 1.
		if (R.id.rb_type_two==checkedId) {
			activity.refreshList(2);
		}else {
			activity.refreshList(1);
		}
	}
}
