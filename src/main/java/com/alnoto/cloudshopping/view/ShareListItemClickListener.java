/*
 * A per-row click listener for the share list. Each instance is fixed to one position when built,
 * and a click shares the dialog's content by that position and then dismisses the dialog.
 */
package com.alnoto.cloudshopping.view;

import android.view.View;

import com.alnoto.cloudshopping.util.ShareHelper;

public class ShareListItemClickListener implements View.OnClickListener {

	final ShareTypeListDialog dialog;
	int position;

	public ShareListItemClickListener(ShareTypeListDialog dialog, int position) {
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ShareHelper.shareByType(dialog.context, dialog.shareType, position,
				dialog.shareLink, dialog.shareTitle, dialog.shareContent,
				dialog.shareImage);
		dialog.dismiss();
	}

}
