/*
 * Handles a tap in the share grid by passing the tapped position as the share type, along with the
 * dialog's link, title, content and image, to ShareHelper.shareByType, and then dismisses the
 * dialog.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.util.ShareHelper;

class ShareGridItemClickListener implements AdapterView.OnItemClickListener{
	final ShareTypeGirdDialog dialog;
	ShareGridItemClickListener(ShareTypeGirdDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShareHelper.shareByType(dialog.context, dialog.shareType, position,
				dialog.shareLink, dialog.shareTitle, dialog.shareContent,
				dialog.shareImage);
		dialog.dismiss();
	}
}
