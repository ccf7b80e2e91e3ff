/*
 * Shows one identity photo of an order with its label and a progress bar. bind first looks the
 * image up in BitmapCache; on a miss it starts an IdentifyImageTask, whose callbacks come back
 * through the OrderPaperListener methods below. onStart2 shows progress, onSuccess caches the
 * decoded bitmap and redraws from the cache, onError toasts, and onFinished clears the task. The
 * loader field is the shared state: a tap opens the photo in IdentifyPhotoFragment only once no
 * task is pending.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.OrderIdentify;
import com.alnoto.cloudshopping.task.IdentifyImageTask;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BitmapCache;

class IdentifyPhotoView extends LinearLayout implements View.OnClickListener, OrderPaperListener {
	RoundedImageView photo;
	TextView label;
	ProgressBar progress;
	/**
	 * Running image task, or null when none; onClick treats a non-null value as still loading, and
	 * cancelLoad, a rebind or onFinished reset it.
	 */
	IdentifyImageTask loader;
	OrderIdentify identify;
	boolean blurred;
	boolean starred;

	public IdentifyPhotoView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		this.setOrientation(LinearLayout.VERTICAL);
		View.inflate(getContext(), R.layout.layout_identify_image_container, this);
		photo = (RoundedImageView) this.findViewById(R.id.image_photo);
		label = (TextView) this.findViewById(R.id.text_label);
		progress = (ProgressBar)this.findViewById(R.id.progress);
		photo.setOnClickListener(this);
	}

	@Override
	public void onError(Bundle b) {
		if (getContext() != null) {
			AppUtils.showTextToastOnMainThread(getContext(), getContext().getResources().getString(R.string.load_pic_error));
		}
	}

	public void bind(OrderIdentify identify, boolean blurred, boolean starred) {
		this.identify = identify;
		this.blurred = blurred;
		this.starred = starred;
		// Only entries whose isortType is 2 get an image and a label; a null entry or any other
		// type leaves the inflated defaults.
		if (this.identify != null && 2 == this.identify.getIsortType()) {
			if (this.identify.getIdentityContent() != null) {
				if(loadBitmap(this.identify.getIdentityContent())) {
					progress.setVisibility(View.GONE);
				} else {
					photo.setImageResource(R.drawable.pic_read_211);
					// Cancels a task from an earlier bind, so only the task for the current entry
					// can report back into this view.
					if (loader != null) {
						loader.cancel(true);
						loader = null;
					}
					// The sample size is also part of the cache key: loadBitmap and onSuccess use
					// the same 2 or 0, so a blurred and a sharp copy of one path are cached
					// separately.
					int sampleSize;
					if (isBlurred()) {
						sampleSize = 2;
					} else {
						sampleSize = 0;
					}
					loader = new IdentifyImageTask(this, sampleSize);
					loader.execute(new String[] { this.identify.getIdentityContent() });
				}
			}
			if (this.identify.getIsortName() != null && label != null) {
				label.setText(this.identify.getIsortName());
			}
		}
	}

	/**
	 * Returns true and shows the bitmap only on a cache hit for this path and the current blur
	 * choice; it never starts a load itself.
	 */
	public boolean loadBitmap(String filepath) {
		Bitmap bitmap;
		if (isBlurred()) {
			bitmap = BitmapCache.getBitmap(filepath, 2);
		} else {
			bitmap = BitmapCache.getBitmap(filepath, 0);
		}

		if (bitmap != null) {
			photo.setImageBitmap(bitmap);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onSuccess(Bundle b) {
		Bitmap bmp;
		// A null bundle or an unbound view is ignored. The bitmap is read under "blur" or "d" to
		// match the sample size, stored in the cache and then shown through loadBitmap; if that
		// key held no bitmap, the lookup misses and onError toasts.
		if (b != null && identify != null) {
			if (isBlurred()) {
				bmp = (Bitmap) b.getParcelable("blur");
				if (bmp != null) {
					BitmapCache.putBitmap(identify.getIdentityContent(), 2, bmp);
				}
			} else {
				bmp = (Bitmap) b.getParcelable("d");
				if (bmp != null) {
					BitmapCache.putBitmap(identify.getIdentityContent(), 0, bmp);
				}
			}
			if(!loadBitmap(identify.getIdentityContent())) {
				onError(null);
			}
		}
	}

	public void cancelLoad() {
		if (loader != null) {
			loader.cancel(true);
			loader = null;
		}
	}
	
	public boolean isBlurred() {
		return blurred || starred;
	}

	@Override
	public void onFinished() {
		// Clearing loader here is what lets onClick open the photo after the task reports
		// finished.
		loader = null;
		progress.setVisibility(View.GONE);
	}

	@Override
	public void onCancelled() {
		// do nothing
	}

	@Override
	public void onStart2() {
		progress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// While a task is pending, a tap only shows the loading toast. Opening the photo needs a
		// non-empty content path, and the context is cast to BaseFragmentActivity.
		if (loader != null) {
			AppUtils.showLongToast(getContext(), getResources().getString(R.string.text_photo_loading));
		} else if (loader != null) {
			AppUtils.showLongToast(getContext(), getResources().getString(2131362330));
		} else {
			if (identify.getIdentityContent() != null && !"".equals(identify.getIdentityContent())) {
				IdentifyPhotoFragment.newInstance(identify.getIdentityContent()).show(
						((BaseFragmentActivity) getContext()).getSupportFragmentManager(), "IdentifyPhotoFragment");
			}
		}
	}
}
