/*
 * Starts the app in Robolectric with native graphics for looking at it rather than for asserting.
 * It goes through every tab in turn, waiting 1500 ms after each choice, then prints that tab's
 * texts and writes its PNG. It finishes back on the home tab for the main picture.
 */
package com.alnoto.cloudshopping;

import android.app.Activity;

import com.alnoto.cloudshopping.ui.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the API stand-in, then the app in Robolectric from its launcher
 * through the splash to the main tabs. Prints what the screen shows and writes a PNG of it
 * (target/screen-main.png, and one per tab). Run with
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The port comes from AppRunner.server(), the same call the other tests use to reach the
		// server's data.
		System.out.println("API stand-in on 127.0.0.1:" + AppRunner.server().port());
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		String[] tags = { MainTabActivity.TAB_HOME, MainTabActivity.TAB_GOODS, MainTabActivity.TAB_NEWEST,
				MainTabActivity.TAB_CART, MainTabActivity.TAB_ACCOUNT };
		// Each tab is shown and idled before its picture, so the file holds what that tab drew
		// after its work ran.
		for (String tag : tags) {
			tabs.selectTab(tag);
			AppRunner.idle(1500);
			show(tabs, "target/screen-" + tag + ".png", "tab " + tag);
		}
		// Going back to home and idling 500 ms makes screen-main.png show the home tab rather than
		// the last one visited.
		tabs.selectTab(MainTabActivity.TAB_HOME);
		AppRunner.idle(500);
		show(tabs, "target/screen-main.png", "main tabs");
	}

	/**
	 * The texts come from the decor view, as in the tests, so the printout and the PNG show the
	 * same screen.
	 */
	private static void show(Activity activity, String png, String title) throws Exception {
		System.out.println("== " + title + " ==");
		for (String text : AppRunner.texts(activity.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
		AppRunner.writePng(activity, png);
		System.out.println("  (picture: " + png + ")");
	}
}
