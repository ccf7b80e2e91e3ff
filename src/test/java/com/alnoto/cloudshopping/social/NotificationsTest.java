/*
 * Checks RaffleService's poll results end to end. A user is started, and startRaffleService builds
 * and starts the service the main tabs asked for. waitFor then idles in 250 ms steps until each
 * expected view change appears or POLL_WAIT runs out. New messages are written straight into the
 * stub Store with sendPrivate between waits, so only the service's polling can bring them to the
 * screen. The After method destroys the service so no poll carries over into the next test.
 */
package com.alnoto.cloudshopping.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.view.CountView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Callable;

/**
 * Job 28: RaffleService polls the server (every 6.5 s) and its receivers bring the unread counts
 * to the account tab, new rows to the message centre and new messages to the open chat.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	/**
	 * 12 s leaves room for the first poll and most of a second at the service's 6.5 s period
	 * before waitFor fails.
	 */
	private static final long POLL_WAIT = 12000;

	/**
	 * Set by startRaffleService. It stays null in a test that never starts the service, which
	 * stopService checks.
	 */
	private ServiceController<RaffleService> service;

	@Before
	public void seed() throws Exception {
		AppRunner.freshServer();
	}

	@After
	public void stopService() {
		if (service != null) {
			service.destroy();
			AppRunner.idle(1500); // lets a poll in flight finish, so the next service polls again
		}
	}

	@Test
	public void countsReachTheAccountTabTheMessageCentreAndTheOpenChat() throws Exception {
		MainTabActivity tabs = Steps.start(Steps.ME);
		startRaffleService();
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		final CountView badge = Steps.titleBar(account, R.id.title_bar).leftCount;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return badge.isShown() && "3".equals(badge.getText().toString()); // a request, a message, a notice
			}
		});
		Application app = RuntimeEnvironment.getApplication();
		// With the settings at their defaults, the first count posts exactly one notification and
		// a 250 ms vibration.
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertEquals(250, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		Steps.titleBar(account, R.id.title_bar).leftImage.performClick(); // the message button under the badge
		final Activity centre = AppRunner.follow(account);
		final ListView rows = (ListView) centre.findViewById(R.id.lv_lv);
		Steps.store().sendPrivate(1002, 1001, "在吗"); // 幸运星 writes from his phone
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppRunner.texts(rows).contains("在吗");
			}
		});

		// Opening the chat from the centre makes it the open chat that the next message must
		// reach.
		Steps.tapRow(rows, "幸运星");
		final Activity chat = AppRunner.follow(centre);
		Steps.store().sendPrivate(1002, 1001, "晚安");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Steps.texts(chat).contains("晚安");
			}
		});
	}

	/** With sound and vibration switched off in the settings, the count comes without an alert. */
	@Test
	public void theAlertFollowsTheSoundAndVibrationSettings() throws Exception {
		MainTabActivity tabs = Steps.start(Steps.ME);
		Application app = RuntimeEnvironment.getApplication();
		// Both alert preferences are switched off before the service starts, so its first poll
		// already reads them.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("receive_notify_sound", false)
				.putBoolean("receive_notify_vibrate", false).commit();
		startRaffleService();
		final CountView badge = Steps.titleBar(AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT), R.id.title_bar).leftCount;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "3".equals(badge.getText().toString());
			}
		});
		// The count still arrives, but neither a notification nor a vibration happens.
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	/** Creates the service that MainTabActivity asked the system to start, as the system would. */
	private void startRaffleService() {
		// Drains every start request recorded so far and keeps the last one for RaffleService,
		// skipping other services.
		Intent asked = null;
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (RaffleService.class.getName().equals(next.getComponent().getClassName())) {
				asked = next;
			}
		}
		assertNotNull("the main tabs start RaffleService", asked);
		// Builds the service from the intent the app sent, then runs onCreate and onStartCommand
		// with flags 0 and start id 1.
		service = Robolectric.buildService(RaffleService.class, asked).create().startCommand(0, 1);
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is wall-clock time, while AppRunner.idle runs the pending work between
		// checks.
		long end = System.currentTimeMillis() + POLL_WAIT;
		while (!condition.call()) {
			// The condition is tested before any wait, so a state that is already true returns at
			// once. A still-false condition fails only after the deadline passes.
			assertTrue("not within " + POLL_WAIT + " ms", System.currentTimeMillis() < end);
			AppRunner.idle(250);
		}
	}
}
