/*
 * Handles the photo-source list. Item 0 launches the camera to save into a timestamped file under
 * the external yyg/photo folder, item 1 opens the gallery picker, and the select dialog is then
 * dismissed.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class PhotoSourceClickListener implements AdapterView.OnItemClickListener {

	final ReleasePostSingleActivity activity;

	PhotoSourceClickListener(ReleasePostSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position == 0) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			File file = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/yyg/photo/");
			// Creates the folder and any missing parents so the camera has somewhere to write the
			// file.
			file.mkdirs();
			// hh is the 12-hour field, so a time of 13:05:09 gives 010509 in the time part of the
			// name.
			String path = Environment.getExternalStorageDirectory().getPath()
					+ "/yyg/photo/"
					+ new SimpleDateFormat("yyyyMMddhhmmss", Locale.getDefault())
							.format(new Date()) + ".jpg";
			// photoUri is kept on the activity so the captured file's location is known when the
			// camera returns.
			activity.photoUri = Uri.fromFile(new File(path));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(intent, activity.REQUEST_CAMERA);
		} else if (position == 1) {
			try {
				Intent intent = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				activity.startActivityForResult(intent,
						activity.REQUEST_GALLERY);
			} catch (Exception e) {
				AppUtils.showLongToast(activity,
						activity.getString(R.string.no_gallery));
			}
		}
		activity.selectDialog.dismiss();
	}

}
