/*
 * Steps the account tests share, built on AppRunner: reaching the account tab signed in, opening
 * screens by tapping, finding fragments and their dialogs, writing a photo as a camera would,
 * tapping list rows, and making user 1001 win a period directly in the server's store.
 */
package com.alnoto.cloudshopping.account;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.ui.MainTabActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import apistub.Store;

/** Steps the account tests share: from the launcher to the account tab as seed user 1001. */
final class AccountSteps {
	private AccountSteps() {
	}

	/** A fresh stand-in, the launcher, sign-in as user 1001 and the account tab. */
	static Activity accountTab() throws Exception {
		// The fresh server comes first so the launch and the sign-in both see the seed data.
		AppRunner.freshServer();
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		// Signs in after the launch because launchToMainTabs clears the app's personal info; the
		// tab is opened after that so it shows the signed-in state.
		AppRunner.signIn("tok-1001-demo");
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		AppRunner.idle(1000);
		return account;
	}

	static Store store() throws Exception {
		// Returns the current server's store without replacing the server, so changes made here
		// reach the running app.
		return AppRunner.server().store();
	}

	/** Taps the view and follows the activity it starts. */
	static Activity open(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		Activity next = AppRunner.follow(from);
		AppRunner.idle(1000);
		return next;
	}

	static Fragment fragment(Activity activity, String tag) {
		// Needs a support FragmentActivity; returns null when no fragment has the tag.
		return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
	}

	static Dialog dialogOf(Activity activity, String tag) {
		// Fails with a NullPointerException when no fragment has the tag.
		return ((DialogFragment) fragment(activity, tag)).getDialog();
	}

	static List<String> texts(Activity activity) {
		return AppRunner.texts(activity.getWindow().getDecorView());
	}

	/** Writes a photo where the app asked the camera to put it, as the camera would. */
	static void takePhoto(File photo) throws Exception {
		// The directory may not exist yet, because no camera app has created it.
		photo.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/** Taps row i of a list that shows its rows, as a user taps it. */
	static void tapRow(ListView list, int i, int viewId) {
		// getChildAt counts only laid-out children, header views included, so i is offset by the
		// header count and must name a row that is on screen; a viewId of 0 taps the row itself.
		View row = list.getChildAt(i + list.getHeaderViewsCount());
		(viewId == 0 ? row : row.findViewById(viewId)).performClick();
	}

	/**
	 * Gives user 1001 a won period of the goods: user 1002 buys out a period others have started,
	 * then 1001 buys every number of the next one, which is revealed at once.
	 */
	static Store.Order win(int goodsID) throws Exception {
		Store st = store();
		// A delay of zero lets the store reveal a period as soon as it is sold out.
		st.revealDelayMs = 0;
		Store.Period p = st.currentPeriod(goodsID);
		// A period that already has sales is completed by user 1002 so that 1001 gets a period of
		// its own. For example, with quantity 100 and 30 sold, 1002 buys 70 and the next period
		// becomes current.
		if (p.sales > 0) {
			st.buy(st.user(1002), p, p.quantity - p.sales, st.now(), "test");
			p = st.currentPeriod(goodsID);
		}
		st.buy(st.user(1001), p, p.quantity, st.now(), "test");
		// Ticks the store every 5 ms until the period's state is 3; this loop has no time limit.
		while (p.state != 3) {
			Thread.sleep(5);
			st.tick();
		}
		Store.Order won = null;
		// Takes the last order on the period's code, or null when none matches.
		for (Store.Order o : st.orders) if (o.codeID == p.codeID) won = o;
		return won;
	}
}
