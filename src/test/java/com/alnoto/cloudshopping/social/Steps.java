/*
 * Helpers for the social tests that take the app to the friends and message screens the way a user
 * does. start launches to the main tabs and then signs in, and signIn copies the signed-in user's
 * info into GlobalApplication. The navigation helpers pick a tab, click the entry that opens the
 * next screen, take that screen from AppRunner.follow and wait a fixed time before returning it.
 * The row, text, toast and dialog helpers then read or act on what those screens show. The tokens
 * name the users the tests sign in as, and store() gives the server's Store for tests that check
 * or seed its data.
 */
package com.alnoto.cloudshopping.social;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.view.TitleBar;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apistub.Store;

/** The ways a user goes to the friends and messages screens, shared by the tests of this package. */
final class Steps {

	static final String ME = "tok-1001-demo"; // 云购达人, friend of 幸运星 (1002); 小明 (1003) asks to be a friend
	static final String LUCKY = "tok-1002-demo"; // 幸运星, has two won goods
	static final String MING = "tok-1003-demo"; // 小明

	private Steps() {
	}

	/**
	 * The Store of the server that AppRunner.server() returns, for tests that read or seed the
	 * data the screens show.
	 */
	static Store store() throws Exception {
		return AppRunner.server().store();
	}

	/** From the launcher to the main tabs, signed in with the token. */
	static MainTabActivity start(String token) throws Exception {
		// The launch comes first and the sign-in second, so the user is signed in while the main
		// tabs are already up. The tabs activity from the launch is the one returned.
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		signIn(token);
		return tabs;
	}

	/**
	 * AppRunner.signIn (the app's after-login step, HttpComm.loginAndSync), then what the login
	 * screen does after it (LoginFlowListener): the signed-in user's info becomes the app's own.
	 */
	static void signIn(String token) throws Exception {
		AppRunner.signIn(token);
		// The DAO's personal info, as the sign-in left it, becomes GlobalApplication's. This is
		// the step the doc comment credits to the login screen, which these helpers never open.
		GlobalApplication.setPersonalInfo(ShoppingDao.getInstance().getPersonalInfo());
	}

	/** Account tab, "我的好友". */
	static Activity myFriends(MainTabActivity tabs) {
		// The account tab's activity comes from AppRunner.tab. There is a 500 ms idle before the
		// click and a 1000 ms idle after following, so queued work of each screen can run before
		// the next step.
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		AppRunner.idle(500);
		account.findViewById(R.id.account_my_friends_layout).performClick();
		Activity friends = AppRunner.follow(account);
		AppRunner.idle(1000);
		return friends;
	}

	/** The message button at the left of the home tab's title bar. */
	static Activity messageCentre(MainTabActivity tabs) {
		Activity home = AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		// The title bar's leftImage is the message button the doc comment names. Clicking it
		// starts the screen that AppRunner.follow(home) then returns.
		titleBar(home, R.id.title_bar).leftImage.performClick();
		Activity centre = AppRunner.follow(home);
		AppRunner.idle(1500);
		return centre;
	}

	static TitleBar titleBar(Activity activity, int id) {
		// A view under that id that is not a TitleBar fails here with a ClassCastException. A
		// missing id gives null, which fails at the caller's first use.
		return (TitleBar) activity.findViewById(id);
	}

	/** The shown row of the list whose texts hold the text. */
	static View row(ListView list, String text) {
		// Only the rows the ListView has laid out count, as getChildCount covers its shown
		// children and not every adapter item. A row scrolled out of view is therefore reported as
		// missing.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		// The failure message lists every text the list shows, so a wrong or scrolled-off row is
		// easy to spot.
		throw new AssertionError("no row with " + text + " in " + AppRunner.texts(list));
	}

	/** Taps the row of the list that shows the text, as a tap on a list item. */
	static void tapRow(ListView list, String text) {
		View row = row(list, text);
		// The child is turned into its adapter position. For example, with the list scrolled so
		// item 5 is first, the third shown row (child 2) gives position 7. The click goes to the
		// list's item-click listener with that position and its item id, as a user's tap on the
		// item would.
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/**
	 * All texts under the activity's window decor view, so the title bar and any content view are
	 * included.
	 */
	static List<String> texts(Activity activity) {
		return AppRunner.texts(activity.getWindow().getDecorView());
	}

	/**
	 * The same collection over a dialog's own window, whose texts are not part of the activity's
	 * decor view.
	 */
	static List<String> texts(Dialog dialog) {
		return AppRunner.texts(dialog.getWindow().getDecorView());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The latest dialog's button: GlobalDialog's negative button carries the action in these screens. */
	static void dialogButton(int id) {
		// This acts on whichever dialog was shown last, so any later dialog would take the click
		// instead. The 1500 ms idle lets what the button starts run before the test goes on.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppRunner.idle(1500);
	}
}
