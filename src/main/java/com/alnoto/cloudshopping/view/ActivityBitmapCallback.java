/*
 * Receives the results of an image load task for an IdentifyItemView, which it holds through a
 * weak reference and checks on each callback. onStart2 shows the progress bar. onSuccess stores
 * the returned bitmap in BitmapCache under the item's identity content and then asks the view to
 * display it. When the view is restricted it stores the "blur" entry in slot 2, and otherwise the
 * "d" entry in slot 0. onFinished hides the bar and clears the view's loadTask.
 */
package com.alnoto.cloudshopping.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BitmapCache;

import java.lang.ref.WeakReference;

class ActivityBitmapCallback implements OrderPaperListener {

	WeakReference<IdentifyItemView> activityRef;

	public ActivityBitmapCallback(IdentifyItemView activity) {
		this.activityRef = new WeakReference<IdentifyItemView>(activity);
	}

	@Override
	public void onError(Bundle resultBundle) {
		// The result bundle is ignored, so every error shows the same generic error toast through
		// the main thread.
		if (activityRef.get() != null) {
			AppUtils.showTextToastOnMainThread(activityRef.get().getContext(),
					activityRef.get().getResources()
							.getString(R.string.error_text));
		}
	}

	@Override
	public void onSuccess(Bundle resultBundle) {
		if (resultBundle != null && activityRef.get() != null) {
			if (activityRef.get().isRestricted()) {
				Bitmap blurBitmap = (Bitmap) resultBundle.getParcelable("blur");
				if (blurBitmap != null) {
					BitmapCache.putBitmap(
							activityRef.get().identify.getIdentityContent(),
							2, blurBitmap);
				}
			} else {
				Bitmap bitmap = (Bitmap) resultBundle.getParcelable("d");
				if (bitmap != null) {
					BitmapCache.putBitmap(
							activityRef.get().identify.getIdentityContent(),
							0, bitmap);
				}
			}

			// A false return from showLocalImage is treated as an error and falls back to the
			// toast.
			boolean isSuccess = activityRef.get().showLocalImage(
					activityRef.get().identify.getIdentityContent());
			if (!isSuccess) {
				onError(null);
			}
		}
	}
	

	@Override
	public void onFinished() {
		if (activityRef.get() != null) {
			activityRef.get().progressBar.setVisibility(View.GONE);
			activityRef.get().loadTask = null;
		}

	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onStart2() {
		if (activityRef.get() != null) {
			activityRef.get().progressBar.setVisibility(View.VISIBLE);
		}
	}
}
