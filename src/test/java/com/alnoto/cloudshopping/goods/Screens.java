/*
 * Provides shared helpers for the goods tests. They advance Robolectric's main looper in small
 * steps alongside real sleeps, so delayed messages from the app and replies from a server thread
 * both get time. until polls a condition on top of run. Other helpers hand the RaffleService the
 * main tabs asked for to Robolectric, tap and follow to the next screen, flatten a screen's texts,
 * pass back activity results and pause a screen.
 */
package com.alnoto.cloudshopping.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.service.RaffleService;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Helpers of the goods tests: the main-looper clock kept with real time, the raffle service, taps. */
final class Screens {

	private Screens() {
	}

	/**
	 * Runs the main looper for about the given real time, moving its clock along, so that the
	 * app's delayed messages (countdown ticks, the raffle service's 5 s wait) come due.
	 */
	static void run(long millis) {
		// The deadline is measured in real time, not looper time, because the server answers on
		// its own thread.
		long end = System.currentTimeMillis() + millis;
		// The do-while runs at least one step, so even run(0) lets due messages through.
		do {
			// Each step advances the looper clock by 20 ms and then sleeps 20 ms of real time. The
			// looper clock never runs ahead of real elapsed time, so run(100) moves it at most
			// about 100 ms over roughly five steps.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and stops early instead of swallowing the interrupt.
				Thread.currentThread().interrupt();
				return;
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the looper until the condition holds; fails with the message after the timeout. */
	static void until(String what, long timeoutMillis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		// The condition is checked before any running, so a condition that already holds returns
		// at once. The timeout is only checked between run(100) calls, so a failure can come up to
		// about 100 ms late. An exception thrown by the condition propagates unchanged.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			run(100);
		}
	}

	/** Creates the RaffleService that the main tabs started, as the system would. */
	static ServiceController<RaffleService> startRaffleService() {
		Intent started;
		do {
			// Each call removes one intent from the started-services queue. Intents for other
			// services are discarded until the RaffleService one is found.
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (started != null && !RaffleService.class.getName().equals(started.getComponent().getClassName()));
		if (started == null) {
			throw new AssertionError("the main tabs did not start the raffle service");
		}
		ServiceController<RaffleService> service = Robolectric.buildService(RaffleService.class, started);
		// create() and then startCommand with flags 0 and start ID 1, the order in which the
		// system brings up a started service.
		service.create().startCommand(0, 1);
		return service;
	}

	/** Taps the view and follows the activity it starts. */
	static Activity tapAndFollow(Activity screen, View view) {
		view.performClick();
		// How the next activity is found and created is up to AppRunner.follow. The 1 s run then
		// lets it load.
		Activity next = AppRunner.follow(screen);
		run(1000);
		return next;
	}

	static String shown(Activity screen) {
		// Returns the texts under the whole window's decor view, so title bar texts come first.
		// Tests use this both for contains checks and for startsWith checks on order.
		return AppRunner.texts(screen.getWindow().getDecorView()).toString();
	}

	/** Hands the result of a finished screen back to the screen that started it for a result. */
	static void returnResult(Activity asker, Activity finished) {
		// Passes the finished screen's own intent as the request, plus its result code and data.
		// The asker's onActivityResult therefore sees what the finished screen set.
		shadowOf(asker).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		run(1000);
	}

	/**
	 * Pauses a screen as the system does when another one starts over it; a tab's screen is
	 * paused with its tab host.
	 */
	static void pause(Activity screen) {
		// A screen hosted in a tab has a parent, and the parent is what gets paused. Pausing only
		// the child would not match what the system does.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(
				screen.getParent() != null ? screen.getParent() : screen);
	}
}
