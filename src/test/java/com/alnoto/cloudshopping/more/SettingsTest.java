/*
 * Checks the settings screen and the feedback page, both reached from the account tab while signed
 * in as seed user 1001. setUp signs in with 1001's token before the main tabs launch, and
 * openSettings goes through the account title bar's right image each time. The tests check the
 * widgets and dialogs, preferences written by the app, and the Store, which records sessions and
 * feedback. The tap helper sends raw touch events for widgets that are switched by touch rather
 * than by performClick.
 */
package com.alnoto.cloudshopping.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.view.SlideButton;
import com.alnoto.cloudshopping.view.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apistub.Store;

/**
 * Jobs 32 (settings: no-image mode, cache, hotline, message settings, about, help, logout) and
 * 36 (feedback), from the account tab's settings button, signed in as seed user 1001.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private Store store;
	private MainTabActivity tabs;

	@Before
	public void setUp() throws Exception {
		store = AppRunner.freshServer().store();
		// The token is stored before the tabs launch, so the app starts signed in as 1001.
		AppRunner.signIn("tok-1001-demo");
		tabs = AppRunner.launchToMainTabs();
	}

	private Activity openSettings() {
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		((TitleBar) account.findViewById(R.id.title_bar)).rightImage.performClick();
		// follow returns the settings activity that the button started; idling lets its server
		// calls, such as the bound phone, fill in.
		Activity settings = AppRunner.follow(account);
		AppRunner.idle(1000);
		return settings;
	}

	private static void tap(View v) {
		// A down and an up at (5,5), 50 ms apart, on the view itself: a tap for touch-driven
		// switches.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void noImageModeStaysOnAndTheCacheIsMeasuredAndCleared() throws Exception {
		Activity settings = openSettings();
		assertTrue(AppRunner.texts(settings.findViewById(R.id.bind_phone_layout)).contains("13800000001"));
		TextView cacheSize = (TextView) settings.findViewById(R.id.quit).findViewById(R.id.binder_number);
		// A number and a unit such as 12.5KB or 0B; the message shows the actual text if the check
		// fails.
		assertTrue(cacheSize.getText().toString(), cacheSize.getText().toString().matches("[0-9.]+[KMG]?B"));

		tap(settings.findViewById(R.id.no_drawing_switch));
		// The quit row shows the cache size and opens the clear-cache dialog, whose negative
		// button does the clearing.
		settings.findViewById(R.id.quit).performClick();
		Dialog clear = ShadowDialog.getLatestDialog();
		assertTrue(AppRunner.texts(clear.getWindow().getDecorView()).contains(settings.getString(R.string.prompt_exit)));
		clear.findViewById(R.id.negative_button).performClick();
		AppRunner.idle(1000);
		assertEquals(settings.getString(R.string.cache_cleaned), ShadowToast.getTextOfLatestToast());
		assertEquals("", cacheSize.getText().toString());

		settings.finish();
		// Reopening settings shows that no-image mode survived clearing the cache.
		assertTrue(((SlideButton) openSettings().findViewById(R.id.no_drawing_switch)).isChecked());
	}

	@Test
	public void hotlineMessageSettingsAboutAndHelp() throws Exception {
		Activity settings = openSettings();
		assertTrue(AppRunner.texts(settings.findViewById(R.id.call_layout)).contains("400-800-8888"));
		settings.findViewById(R.id.call_layout).performClick();
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(AppRunner.texts(call.getWindow().getDecorView()).toString().contains("400-800-8888"));
		// The call dialog's negative button places the call, with service_phone as its data.
		call.findViewById(R.id.dialog_negative_button).performClick();
		Intent dial = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals(settings.getString(R.string.service_phone), dial.getData().toString());

		settings.findViewById(R.id.message_setting_layout).performClick();
		Activity messages = AppRunner.follow(settings);
		tap(messages.findViewById(R.id.itbtn_chat_message));
		assertEquals(messages.getString(R.string.chat_message_to_close), ShadowToast.getTextOfLatestToast());
		// The default of true means false can only come from the app writing it.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(messages).getBoolean("receive_chat_message", true));

		settings.findViewById(R.id.about_info_layout).performClick();
		Activity about = AppRunner.follow(settings);
		assertEquals("1.0", ((TextView) about.findViewById(R.id.about_txt_version)).getText().toString());

		settings.findViewById(R.id.help_center_layout).performClick();
		Activity help = AppRunner.follow(settings);
		// The help page loads this URL into its WebView.
		assertEquals("http://json.shop.example/andhelp.htm", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void logoutForgetsTheSessionHereAndOnTheServer() throws Exception {
		Activity settings = openSettings();
		settings.findViewById(R.id.logout_btn).performClick();
		AppRunner.idle(1000);
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		// Logout sets the token to an empty string and the time to 0, rather than removing them;
		// the defaults of null and -1 make a removal fail these checks.
		assertEquals("", prefs.getString("VerifyCode", null));
		assertEquals(0L, prefs.getLong("currentTimeMillis", -1));
		// The server has forgotten the token too.
		assertNull(store.userByToken("tok-1001-demo"));
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		Activity settings = openSettings();
		settings.findViewById(R.id.feedback_layout).performClick();
		Activity feedback = AppRunner.follow(settings);
		AppRunner.idle(1000);
		((Spinner) feedback.findViewById(R.id.question_type)).setSelection(1);
		((EditText) feedback.findViewById(R.id.question_title)).setText("13800000001");
		((EditText) feedback.findViewById(R.id.question_content)).setText("充值后余额没有变化");
		feedback.findViewById(R.id.submit_button).performClick();
		AppRunner.idle(1500);
		assertEquals(feedback.getString(R.string.submitFinished), ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		assertEquals(1, store.feedback.size());
		assertTrue(store.feedback.get(0), store.feedback.get(0).startsWith("支付充值|13800000001|充值后余额没有变化|Phone:"));
	}

	@Test
	public void feedbackWithoutContentIsNotSent() throws Exception {
		Activity settings = openSettings();
		settings.findViewById(R.id.feedback_layout).performClick();
		Activity feedback = AppRunner.follow(settings);
		((EditText) feedback.findViewById(R.id.question_content)).setText("   ");
		feedback.findViewById(R.id.submit_button).performClick();
		AppRunner.idle(1000);
		assertFalse(feedback.isFinishing());
		assertTrue(store.feedback.isEmpty());
		assertFalse(AppRunner.server().requests().toString().contains("insertSuggestMessage"));
	}
}
