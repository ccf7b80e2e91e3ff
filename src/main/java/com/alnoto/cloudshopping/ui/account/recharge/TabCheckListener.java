/*
 * Switches the recharge activity between its online and card tabs when a radio button is checked.
 * It also changes the balance text's left padding, to 16dp for the online tab and 32dp for the
 * card tab, with 16dp right padding in both. Other ids are ignored.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.widget.RadioGroup;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final RechargeActivity activity;

	TabCheckListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_online:
			activity.balanceText.setPadding(
					AppUtils.dpToPx(activity, 16.0F),
					0,
					AppUtils.dpToPx(activity, 16.0F),
					0);
			activity.switchTab(RechargeActivity.TAB_FIRST);
			break;
		case R.id.radio_card:
			activity.balanceText.setPadding(
					AppUtils.dpToPx(activity, 32.0F),
					0,
					AppUtils.dpToPx(activity, 16.0F),
					0);
			activity.switchTab(RechargeActivity.TAB_SECOND);
			break;
		default:
			break;
		}

	}
}
