package com.alnoto.cloudshopping.util;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.b.a.e;
import com.nostra13.universalimageloader.b.d_2;
import com.nostra13.universalimageloader.b.e_2;
import com.nostra13.universalimageloader.b.f_2;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.HttpDns;

/**
 * 包装图片加载工具的帮助类.
 */
public class ImageLoaderHelper {
	public static final int MODE_NONE = 0;
	public static final int MODE_TYPE_1 = 1;
	public static final int MODE_TYPE_2 = 2;
	public static final int MODE_TYPE_3 = 3;
	private static FadeInListener fadeInListener = new FadeInListener();
	private static String prefKey = "";
	
	public static boolean imageCacheEnabled = true;
	public static boolean loadImagesEnabled = true;
	public static int screenDensity = 0;
	public static int lowDensityThreshold = 0;
	public static boolean lowDensityConfig = false;

	private static d_2 defaultOptions = new e_2()
			.b(R.drawable.bg_pic_default)
			.c(R.drawable.bg_pic_default)
			.d(R.drawable.bg_pic_default).b(true)
			.d(true).a(e.IN_SAMPLE_POWER_OF_2)
			.d();

	private static d_2 rgb565Options = new e_2()
			.b(R.drawable.bg_pic_default)
			.c(R.drawable.bg_pic_default)
			.d(R.drawable.bg_pic_default).b(true)
			.d(true).a(Bitmap.Config.RGB_565).a(e.IN_SAMPLE_INT)
			.d();

	private static d_2 stretchedOptions = new e_2()
			.b(2130837517)
			.c(2130837517)
			.d(2130837517).b(true)
			.d(true).a(e.EXACTLY_STRETCHED)
			.d();
	
	private static d_2 sampledOptions = new e_2()
			.b(R.drawable.home_head_defaultbg)
			.c(R.drawable.home_head_defaultbg)
			.d(R.drawable.home_head_defaultbg).b(true)
			.d(true).a(e.IN_SAMPLE_POWER_OF_2)
			.d();
	
	private static d_2 plainOptions = new e_2()
			.b(R.drawable.home_bg_loading)
			.c(R.drawable.home_bg_loading)
			.d(R.drawable.home_bg_loading).b(true)
			.d(true).a(e.IN_SAMPLE_POWER_OF_2)
			.d();
	
	private static d_2 cachedOptions = new e_2()
			.b(true)
			.d(true).d();
	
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
			f_2.a().a(HttpDns.replaceImageHost(url), "", imageView,
					isLowDensityDevice() ? rgb565Options : defaultOptions,
					fadeInListener);
		} else {
			imageView.setImageResource(R.drawable.bg_pic_default);
		}
	}
	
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
			
			f_2.a().a(HttpDns.replaceImageHost(url), "", imageView,
					isLowDensityDevice() ? rgb565Options : defaultOptions,
					fadeInListener, useAnim);
		} else {
			imageView.setImageResource(R.drawable.bg_pic_default);
		}
	}
	
	public static void displayImageCached(ImageView imageView, String url) {
		f_2.a().a(url, "", imageView, cachedOptions);
	}
	
	public static void displayImageResized(ImageView imageView, String url, int targetWidth) {
		f_2.a().a(HttpDns.replaceImageHost(url), "", imageView,
				sampledOptions, new TargetWidthListener(targetWidth));
	}
	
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
		f_2.a().c(newValue);
	}
	
	public static synchronized boolean isLowDensityDevice() {
		if (screenDensity == 0 || lowDensityThreshold == 0) {
			DisplayMetrics metrics = GlobalApplication.getInstance().getResources().getDisplayMetrics();
			screenDensity = metrics.densityDpi;
			lowDensityThreshold = DisplayMetrics.DENSITY_HIGH;
			lowDensityConfig = (screenDensity <= lowDensityThreshold || Build.VERSION.SDK_INT < 14);
		}
		return lowDensityConfig;
	}
	
	public static void restoreCacheSetting() {
		f_2.a().c(PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext()).getBoolean(prefKey, false));
	}
	
	public static void displayImagePlain(ImageView imageView, String url) {
			f_2.a().a(HttpDns.replaceImageHost(url), "", imageView, plainOptions);
	}
	
	public static void displayImageStretched(ImageView imageView, String url) {
			f_2.a().a(HttpDns.replaceImageHost(url), "",
					imageView, stretchedOptions, fadeInListener);
	}
	
	public static d_2 getDefaultOptions() {
		return defaultOptions;
	}
	
	public static void displayImageSampled(ImageView imageView, String url) {
			f_2.a().a(HttpDns.replaceImageHost(url), "",
					imageView, sampledOptions, fadeInListener);
	}
	
	public com.nostra13.universalimageloader.b.f.a_2 getFadeInListener() {
		return fadeInListener;
	}
	
	public boolean isCacheEnabledInPrefs() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getAppContext());
		return preferences.getBoolean(prefKey, false);
	}
}
