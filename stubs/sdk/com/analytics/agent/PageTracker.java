/*
 * Stand-in for the page-tracking wrapper that the app imports as PageTracker (from several
 * packages; all its callers now import this one). It is a thin front of the analytics agent
 * com.c.a.g, also a stand-in, so it records nothing either. The callers spell a page's start and
 * end, and an event, in more than one way; each spelling lands in the same agent call:
 *   onPageStart / pageStart / startPage   -> g.a(String)
 *   onPageEnd / pageEnd / endPage         -> g.b(String)
 *   onEvent / logEvent                    -> g.b(Context, String)
 */
package com.analytics.agent;

import android.content.Context;

import com.c.a.g;

public final class PageTracker {

	private PageTracker() {
	}

	public static void onPageStart(String page) {
		g.a(page);
	}

	public static void onPageEnd(String page) {
		g.b(page);
	}

	public static void onEvent(Context context, String event) {
		g.b(context, event);
	}

	public static void pageStart(String page) {
		onPageStart(page);
	}

	public static void startPage(String page) {
		onPageStart(page);
	}

	public static void pageEnd(String page) {
		onPageEnd(page);
	}

	public static void endPage(String page) {
		onPageEnd(page);
	}

	public static void logEvent(Context context, String event) {
		onEvent(context, event);
	}
}
