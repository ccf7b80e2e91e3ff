/*
 * Handles the results of an image upload task for an IdentifyItemView, held through a weak
 * reference that is checked on each callback. onStart2 swaps the upload icon for a loading image,
 * shows the progress bar and hides the add button. onFinished clears uploadTask, hides the bar and
 * shows the add button again when the item has non-empty identity content. onSuccess accepts a
 * result with code 0 and a file name: it stores the file name in the identify item, caches the
 * decoded local file in slot 1 and shows it. Any other outcome passes to onError, which may toast,
 * restores the earlier cached image or the default image and redraws the check state.
 */
package com.alnoto.cloudshopping.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.UpLoadPicBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BitmapCache;
import com.alnoto.cloudshopping.util.BitmapUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

class UploadPicCallback implements OrderPaperListener{
	WeakReference<IdentifyItemView> activityRef;

	public UploadPicCallback(IdentifyItemView activity) {
		this.activityRef = new WeakReference<IdentifyItemView>(activity);
	}

	@Override
	public void onError(Bundle resultBundle) {
		if (activityRef.get() != null) {
			boolean isToast = true;
			// The failure toast is skipped only when the bundle carries isToast set to false,
			// which onSuccess sets after its own toast; a null bundle or a missing key shows it.
			if (resultBundle != null)
				isToast = resultBundle.getBoolean("isToast", true);
			if (isToast) {
				AppUtils.showLongToast(activityRef.get().getContext(),
						activityRef.get().getResources()
								.getString(R.string.upload_pic_failed));
			}
			Bitmap bitmap = null;
			if (activityRef.get().identify != null
					&& activityRef.get().identify.getIdentityContent() != null
					&& !"".equals(activityRef.get().identify
							.getIdentityContent())) {
				// Slot 0 is tried first, then slot 1, which is the slot onSuccess fills after an
				// upload.
				bitmap = BitmapCache.getBitmap(activityRef.get().identify
						.getIdentityContent(), 0);
				if (bitmap == null) {
					bitmap = BitmapCache.getBitmap(activityRef.get().identify
							.getIdentityContent(), 1);
				}
			}

			// The photo slot gets the cached photo or the default picture back, and the upload
			// box its state icon in place of the loading one.
			if (bitmap == null) {
				activityRef.get().photoView.setImageDrawable(activityRef.get()
						.getResources().getDrawable(
								R.drawable.identify_default));
			} else {
				activityRef.get().photoView.setImageBitmap(bitmap);
			}
			activityRef.get().updateState(activityRef.get().identify.getCheckState());
		}
	}

	@Override
	public void onSuccess(Bundle resultBundle) {
		if (resultBundle != null && activityRef.get() != null) {
			Serializable bean = resultBundle.getSerializable("result");
			if (bean != null) {
				UpLoadPicBean uploadPic = (UpLoadPicBean) bean;
				// Code 0 with a file name counts as success only while the view still has an
				// upload view and a non-empty uploadPath; otherwise the flow falls through to
				// onError.
				if (uploadPic.getCode() == 0
						&& uploadPic.getFileName() != null) {
					if (activityRef.get().uploadView != null
							&& activityRef.get().uploadPath != null
							&& !"".equals(activityRef.get().uploadPath)) {
						if (activityRef.get().identify != null) {
							activityRef.get().identify.setIdentityContent(uploadPic
									.getFileName());
							// A check state of 1 becomes 3 after a new upload, and any other state
							// is kept.
							if (1 == activityRef.get().identify
									.getCheckState()) {
								activityRef.get().identify
										.setCheckState(3);
							}
							activityRef.get().updateState(activityRef.get().identify
									.getCheckState());
						}

						// The local file at uploadPath is decoded and cached under the server file
						// name in slot 1, and showLocalImage is then called with that same name.
						Bitmap bitmap = BitmapUtils
								.decodeBitmapWithRotation(activityRef.get().uploadPath);
						BitmapCache.putBitmap(uploadPic.getFileName(),
								1, bitmap);
						activityRef.get().showLocalImage(uploadPic.getFileName());
						activityRef.get().cachedPath = uploadPic.getFileName();
						// Returning here skips the onError call below.
						return;
					}
				} else if (String.valueOf(uploadPic.getCode()).equals(
						uploadPic.getFileName())) {
					// This branch runs when the code, written as a string, equals the file name,
					// for example code 5 with file name "5"; the limit toast shows, and isToast
					// set to false stops onError from adding the failure toast.
					if (activityRef.get() != null
							&& activityRef.get().getContext() != null) {
						AppUtils.showLongToast(activityRef.get().getContext(),
								activityRef.get().getResources()
										.getString(R.string.upload_pic_limited));
						resultBundle.putBoolean("isToast", false);
					}
				}
			}
			// Reached for a null bean, any other code, or a success without an upload view or
			// path.
			onError(resultBundle);
		}
	}

	@Override
	public void onFinished() {
		if (activityRef.get() != null) {
			activityRef.get().uploadTask = null;
			activityRef.get().progressBar.setVisibility(View.GONE);
			if (activityRef.get().identify.getIdentityContent() != null
					&& !"".endsWith(activityRef.get().identify
							.getIdentityContent())) {
				activityRef.get().addButton.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onStart2() {
		if (activityRef.get() != null) {
			activityRef.get().uploadView.setImageResource(R.drawable.noloading);
			activityRef.get().progressBar.setVisibility(View.VISIBLE);
			activityRef.get().addButton.setVisibility(View.GONE);
		}
	}
}
