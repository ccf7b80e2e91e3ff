package com.alnoto.cloudshopping.ui.nearly;

import android.content.Intent;
import android.view.View;

class OpenLocationSettingsListener implements View.OnClickListener {
	
	final NearlySearchHandler owner;

	OpenLocationSettingsListener(NearlySearchHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// Opens the system location settings with request code 0. titleVisible is left set, so the
		// notice can appear again on a later onNoResult.
		owner.activity.startActivityForResult(intent, 0);
		owner.activity.globalDialog.dismiss();
		owner.activity.globalDialog = null;
	}
	
}
