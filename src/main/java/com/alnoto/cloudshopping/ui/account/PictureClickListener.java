/*
 * Handles clicks on one row of four picture slots. The clicked image view is turned into an index
 * into pictures. An "add" entry opens the photo-source dialog, and any other entry opens
 * EditPictureActivity.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;

import java.util.List;

class PictureClickListener implements View.OnClickListener {

	final ReleasePostSingleActivity activity;
	List<String> pictures;
	int position;

	public PictureClickListener(ReleasePostSingleActivity activity,
			List pictures, int position) {
		this.activity = activity;
		this.pictures = pictures;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// imageview1 to imageview4 map to position plus 0 to 3, e.g. position 4 with imageview3 gives index 6.
		int index = 0;
		switch (v.getId()) {
		case R.id.imageview1:
			index = position;
			break;
		case R.id.imageview2:
			index = position + 1;
			break;
		case R.id.imageview3:
			index = position + 2;
			break;
		case R.id.imageview4:
			index = position + 3;
			break;
		default:
			break;
		}
		// Null pictures or an out-of-range index returns without action. An unknown view id, for
		// example, leaves index 0, which is out of range on an empty list.
		if (null == pictures || (index < 0 || pictures.size() <= index)) {
			return;
		}

		if ("add".equals(pictures.get(index))) {
			activity.showPhotoSourceDialog();
		} else {
			Intent jIntent = new Intent(activity, EditPictureActivity.class);
			jIntent.putExtra("position", index);
			activity.startActivityForResult(jIntent,
					activity.REQUEST_EDIT);
		}
	}
}
