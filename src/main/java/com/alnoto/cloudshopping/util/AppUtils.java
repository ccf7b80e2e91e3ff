package com.alnoto.cloudshopping.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.MainTabActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide static helpers: toasts, the soft keyboard, screen sizes, the login state kept in the
 * default preferences, the local cart, the image cache and the APK install.
 */
public class AppUtils {

	/**
	 * MainTabActivity refreshes its cart badge on this message (MainTabHandlerCallback).
	 */
	private static final int MSG_REFRESH_CART_BADGE = 12;

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * An empty text shows no toast.
	 */
	public static void showLongToast(Context context, CharSequence text) {
		if (context == null || text == null || text.length() == 0) {
			return;
		}
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, CharSequence text, int duration) {
		if (context == null || text == null || text.length() == 0) {
			return;
		}
		Toast.makeText(context, text, duration).show();
	}

	public static void showToastRes(Context context, int resId) {
		if (context == null) {
			return;
		}
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * May be called from any thread; the toast is shown from the main thread.
	 */
	public static void showTextToastOnMainThread(final Context context, final CharSequence text) {
		if (context == null || text == null || text.length() == 0) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showToastResOnMainThread(final Context context, final int resId) {
		if (context == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showToastResOnMainThread(Context context, CharSequence text) {
		showTextToastOnMainThread(context, text);
	}

	public static void hideKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void showKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		view.requestFocus();
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Registers a receiver that only this app's own broadcasts reach (RECEIVER_NOT_EXPORTED from
	 * Android 13; earlier versions have no such flag).
	 */
	public static void registerReceiverNotExported(Context context, BroadcastReceiver receiver,
			IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Sets the hint (an empty hint keeps the layout's) and shows the button only while the input
	 * has focus and holds text. A click on the button empties the input, unless the caller has
	 * already set its own click listener on it.
	 */
	public static void bindClearButton(final EditText input, final View clearButton, String hint) {
		if (input == null || clearButton == null) {
			return;
		}
		if (hint != null && !"".equals(hint)) {
			input.setHint(hint);
		}
		clearButton.setVisibility(input.hasFocus() && input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				clearButton.setVisibility(input.hasFocus() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
			}
		});
		final View.OnFocusChangeListener oldFocusListener = input.getOnFocusChangeListener();
		input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				clearButton.setVisibility(hasFocus && input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
				if (oldFocusListener != null) {
					oldFocusListener.onFocusChange(v, hasFocus);
				}
			}
		});
		if (!clearButton.hasOnClickListeners()) {
			clearButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					input.setText("");
				}
			});
		}
	}

	/**
	 * Rounds to the nearest pixel: 16 dp at density 1.5 gives 24.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5F);
	}

	/**
	 * The metrics of the context's resources.
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * The metrics of the default display, read through the window manager.
	 */
	public static DisplayMetrics getDisplayMetrics2(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (context instanceof Activity) {
			wm = ((Activity) context).getWindowManager();
		}
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(dm);
		} else {
			dm.setTo(context.getResources().getDisplayMetrics());
		}
		return dm;
	}

	/**
	 * Makes a ListView that sits inside a ScrollView as tall as all its rows and dividers, so it
	 * does not scroll by itself.
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			params.height = height;
		}
		listView.setLayoutParams(params);
	}

	/**
	 * The token the app sends as its User-Agent: app version, Android release and device model.
	 */
	public static String getUserAgent() {
		return "CloudShopping/" + AppVersion.getVersionName() + "_" + AppVersion.getVersionCode()
				+ " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
	}

	/**
	 * Reloads the login state kept in the default preferences. With a stored "VerifyCode" the
	 * user id of the signed-in user (saved in SQLite "personal" at login) is written to
	 * "loginUserID", which the tasks send as userID; without one, "loginUserID" is dropped.
	 */
	public static void refreshLoginUser(Context context) {
		if (context == null) {
			return;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String verifyCode = prefs.getString("VerifyCode", "");
		int storedUserId = prefs.getInt("loginUserID", 0);
		if (verifyCode == null || "".equals(verifyCode)) {
			if (storedUserId != 0) {
				prefs.edit().remove("loginUserID").commit();
			}
			return;
		}
		PersonalInfoBean personalInfo = ShoppingDao.getInstance().getPersonalInfo();
		if (personalInfo != null && personalInfo.getUserID() > 0
				&& personalInfo.getUserID() != storedUserId) {
			prefs.edit().putInt("loginUserID", personalInfo.getUserID()).commit();
		}
	}

	/**
	 * Adds the item to the local SQLite cart (adding its quantity to the same period if already
	 * there) and tells MainTabActivity to refresh its cart badge.
	 */
	public static void addCartAndNotify(Cart cart) {
		if (cart == null) {
			return;
		}
		ShoppingDao.getInstance().addOrUpdateCart(cart);
		MainTabActivity mainTab = MainTabActivity.getInstance();
		if (mainTab != null) {
			mainTab.handler.sendEmptyMessage(MSG_REFRESH_CART_BADGE);
		}
	}

	/**
	 * Merges the server's cart into the local one, keyed by codeID (the period). A period in both
	 * lists appears once, with the larger quantity, capped by the remaining stock when that is
	 * known; the local item keeps its place. Either list may be null.
	 */
	public static List<Cart> mergeCarts(List<Cart> localCarts, List<Cart> serverCarts) {
		List<Cart> merged = new ArrayList<Cart>();
		if (localCarts != null) {
			for (Cart cart : localCarts) {
				if (cart != null) {
					merged.add(cart);
				}
			}
		}
		if (serverCarts != null) {
			for (Cart serverCart : serverCarts) {
				if (serverCart == null) {
					continue;
				}
				Cart same = null;
				for (Cart cart : merged) {
					if (cart.getCodeID() == serverCart.getCodeID()) {
						same = cart;
						break;
					}
				}
				if (same == null) {
					merged.add(serverCart);
				} else if (serverCart.getShopNum() > same.getShopNum()) {
					int shopNum = serverCart.getShopNum();
					int surplus = Math.max(same.getSurplus(), serverCart.getSurplus());
					if (surplus > 0 && shopNum > surplus) {
						shopNum = surplus;
					}
					same.setShopNum(shopNum);
				}
			}
		}
		return merged;
	}

	public static boolean isExternalStorageMounted() {
		return new DiskCache().isMounted();
	}

	/**
	 * Opens the system installer on the downloaded APK.
	 */
	public static void installApk(Context context, String path) {
		if (context == null || path == null || "".equals(path)) {
			return;
		}
		File apk = new File(path);
		if (!apk.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For example 0 gives "0B", 1536 gives "1.50KB" and 5,242,880 gives "5.00MB".
	 */
	public static String formatFileSize(long bytes) {
		DecimalFormat df = new DecimalFormat("0.00");
		if (bytes < 1024) {
			return bytes + "B";
		} else if (bytes < 1024L * 1024) {
			return df.format(bytes / 1024.0) + "KB";
		} else if (bytes < 1024L * 1024 * 1024) {
			return df.format(bytes / (1024.0 * 1024)) + "MB";
		}
		return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
	}

	/**
	 * Size of the image cache folder (AppConstants.IMAGE_DIR), as text.
	 */
	public static String getCacheSizeText() {
		return formatFileSize(new DiskCache().measureSize(AppConstants.IMAGE_DIR));
	}

	/**
	 * Empties the image cache: the loader's memory and disk caches, and the folder itself.
	 */
	public static void clearCache() {
		ImageLoader loader = ImageLoader.getInstance();
		if (loader.isInited()) {
			loader.clearMemoryCache();
			loader.clearDiskCache();
		}
		deleteContents(new File(AppConstants.IMAGE_DIR));
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteContents(file);
			}
			file.delete();
		}
	}

	/**
	 * Turns a URL into a name that can be used as a file name: every character other than a
	 * letter, a digit, '.', '-' or '_' becomes '_'.
	 */
	public static String sanitizeUrl(String url) {
		if (url == null) {
			return "";
		}
		return url.replaceAll("[^A-Za-z0-9._-]", "_");
	}
}
