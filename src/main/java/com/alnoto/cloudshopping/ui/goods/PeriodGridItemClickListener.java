/*
 * On a click, stores the listener's flat period index as the activity's selectedPeriod and then
 * asks the activity to return that selection.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class PeriodGridItemClickListener implements View.OnClickListener {

	final PeriodGridAdapter adapter;

	int position;

	public PeriodGridItemClickListener(PeriodGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectedPeriod = position;
		adapter.activity.returnSelectedPeriod();
	}
}
