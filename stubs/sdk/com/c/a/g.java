/*
 * Stand-in for the analytics agent that the app calls under its obfuscated name com.c.a.g (the
 * agent's library is not served by any registry this build can reach). Nothing is recorded or
 * sent: every method returns at once. What each call means, from where the app makes it:
 *   a(Context) / b(Context)   an activity is paused / resumed
 *   a(String) / b(String)     a page starts / ends (callers of com.analytics.agent.PageTracker
 *                             land here too)
 *   b(Context, String)        an event, by name
 *   a(Context, String)        an error report, with its text
 *   d(Context)                start of the app: the agent's set-up
 *   e(Context)                the app's process is being ended
 *   d(boolean)                whether activity durations are tracked on their own
 */
package com.c.a;

import android.content.Context;

public class g {

	private g() {
	}

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void a(String page) {
	}

	public static void b(String page) {
	}

	public static void a(Context context, String error) {
	}

	public static void b(Context context, String event) {
	}

	public static void d(Context context) {
	}

	public static void e(Context context) {
	}

	public static void d(boolean trackActivityDuration) {
	}
}
