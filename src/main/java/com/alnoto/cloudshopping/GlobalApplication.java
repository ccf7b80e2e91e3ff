/*
 * Holds process-wide state and sets up the app's services at launch. onCreate records the instance
 * and base context, opens and closes the database once, installs itself as the default
 * uncaught-exception handler, then sets up the image loader, the map SDK and the WeChat API.
 * Static string-keyed maps let screens register activities so finishAllActivities can close them
 * together. The remaining flags, page index, pending-task code and stored user info are plain
 * get/set slots shared across screens. The static getters return null until onCreate has run, and
 * hasVerifyCode reads preferences through getAppContext, so both depend on that order.
 */
package com.alnoto.cloudshopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import com.baidu.mapapi.SDKInitializer;
import com.c.a.g;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.CloudShoppingDbHelper;
import com.alnoto.cloudshopping.data.DatabaseManager;
import com.alnoto.cloudshopping.task.SubmitErrorTask;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.util.AppConstants;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.AppVersion;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.WeChatConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class GlobalApplication extends Application implements
		Thread.UncaughtExceptionHandler {

	private static final String TAG = "CloudShopping";

	/**
	 * Each is a constant false. Java inlines such constants into the code that reads them, so
	 * changing one needs that code rebuilt.
	 */
	public static final boolean DEBUG_MODE  = false;
	public static final boolean ENABLE_PUSH = false;
	public static final boolean ENABLE_STATS = false;
	public static final boolean ENABLE_LOG = false;
	public static final boolean ENABLE_CRASH_REPORT = false;

	/**
	 * Both are assigned in onCreate; before that, getAppContext and getInstance return null.
	 */
	private static Context appContext;
	private static GlobalApplication instance = null;
	private static IWXAPI wxApi;

	/**
	 * onCreate stores the AppUtils.getUserAgent() result here.
	 */
	private String userToken;
	private int pageIndex = 0;

	private boolean flagN = false;
	private boolean hasPendingTask = false;
	private boolean flagP = false;
	private boolean flagQ = false;
	/**
	 * -1 means no code is held; it is the starting value.
	 */
	private int pendingCode = -1;

	/**
	 * These copy sDefaultFlag while it still holds its default false, because it is declared below
	 * them; each starts false and changes only through its setter.
	 */
	private static boolean flagU = GlobalApplication.sDefaultFlag;
	private static boolean flagV = GlobalApplication.sDefaultFlag;
	private static boolean flagW = GlobalApplication.sDefaultFlag;
	private static boolean flagX = GlobalApplication.sDefaultFlag;
	private static boolean flagY = GlobalApplication.sDefaultFlag;
	/**
	 * Public and mutable; useDefaultApiHost and useDefaultImageHost both return its current value.
	 */
	public static boolean sDefaultFlag = false;

	/**
	 * Registries keyed by caller-chosen strings; putting an existing key replaces the earlier
	 * activity without finishing it.
	 */
	public static Map<String, Activity> activityStack = new HashMap<String, Activity>();
	public static Map<String, Activity> tempActivityStack = new HashMap<String, Activity>();

	/**
	 * Zero until setStartTime is called; this class only stores it.
	 */
	private static long startTime = 0;
	private static PersonalInfoBean personalInfo;

	/**
	 * Returns null when the key was never registered or has been removed.
	 */
	public static Activity getTempActivity(String key) {
		return tempActivityStack.containsKey(key) ? tempActivityStack.get(key)
				: null;
	}

	public static GlobalApplication getInstance() {
		return instance;
	}

	public static void setStartTime(long startTime) {
		GlobalApplication.startTime = startTime;
	}

	/**
	 * Both configurations are the same except for the extra threadPriority(5) on low-density devices. Both pass
	 * 50 * 1024 * 1024 = 52,428,800 to diskCacheSize and use LIFO.
	 */
	public static void initImageLoader(final Context context) {
		ImageLoaderConfiguration config;
		if (ImageLoaderHelper.isLowDensityDevice()) {
			config = new ImageLoaderConfiguration.Builder(
					context)
					.threadPoolSize(3)
					.threadPriority(5)
					.denyCacheImageMultipleSizesInMemory()
					.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(
							new File(AppConstants.IMAGE_DIR)))
					.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
					.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
		} else {
			config = new ImageLoaderConfiguration.Builder(
					context)
					.threadPoolSize(3)
					.denyCacheImageMultipleSizesInMemory()
					.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(
							new File(AppConstants.IMAGE_DIR)))
					.diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024)
					.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
		}
		// ImageLoader is a singleton and init applies this config to it; onCreate calls
		// ImageLoaderHelper.restoreCacheSetting only after this has run.
		ImageLoader.getInstance().init(config);
	}

	public static void setPersonalInfo(PersonalInfoBean personalInfo) {
		GlobalApplication.personalInfo = personalInfo;
	}

	public static void putActivity(String key, Activity activity) {
		activityStack.put(key, activity);
	}

	public static Activity getActivity(String key) {
		return activityStack.containsKey(key) ? activityStack.get(key) : null;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static void putTempActivity(String key, Activity activity) {
		tempActivityStack.put(key, activity);
	}

	/**
	 * Finishes every activity in activityStack, then swaps in a fresh empty map rather than
	 * clearing the old one; tempActivityStack is left untouched.
	 */
	public static void finishAllActivities() {
		if (activityStack != null && activityStack.size() > 0) {
			for (Map.Entry<String, Activity> activity : activityStack.entrySet()) {
				activity.getValue().finish();
			}
		}
		activityStack = new HashMap<String, Activity>();
	}

	public static void removeActivity(String key) {
		if (activityStack.containsKey(key)) {
			activityStack.remove(key);
		}
	}

	public static void removeTempActivity(String key) {

		if (tempActivityStack.containsKey(key)) {
			tempActivityStack.remove(key);
		}

	}

	/**
	 * True when the default SharedPreferences hold a non-empty VerifyCode; a missing key reads as
	 * "" and gives false. Needs onCreate to have set appContext.
	 */
	public static boolean hasVerifyCode() {

		String sCode = PreferenceManager.getDefaultSharedPreferences(
				getAppContext()).getString("VerifyCode", "");
		if ("".equals(sCode)) {
			return false;
		} else {
			return true;
		}
	}

	public static void setFlagV(boolean flagV) {
		GlobalApplication.flagV = flagV;
	}

	public static PersonalInfoBean getPersonalInfo() {
		return personalInfo;
	}

	public static void setFlagW(boolean flagW) {
		GlobalApplication.flagW = flagW;
	}

	public static void setFlagU(boolean flagU) {
		GlobalApplication.flagU = flagU;
	}

	public static void setFlagX(boolean flagX) {
		GlobalApplication.flagX = flagX;
	}

	public static void setFlagY(boolean flagY) {
		GlobalApplication.flagY = flagY;
	}

	public static long getStartTime() {
		return startTime;
	}

	public static boolean isFlagU() {
		return flagU;
	}

	public static boolean isFlagV() {
		return flagV;
	}

	public static boolean isFlagW() {
		return flagW;
	}

	public static boolean isFlagX() {
		return flagX;
	}

	public static boolean isFlagY() {
		return flagY;
	}

	/**
	 * True while the HTTP DNS lookup is switched off (sDefaultFlag, which HttpDns.refreshIps
	 * checks), so requests go to the host names written in the code.
	 */
	public static boolean useDefaultApiHost() {
		return sDefaultFlag;
	}

	public static boolean useDefaultImageHost() {
		return sDefaultFlag;
	}

	public static IWXAPI getWxApi() {
		return wxApi;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setFlagN(boolean flagN) {
		this.flagN = flagN;
	}

	/**
	 * Sets the flag and the code together, whereas setPendingTaskFlag(true) keeps the existing
	 * code.
	 */
	public void setPendingTask(boolean pending, int pendingCode) {
		this.hasPendingTask = pending;
		this.pendingCode = pendingCode;
	}

	public void setPendingCode(int pendingCode) {
		this.pendingCode = pendingCode;
	}

	/**
	 * true only raises the flag and keeps pendingCode; false lowers it and restores pendingCode to
	 * -1.
	 */
	public void setPendingTaskFlag(boolean pending) {
		if (pending) {
			this.hasPendingTask = pending;
		} else {
			this.hasPendingTask = false;
			this.pendingCode = -1;
		}
	}

	public void setFlagP(boolean flagP) {
		this.flagP = flagP;
	}

	/**
	 * Set by the version checks: a newer or required version exists. Read back through isFlagQ,
	 * which shows it as a badge in AccountActivity and SettingActivity.
	 */
	public void setNeedUpdate(boolean flagQ) {
		this.flagQ = flagQ;
	}

	/**
	 * Starts MainTabActivity from the application object, which needs FLAG_ACTIVITY_NEW_TASK
	 * because it is not an Activity, then kills the current process. Uses the static instance, so
	 * onCreate must have run.
	 */
	public void restartMainTab() {
		Intent intent = new Intent(instance, MainTabActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		instance.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public boolean isFlagN() {
		return flagN;
	}

	public boolean hasPendingTask() {
		return hasPendingTask;
	}

	public int getPendingCode() {
		return pendingCode;
	}

	public String getUserToken() {
		return userToken;
	}
	public boolean isFlagP() {
		return flagP;
	}
	public boolean isFlagQ() {
		return flagQ;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppLog.logInfo(TAG, "start CloudShopping........");
		// Set before the rest of setup; the preference edit at the end of this method reaches the
		// app through getInstance.
		instance = this;
		appContext = getBaseContext();

		// 建立数据库SQLiteOpenHelper的子类
		DatabaseManager.initializeInstance2(CloudShoppingDbHelper.getInstance());
		// 第一次打开数据库
		DatabaseManager.getInstance().openDatabase();
		// closeDatabase pairs with openDatabase, so no connection is left held after this
		// launch-time open.
		DatabaseManager.getInstance().closeDatabase();

		// From here on, uncaught exceptions on threads without their own handler arrive in
		// uncaughtException below.
		Thread.setDefaultUncaughtExceptionHandler(this);

		// 初始化图片加载组件
		initImageLoader(getApplicationContext());
		ImageLoaderHelper.restoreCacheSetting();

		g.d(false);

		SDKInitializer.initialize(getApplicationContext());

		// user agent
		setUserToken(AppUtils.getUserAgent());

		// 微信
		wxApi = WXAPIFactory.createWXAPI(getApplicationContext(),
				WeChatConfig.getPartnerId());

		// commit writes synchronously, so currentTimeMillis is removed from disk on every launch
		// before onCreate returns.
		PreferenceManager.getDefaultSharedPreferences(
				GlobalApplication.getInstance()).edit()
				.remove("currentTimeMillis").commit();


	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// Only throwables with a message are reported; one with a null message produces no report.
		if (null != ex.getMessage()) {
			// The report joins the APP_ version tag (name, then code), the device model, the OS
			// release and the message with commas, such as
			// APP_name_code,model,release,errorInfo:message.
			String name = "APP_" + AppVersion.getVersionName() + "_" + AppVersion.getVersionCode();
			StringBuffer buffer = new StringBuffer();
			buffer.append(name);
			buffer.append(",");
			buffer.append(Build.MODEL);
			buffer.append(",");
			buffer.append(Build.VERSION.RELEASE);
			buffer.append(",errorInfo:").append(ex.getMessage());

			// The same string is passed to g.a, sent by SubmitErrorTask and written to the log.
			g.a(appContext, buffer.toString());
			new SubmitErrorTask(buffer.toString()).execute();
			AppLog.logInfo("ErrorInfo", buffer.toString());
		}
	}
}
