/*
 * Steps the cart and pay tests share. until is the wait every other wait builds on: it runs
 * AppRunner.idle in 100 ms steps until a condition holds or 15 s of wall time pass. The other
 * waits wrap it for shown texts, new dialogs, started screens and toasts. The helpers drive the
 * goods list, the cart tab and its quantity dialog, and find views by exact text or by type.
 */
package com.alnoto.cloudshopping.cart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.account.recharge.CardRechargeFragment;
import com.alnoto.cloudshopping.ui.account.recharge.WebRechargeFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/** The steps the cart and pay tests share, done as a user does them. */
final class CartFlow {

	private CartFlow() {
	}

	/**
	 * A new stand-in from the seed data, an empty local cart, and no screen state that a former
	 * app run (an earlier test in this JVM) left in static fields.
	 */
	static void reset() throws Exception {
		AppRunner.freshServer();
		ShoppingDao.getInstance().clearCart();
		AccountActivity.userInfo = null;
		WebRechargeFragment.instance = null;
		CardRechargeFragment.instance = null;
	}

	/** Runs the app (main looper and its background work) until the condition holds, at most 15 s. */
	static void until(String what, BooleanSupplier condition) {
		// The deadline is wall-clock time, not looper time. The condition is tested before any
		// idling, so a condition that already holds returns at once.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for: " + what);
			}
			AppRunner.idle(100);
		}
	}

	/** Waits for the screen to show the text. */
	static void untilShown(final Activity activity, final String text) {
		until(text, () -> AppRunner.texts(activity.getWindow().getDecorView()).contains(text));
	}

	/** Waits for a dialog of the type newer than the given one (loading dialogs come and go), and returns it. */
	static <T extends Dialog> T nextDialog(final Dialog before, final Class<T> type) {
		until("a dialog", () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Comparing with before by identity skips a dialog that was already up. isShowing
			// skips loading dialogs that have since been dismissed.
			return d != before && type.isInstance(d) && d.isShowing();
		});
		return type.cast(ShadowDialog.getLatestDialog());
	}

	/** Taps the dialog's button with the text and lets the dialog's dismiss listener run. */
	static void tap(Dialog dialog, String text) {
		byText(dialog.getWindow().getDecorView(), text).performClick();
		AppRunner.idle(200);
	}

	/** Waits until the activity (or its tab host) starts another, and opens that one. */
	static Activity follow(final Activity from) {
		// Screens inside the tab host start activities through their parent, so both shadows are
		// checked. peek leaves the intent in place for AppRunner.follow to take.
		final Activity host = from.getParent() != null ? from.getParent() : from;
		until("a started screen", () -> shadowOf(from).peekNextStartedActivity() != null
				|| shadowOf(host).peekNextStartedActivity() != null);
		return AppRunner.follow(from);
	}

	/** Waits for a toast with the text. */
	static void untilToast(final String text) {
		until("toast " + text, () -> ShadowToast.showedToast(text));
	}

	/** On the all-goods tab, taps the cart button of the first goods row; returns the stored cart row. */
	static Cart addFirstGoods(MainTabActivity tabs) {
		Activity goods = AppRunner.tab(tabs, MainTabActivity.TAB_GOODS);
		final ListView list = (ListView) goods.findViewById(R.id.listView2);
		// More than one child must be laid out before the search for a cart button starts.
		until("the goods list", () -> list.getChildCount() > 1);
		View button = null;
		// The loop stops at the first row that has a cart button.
		for (int i = 0; i < list.getChildCount() && button == null; i++) {
			button = list.getChildAt(i).findViewById(R.id.goods_addToCart);
		}
		button.performClick();
		// The row is stored only when the fly animation ends, so this waits for it. It expects
		// exactly one row, so the cart must start empty, as reset leaves it.
		until("the goods in the cart", () -> localCart().size() == 1);
		return localCart().get(0);
	}

	static List<Cart> localCart() {
		return ShoppingDao.getInstance().getCarts();
	}

	/** Taps the first cart row's quantity and returns the dialog it opens (EditCartDialog). */
	static Dialog openQuantityDialog(Activity cart) {
		Dialog before = ShadowDialog.getLatestDialog();
		cart.findViewById(R.id.cart_item_stock).performClick();
		return nextDialog(before, Dialog.class);
	}

	/** Opens the cart tab once it lists its row. */
	static Activity cartTab(MainTabActivity tabs) {
		final Activity cart = AppRunner.tab(tabs, MainTabActivity.TAB_CART);
		until("the cart row", () -> cart.findViewById(R.id.cart_item_stock) != null
				&& cart.findViewById(R.id.cart_item_stock).isShown());
		return cart;
	}

	/** The shown view under root whose text is exactly the given one. */
	static View byText(View root, String text) {
		// isShown also needs every ancestor to be visible. The search is depth-first in child
		// order and returns the first match.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View v = byText(g.getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** The first view of the type under root. */
	static <T extends View> T find(View root, Class<T> type) {
		// The root itself is tested first, then its children depth-first.
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				T v = find(g.getChildAt(i), type);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}
}
