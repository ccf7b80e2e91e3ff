/*
 * Carries the share arguments from ShareHelper.shareByType across an asynchronous ImageLoader
 * request and completes the WeChat share with the loaded bitmap. A failed load shows a toast
 * instead of sharing. Start and cancel events are ignored, so a cancelled load ends without a
 * share or a message.
 */
package com.alnoto.cloudshopping.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.alnoto.cloudshopping.R;

class ShareImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	private final Context context;
	private final int position;
	private final String title;
	/**
	 * Passed as the desc argument of shareWithBitmap.
	 */
	private final String text;
	private final String shareUrl;

	ShareImageListener(Context context, int position, String title, String text, String shareUrl) {
		this.context = context;
		this.position = position;
		this.title = title;
		this.text = text;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap imageBmp) {
		ShareHelper.shareWithBitmap(context, position, title, text, imageBmp, shareUrl);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		AppUtils.showLongToast(context, (CharSequence) context.getString(R.string.share_image_load_failed));
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
