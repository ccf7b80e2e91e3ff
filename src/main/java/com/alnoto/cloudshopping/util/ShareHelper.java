/*
 * Builds a share link for a lottery, post or product and sends it to WeChat with a thumbnail, or
 * shares a post through the system chooser. shareByType picks the link, then either uses the
 * launcher icon at once or asks ImageLoader for the remote thumbnail. In that case
 * ShareImageListener calls back into shareWithBitmap, which registers with WeChat, shares to scene
 * 0 or 1 and records a click_share event. sharePost attaches the first locally cached post image,
 * if any.
 */
package com.alnoto.cloudshopping.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.PostSingle;

import java.io.File;

public class ShareHelper {

	/**
	 * Types 0 and 1 map to lottery, 2 and 3 to post, and 4 or any other value to products, in both
	 * branches.
	 */
	public static void shareByType(Context context, int type, int position, String bitmapUrl, String title, String desc, String resourceId) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String authCode = sp.getString("VerifyCode", "");
		String targetUrl = "";

		// A stored, non-empty verify code switches to the authenticated share handler carrying
		// that code; otherwise a plain detail-page URL is built.
		if (GlobalApplication.hasVerifyCode() && authCode != null && !"".equals(authCode)) {
			String typeStr;
			switch (type) {
			case 0:// lottery
			case 1:
				typeStr = "lottery";
				break;
			case 2: // post
			case 3:
				typeStr = "post";
				break;
			case 4: // products
			default:
				typeStr = "products";
				break;
			}

			targetUrl = String.format("http://wx.shop.example/share.ashx?auth=%s&page=%s&relateID=%s", sp.getString("VerifyCode", ""), typeStr, resourceId);
		} else {
			switch (type) {
			case 0:// lottery
			case 1:
				targetUrl = String.format("http://wx.shop.example/lottery/detail-%s.html", resourceId);
				break;
			case 2: // post
			case 3:
				targetUrl = String.format("http://wx.shop.example/post/detail-%s.html", resourceId);
				break;
			case 4: // products
			default:
				targetUrl = String.format("http://wx.shop.example/products/%s.html", resourceId);
				break;
			}

		}
		// the auth code is masked so it never reaches the log
		AppLog.logLine("targetUrl: " + targetUrl.replaceAll("auth=[^&]*", "auth=***"));
		// Without an initialised ImageLoader the launcher icon is used synchronously; otherwise
		// sharing happens later in the loader callback, and not at all if loading fails.
		if(!ImageLoader.getInstance().isInited()){
			Bitmap bitmap = BitmapFactory.decodeResource(GlobalApplication.getInstance().getResources(), R.drawable.ic_launcher);
			shareWithBitmap(context, position, title, desc, bitmap, targetUrl);
		}else{
			ImageLoader.getInstance().loadImage(bitmapUrl, new ShareImageListener(context, position, title, desc, targetUrl));
		}
		
	}

	/**
	 * Does nothing when WeChat is missing and, unlike shareWithBitmap, records no click_share
	 * event.
	 */
	public static void shareToPlatform(Context context, int position, String title, Bitmap bmp, String targetUrl, String desc) {
		WeChatSharer wxSharer = new WeChatSharer(context);

		boolean isInstalled = wxSharer.isWxAppInstalled();
		if (isInstalled) {
			switch (position) {
			case 0:// 微信群
				if (wxSharer.isWxAppInstalled()) {
					boolean result = wxSharer.registerWx();
					if (result)
						wxSharer.shareWebPage(targetUrl, desc, title, bmp, 0);
				}
				break;
			case 1:// 微信朋友圈
				if (wxSharer.isWxAppInstalled()) {
					if (wxSharer.isWxApiSupported()) {
						boolean result = wxSharer.registerWx();
						if (result)
							wxSharer.shareWebPage(targetUrl, desc, title, bmp, 1);
					} else {
						AppUtils.showLongToast(context, (CharSequence) context.getString(R.string.unspport_wxapp_share));
					}
				}
				break;
			}
		}
	}

	public static void shareWithBitmap(Context context, int position, String title, String desc, Bitmap bmp, String targetUrl) {
		WeChatSharer wxSharer = new WeChatSharer(context);

		// Position 0 shares to scene 0 and position 1 to scene 1, which also needs API support or
		// shows a toast instead; other positions share nothing, but the event is still recorded.
		switch (position) {
		case 0:// 微信群
			if (wxSharer.isWxAppInstalled()) {
				boolean result = wxSharer.registerWx();
				if (result)
					wxSharer.shareWebPage(title, desc, targetUrl, bmp, 0);
			}
			break;
		case 1:// 微信朋友圈
			if (wxSharer.isWxAppInstalled()) {
				if (wxSharer.isWxApiSupported()) {
					boolean result = wxSharer.registerWx();
					if (result)
						wxSharer.shareWebPage(title, desc, targetUrl, bmp, 1);
				} else {
					AppUtils.showLongToast(context, (CharSequence) context.getString(R.string.unspport_wxapp_share));
				}
			}
			break;
		}
		PageTracker.onEvent(context, "click_share");
	}

	public static void sharePost(Context context, PostSingle postSingle) {
		DiskCache mDiskCache = new DiskCache();
		String postImages = postSingle.getPostAllPic();

		String postFile = "";
		// The post's images are a comma-separated list; the first one whose sanitized URL name
		// exists in the image cache directory is attached.
		String[] imagArray = postImages.split(",");

		File sharedImageFile = null;
		if (imagArray != null) {
			for (int i = 0; i < imagArray.length; i++) {
				postFile = imagArray[i];
				String imageFileName = AppUtils.sanitizeUrl("http://img.shop.example/userpost/small/" + postFile);
				sharedImageFile = new File(mDiskCache.getBasePath() + File.separator + AppConstants.IMAGE_DIR + File.separator + imageFileName);
				if (sharedImageFile.exists())
					break;
				sharedImageFile = null;
			}
		}
		String shareText = context.getString(R.string.share_post_prfix) + postSingle.getPostContent() + context.getString(R.string.share_post_postfix);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_title));
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		// With no cached image, the intent still carries the subject and text.
		if (sharedImageFile != null) {
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharedImageFile));
		}
		// The new-task flag lets this start an activity from a non-activity context.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(shareIntent, "分享"));
		PageTracker.onEvent(context, "click_share");
	}
}
