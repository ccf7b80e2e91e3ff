package com.alnoto.cloudshopping.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.alnoto.cloudshopping.R;

class ShareImageListener implements com.nostra13.universalimageloader.b.f.a_2 {
	private final Context context;
	private final int position;
	private final String title;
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
	public void a(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view, Bitmap imageBmp) {
		ShareHelper.shareWithBitmap(context, position, title, text, imageBmp, shareUrl);
	}

	@Override
	public void a(String imageUri, View view, com.nostra13.universalimageloader.b.a.b_2 failReason) {
		AppUtils.showLongToast(context, (CharSequence) context.getString(R.string.share_image_load_failed));
	}

	@Override
	public void b(String imageUri, View view) {
	}
}
