/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the SDK is not served by any registry this
 * build can reach). The stand-in map needs no native library, key check or network set-up, so
 * initialize does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
	}
}
