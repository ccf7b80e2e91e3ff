/*
 * Wraps android.util.Log behind the static DEBUG_ENABLED switch, so every method is a no-op unless
 * that flag is true. logLine and logWithLevel build a message by filling "@s" placeholders with
 * later arguments. The other methods pass the tag and message straight through.
 */
package com.alnoto.cloudshopping.util;

import android.util.Log;

/**
 * 
 * 应用程序日志打印类
 *
 */
public class AppLog {
	
	/**
	 * It starts false and it is private with no setter, so logging stays off unless this
	 * initializer changes.
	 */
	private static boolean DEBUG_ENABLED = false;
	
	public static void logLine(String... strings) {
		if(DEBUG_ENABLED){
			String msg = "";
			for(String tmp : strings){
				if(tmp == null || "".equals(tmp)) continue;
				
				if(msg == null || "".equals(msg)){
					msg = tmp;
				}else{
					// Each later argument replaces the first remaining "@s", and null or empty
					// arguments are skipped. For example, ("a @s b @s", "x", "y") gives "a x b y".
					// replaceFirst reads tmp as a regex replacement, so "$" and "\" in it are
					// special.
					msg = msg.replaceFirst("@s", tmp);
				}
			}
			
			StringBuilder message = new StringBuilder();
			message.append(msg);
			message.append("\n");
			Log.v("Logcat.println", message.toString());
		}
	}
	
	public static void logWithLevel(LogLevel level, String... strings) {
		if(DEBUG_ENABLED){
			String TAG = "";
			String msg = "";
			for(String tmp : strings){
				if(tmp == null) continue;
				
				if ("".equals(tmp)) {
					continue;
				}
				
				// The first non-empty argument becomes the tag, the second becomes the template,
				// and the rest fill its "@s" placeholders.
				if(TAG == null || "".equals(TAG)){
					TAG = tmp;
				}else if(msg == null || "".equals(msg)){
					msg = tmp;
				}else{
					msg = msg.replaceFirst("@s", tmp);
				}
			}
			
			// Levels are compared by numeric value; V falls through to Log.v.
			if (level.getValue() == LogLevel.D.getValue()) {
				Log.d(TAG,  msg);
			} else if (level.getValue() == LogLevel.I.getValue()) {
				Log.i(TAG, msg);
			} else if (level.getValue() == LogLevel.W.getValue()) {
				Log.w(TAG, msg);
			} else if (level.getValue() == LogLevel.E.getValue()) {
				Log.e(TAG, msg);
			} else {
				Log.v(TAG, msg);
			}
		}
	}

	public static void logVerbose(String tag,String msg) {
		if(DEBUG_ENABLED){
			Log.v(tag, msg);
		}
	}
	
	public static void logDebug(String tag, String msg) {
		if(DEBUG_ENABLED){
			Log.d(tag, msg);
		}
	}
	
	public static void logInfo(String tag, String msg) {
		if(DEBUG_ENABLED){
			Log.i(tag, msg);
		}
	}

	public static void logWarning(String tag, String msg) {
		if(DEBUG_ENABLED){
			Log.w(tag, msg);
		}
	}
	
	public static void logError(String tag, String msg) {
		if(DEBUG_ENABLED){
			Log.e(tag, msg);
		}
	}

}
