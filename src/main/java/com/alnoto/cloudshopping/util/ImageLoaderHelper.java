/*
 * Wraps the Universal Image Loader singleton with fixed sets of display options and URL handling
 * for image views. The general display methods add a mode-dependent prefix to the URL and rewrite
 * its host through HttpDns.replaceImageHost. On low-density or pre-API-14 devices they pick
 * RGB_565 options, and a shared fade-in listener animates each URI's first display. A boolean in
 * default SharedPreferences decides whether the loader may download over the network;
 * setCacheEnabled writes it and restoreCacheSetting reapplies it.
 */
package com.alnoto.cloudshopping.util;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.HttpDns;

/**
 * 包装图片加载工具的帮助类.
 */
public class ImageLoaderHelper {
	/**
	 * Mode values pick the URL prefix in displayImage and displayImageWithOption. MODE_TYPE_2 has
	 * no case of its own and takes the default branch, as does any unknown value.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_TYPE_1 = 1;
	public static final int MODE_TYPE_2 = 2;
	public static final int MODE_TYPE_3 = 3;
	/**
	 * One listener serves every call, so its static URI list lets a fade happen only on a URI's
	 * first display in the process.
	 */
	private static FadeInListener fadeInListener = new FadeInListener();
	/**
	 * Key of the network-deny flag in the default SharedPreferences.
	 */
	private static String prefKey = "";
	
	public static boolean imageCacheEnabled = true;
	public static boolean loadImagesEnabled = true;
	public static int screenDensity = 0;
	public static int lowDensityThreshold = 0;
	public static boolean lowDensityConfig = false;

	private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.bg_pic_default)
			.showImageForEmptyUri(R.drawable.bg_pic_default)
			.showImageOnFail(R.drawable.bg_pic_default).cacheInMemory(true)
			.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.build();

	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4, and IN_SAMPLE_INT allows any integer
	 * subsampling factor, not only powers of two.
	 */
	private static DisplayImageOptions rgb565Options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.bg_pic_default)
			.showImageForEmptyUri(R.drawable.bg_pic_default)
			.showImageOnFail(R.drawable.bg_pic_default).cacheInMemory(true)
			.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.build();

	/**
	 * EXACTLY_STRETCHED scales the bitmap to fill the target view size, enlarging it if needed.
	 */
	private static DisplayImageOptions stretchedOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(2130837517)
			.showImageForEmptyUri(2130837517)
			.showImageOnFail(2130837517).cacheInMemory(true)
			.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.build();
	
	private static DisplayImageOptions sampledOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.home_head_defaultbg)
			.showImageForEmptyUri(R.drawable.home_head_defaultbg)
			.showImageOnFail(R.drawable.home_head_defaultbg).cacheInMemory(true)
			.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.build();
	
	private static DisplayImageOptions plainOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.home_bg_loading)
			.showImageForEmptyUri(R.drawable.home_bg_loading)
			.showImageOnFail(R.drawable.home_bg_loading).cacheInMemory(true)
			.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.build();
	
	private static DisplayImageOptions cachedOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true).build();
	
	/**
	 * A null or empty url shows bg_pic_default directly and never reaches the loader.
	 */
	public static void displayImage(ImageView imageView, int type, String url) {
		if (url != null && !url.equals("")) {
			if (!url.startsWith("") && !url.startsWith("")) {
				switch (type) {
				case MODE_NONE:
					break;
				case MODE_TYPE_1:
					url = "" + url;
					break;
				case MODE_TYPE_3:
					url = "" + url;
					break;
				default:
					url = "" + url;
					break;
				}
			}
			// The host is rewritten after the prefix is added, so replaceImageHost sees the full
			// URL.
			ImageLoader.getInstance().displayImage(HttpDns.replaceImageHost(url), imageView,
					isLowDensityDevice() ? rgb565Options : defaultOptions,
					fadeInListener);
		} else {
			imageView.setImageResource(R.drawable.bg_pic_default);
		}
	}
	
	/**
	 * A full URL, shown as displayImage with MODE_NONE shows it.
	 */
	public static void displayImage(ImageView imageView, String url) {
		displayImage(imageView, MODE_NONE, url);
	}
	
	/**
	 * Unlike displayImage, the mode prefix is applied without inspecting the URL. Passing useAnim
	 * as false gives a null listener, so no fade runs.
	 */
	public static void displayImageWithOption(ImageView imageView, int type, String url, boolean useAnim) {
		if (url != null && !url.equals("")) {
			switch (type) {
			case MODE_NONE:
				break;
			case MODE_TYPE_1:
				url = "" + url;
				break;
			case MODE_TYPE_3:
				url = "" + url;
				break;
			default:
				url = "" + url;
				break;
			}
			
			ImageLoader.getInstance().displayImage(HttpDns.replaceImageHost(url), imageView,
					isLowDensityDevice() ? rgb565Options : defaultOptions,
					useAnim ? fadeInListener : null);
		} else {
			imageView.setImageResource(R.drawable.bg_pic_default);
		}
	}
	
	/**
	 * Skips replaceImageHost and placeholders; the url reaches the loader as given.
	 */
	public static void displayImageCached(ImageView imageView, String url) {
		ImageLoader.getInstance().displayImage(url, imageView, cachedOptions);
	}
	
	/**
	 * Each call gets its own TargetWidthListener because the width differs per call; the listener
	 * sizes the view to the bitmap's aspect ratio.
	 */
	public static void displayImageResized(ImageView imageView, String url, int targetWidth) {
		ImageLoader.getInstance().displayImage(HttpDns.replaceImageHost(url), imageView,
				sampledOptions, new TargetWidthListener(targetWidth));
	}
	
	/**
	 * Passing true stores true and makes the loader deny network downloads, so only the caches
	 * serve images. commit writes synchronously.
	 */
	public static void setCacheEnabled(boolean newValue) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext()).edit();
		if (newValue) {
			AppUtils.showLongToast(GlobalApplication.getAppContext(), (CharSequence) "");
			editor.putBoolean(prefKey, true);
		} else {
			AppUtils.showLongToast(GlobalApplication.getAppContext(), (CharSequence) "");
			editor.putBoolean(prefKey, false);
		}
		editor.commit();
		ImageLoader.getInstance().denyNetworkDownloads(newValue);
	}
	
	/**
	 * Synchronized because it writes shared static fields. Example: a 240 dpi screen equals
	 * DENSITY_HIGH and counts as low density, while a 320 dpi screen counts only below API 14.
	 */
	public static synchronized boolean isLowDensityDevice() {
		if (screenDensity == 0 || lowDensityThreshold == 0) {
			DisplayMetrics metrics = GlobalApplication.getInstance().getResources().getDisplayMetrics();
			screenDensity = metrics.densityDpi;
			lowDensityThreshold = DisplayMetrics.DENSITY_HIGH;
			lowDensityConfig = (screenDensity <= lowDensityThreshold || Build.VERSION.SDK_INT < 14);
		}
		return lowDensityConfig;
	}
	
	/**
	 * Reapplies the stored flag to the loader. A missing key reads as false, which allows network
	 * downloads.
	 */
	public static void restoreCacheSetting() {
		ImageLoader.getInstance().denyNetworkDownloads(PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext()).getBoolean(prefKey, false));
	}
	
	/**
	 * Like displayImageStretched and displayImageSampled, this skips the mode prefix and the null
	 * or empty url check. It runs without the fade listener.
	 */
	public static void displayImagePlain(ImageView imageView, String url) {
			ImageLoader.getInstance().displayImage(HttpDns.replaceImageHost(url), imageView, plainOptions);
	}
	
	public static void displayImageStretched(ImageView imageView, String url) {
			ImageLoader.getInstance().displayImage(HttpDns.replaceImageHost(url),
					imageView, stretchedOptions, fadeInListener);
	}
	
	public static DisplayImageOptions getDefaultOptions() {
		return defaultOptions;
	}
	
	public static void displayImageSampled(ImageView imageView, String url) {
			ImageLoader.getInstance().displayImage(HttpDns.replaceImageHost(url),
					imageView, sampledOptions, fadeInListener);
	}
	
	public com.nostra13.universalimageloader.core.listener.ImageLoadingListener getFadeInListener() {
		return fadeInListener;
	}
	
	public boolean isCacheEnabledInPrefs() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		return preferences.getBoolean(prefKey, false);
	}
}
