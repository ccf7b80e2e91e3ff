/*
 * A full-screen dialog that shows one image by path, zoomable through PhotoView, and closes on a
 * tap on the photo or its container. A bitmap already in BitmapCache under the path is shown at
 * once. Otherwise IdentifyImageTask fetches it and reports through onSuccess or onError, and
 * onSuccess caches the result before showing it. The photo view starts hidden behind a progress
 * bar, and showBitmap swaps the two. The running task is kept in downloadTask so onDestroy can
 * cancel it, and onFinished clears that reference.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.IdentifyImageTask;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.ui.base.BaseDialogFragment;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BitmapCache;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;

public class IdentifyPhotoFragment extends BaseDialogFragment implements View.OnClickListener, OrderPaperListener, OnViewTapListener {

	public static final String TAG = "IdentifyPhotoFragment";

	PhotoView photoView;
	ProgressBar progressBar;

	String imagePath;
	Bitmap bitmap;

	IdentifyImageTask downloadTask;

	public static IdentifyPhotoFragment newInstance(String path) {
		IdentifyPhotoFragment fragment = new IdentifyPhotoFragment();

		Bundle args = new Bundle();
		args.putString("image", path);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs after onCreateDialog, so photoView and progressBar already exist here.
		bitmap = BitmapCache.getBitmap(imagePath, 1);
		if (bitmap != null) {
			showBitmap(bitmap);
		} else {
			// The default image is set while the photo view is still hidden, so the progress bar
			// stays on screen until a bitmap arrives.
			photoView.setImageResource(R.drawable.img_default);
			downloadTask = new IdentifyImageTask(this, 1);
			downloadTask.execute(new String[] { imagePath });
		}

		if (getDialog() != null) {
			// Stretches the dialog window to the full display width and height in pixels.
			getDialog().getWindow().getAttributes().width = getResources().getDisplayMetrics().widthPixels;
			getDialog().getWindow().getAttributes().height = getResources().getDisplayMetrics().heightPixels;
		}

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			imagePath = getArguments().getString("image");
			if (imagePath != null && !"".equals(imagePath)) {
				bitmap = BitmapCache.getBitmap(imagePath, 1);
			}
		}

		setCancelable(true);

		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Content is inflated straight into the window's decor view, and a click anywhere on it
		// dismisses the dialog.
		final Dialog dialog = new Dialog(getActivity(), R.style.DialogFullscreen);

		ViewGroup v = (ViewGroup) dialog.getWindow().getDecorView();
		LayoutInflater inflater = dialog.getLayoutInflater();
		View contentView = inflater.inflate(R.layout.dialog_identity_photo_layout, v);
		contentView.setOnClickListener(this);
		photoView = (PhotoView) contentView.findViewById(R.id.identity_photo);
		photoView.setOnViewTapListener(this);
		photoView.setVisibility(View.GONE);
		progressBar = (ProgressBar) contentView.findViewById(R.id.identity_progress);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	@Override
	public void onDestroy() {
		if (downloadTask != null) {
			downloadTask.cancel(true);
			downloadTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onFinished() {
		// Cleared so onDestroy does not cancel a task that has already ended.
		downloadTask = null;
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void onSuccess(Bundle data) {
		if (data != null && imagePath != null) {
			// A missing "hd" bitmap goes to onError(null), which skips the cache fallback and only
			// shows the failure toast.
			Bitmap bitmap = (Bitmap) data.getParcelable("hd");
			if (bitmap != null) {
				BitmapCache.putBitmap(imagePath, 1, bitmap);
				showBitmap(bitmap);
			} else {
				onError(null);
			}
		}
	}

	@Override
	public void onError(Bundle errorObject) {
		// fall back to the cached thumbnail when the full image is unavailable
		if (errorObject != null && imagePath != null) {
			Bitmap bitmap = BitmapCache.getBitmap(imagePath, 0);
			if (bitmap != null) {
				showBitmap(bitmap);
			}
		}
		// The toast shows on every error, even when a fallback bitmap was found and displayed.
		if (getActivity() != null) {
			AppUtils.showLongToast(getActivity(), getResources().getString(R.string.load_image_fail));
		}
	}

	public void showBitmap(Bitmap bitmap) {
		// Stored even when null; the views change only for a non-null bitmap.
		this.bitmap = bitmap;

		if (bitmap != null) {
			photoView.setImageBitmap(bitmap);
			photoView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		this.dismiss();
	}
}
