/*
 * Test helper that runs the whole app under Robolectric against a local ApiServer, reached as the
 * JVM-wide HTTP and HTTPS proxy. server() must run before the app makes any request, because it
 * sets the proxy properties and the default HTTPS socket factory; launchToMainTabs and signIn call
 * it first for that reason. The server and socket factory are statics shared by every test in the
 * JVM, and freshServer replaces the server when a test needs its data as at start. idle and
 * nextStarted run the main looper between short sleeps so background threads can post back, and
 * follow and open turn recorded starts into built, resumed activities.
 */
package com.alnoto.cloudshopping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.SplashActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import apistub.ApiServer;

/**
 * Drives the app in Robolectric as a user would: the API stand-in as the HTTP proxy, the launcher,
 * taps, and waits that let the app's background threads and main looper run.
 */
public final class AppRunner {

	/**
	 * Shared by all tests in the JVM until freshServer stops it; the synchronized methods guard it
	 * with the class lock.
	 */
	private static ApiServer server;
	/** HTTPS connections' socket factory: it trusts the stand-in's certificate. */
	private static SSLSocketFactory standInTrust;

	private AppRunner() {
	}

	/** One stand-in per JVM; every HTTP request of the app goes through it as the proxy. */
	public static synchronized ApiServer server() throws IOException {
		if (server == null) {
			// Port 0 lets the system choose a free port, which port() then reads back for the
			// proxy settings below.
			server = ApiServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
			// HTTPS too: the stand-in answers WeChat's token host over TLS with its own certificate,
			// which HTTPS connections here trust; it tunnels no other host.
			System.setProperty("https.proxyHost", "127.0.0.1");
			System.setProperty("https.proxyPort", String.valueOf(server.port()));
			// Checked apart from server, because freshServer nulls only server and the key store
			// is then not loaded again.
			if (standInTrust == null) {
				// the certificate is the same for every stand-in: loaded once
				try (InputStream in = ApiServer.class.getResourceAsStream(ApiServer.KEYSTORE)) {
					KeyStore keys = KeyStore.getInstance("PKCS12");
					keys.load(in, ApiServer.KEYSTORE_PASSWORD.toCharArray());
					TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					// The trust managers come from the entries of the server's own key store, not
					// from the platform's default trust store, so HTTPS connections that use the
					// default factory accept the server's certificate.
					trust.init(keys);
					SSLContext tls = SSLContext.getInstance("TLS");
					// Null key managers mean the client presents no certificate; a null random
					// source means the default one is used.
					tls.init(null, trust.getTrustManagers(), null);
					standInTrust = tls.getSocketFactory();
				} catch (GeneralSecurityException e) {
					// Wrapped so that callers see one checked exception type for both I/O and
					// security failures.
					throw new IOException(e);
				}
				// Set once per JVM and never reset; every later server reuses it.
				HttpsURLConnection.setDefaultSSLSocketFactory(standInTrust);
			}
		}
		return server;
	}

	/** A new stand-in with the seed data, for a test that needs the store as it starts. */
	public static synchronized ApiServer freshServer() throws IOException {
		if (server != null) {
			// Stopped before being nulled so its port is released; server() then starts a new one
			// and points the proxy properties at the new port.
			server.stop();
			server = null;
		}
		return server();
	}

	/** Runs the main looper and lets background work finish, for about the given time. */
	public static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// A do-while, so even idle(0) runs the looper once, sleeps once and then makes the final
		// pass.
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The sleep gives the app's background threads time to finish and post to the main
				// looper before the next pass.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				// On interrupt the flag is restored and the final looper pass is skipped.
				return;
			}
		} while (System.currentTimeMillis() < end);
		// A last pass handles messages posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the activity starts another one, and returns that intent (or null). */
	public static Intent nextStarted(Activity from, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		// A timeout of zero or less returns null without running the looper; otherwise each pass
		// idles about 50 ms before it checks, so the wait can overrun the timeout by one pass.
		while (System.currentTimeMillis() < end) {
			idle(50);
			// getNextStartedActivity consumes the recorded intent, so a later call does not return
			// the same start again.
			Intent next = shadowOf(from).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	/**
	 * From the launcher to the main tabs: the splash, on a first run the guide and its continue
	 * button, then the splash timeout.
	 */
	public static MainTabActivity launchToMainTabs() throws IOException {
		// Called first so the proxy settings are in place before the splash makes any request.
		server();
		freshProcess();
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		ViewPager guide = (ViewPager) splash.get().findViewById(R.id.vp_main_guide);
		// A visible guide pager marks a first run; on any other run the splash opens the main tabs
		// by itself after its timeout.
		if (guide.isShown()) {
			// First run: swipe to the last guide page and tap its continue button.
			guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
			// Runs the looper so the jump to the last page is processed before its button is
			// tapped.
			idle(100);
			splash.get().findViewById(R.id.btn_guide_continue).performClick();
		}
		// Ten seconds covers the splash timeout; the intent is only recorded, so the tabs activity
		// has to be built from it here.
		Intent main = nextStarted(splash.get(), 10000);
		if (main == null) {
			throw new AssertionError("the splash did not open the main tabs");
		}
		MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
		// Gives the tabs' first loads time to return before tests read the screen.
		idle(1500);
		return tabs;
	}

	/** The activity that the main tabs show under the tag (home, goods, newest, cart, account). */
	public static Activity tab(MainTabActivity tabs, String tag) {
		tabs.selectTab(tag);
		idle(300);
		// Returns null when no activity was started under that tag.
		return tabs.getLocalActivityManager().getActivity(tag);
	}

	/**
	 * Follows the activity's next start as the system would: builds the started activity from the
	 * intent and takes it to resumed. Fails when nothing was started.
	 */
	public static Activity follow(Activity from) {
		// An activity embedded in the tabs has a parent, and its starts may be recorded on that
		// parent, so the parent is checked after the activity itself.
		Activity host = from.getParent() != null ? from.getParent() : from;
		Intent next = nextStarted(from, 3000);
		if (next == null && host != from) {
			// The shorter second wait runs only after the first 3 seconds found nothing.
			next = nextStarted(host, 1000);
		}
		if (next == null) {
			throw new AssertionError("nothing was started from " + from);
		}
		return open(next);
	}

	/** Builds the activity that the intent names and takes it to resumed. */
	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		try {
			// Needs an intent with an explicit component; the class is loaded by its name, and a
			// name that cannot be found fails the test as an AssertionError.
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup() takes the new activity through create, start and resume, and the idle then
			// lets its first requests return.
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle(500);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Signs in with a token of the stand-in's seed users through the app's own after-login step
	 * (HttpComm.loginAndSync: prefs, personal info, server cart merged into the local one).
	 */
	public static void signIn(String token) throws IOException {
		// Ensures the proxy settings are in place before the app's sign-in requests.
		server();
		CodeBean code = new CodeBean();
		code.setVerifyCode(token);
		HttpComm.loginAndSync(RuntimeEnvironment.getApplication(), code);
	}

	/**
	 * Sets the app's statics as a new process has them: Robolectric keeps them, and the screens of
	 * earlier tests in this JVM (never destroyed) would stay registered with the raffle service.
	 */
	private static void freshProcess() {
		GlobalApplication.setPersonalInfo(null);
		RaffleService.homeActivity = null;
		RaffleService.newestActivity = null;
		RaffleService.goodsDetailActivity = null;
		RaffleService.messageHandlers.clear();
		RaffleService.pendingRaffleGoods.clear();
		RaffleService.raffledGoodsResults.clear();
		RaffleService.observersByHandler.clear();
		// Cleared through ReflectionHelpers, not by plain assignment like the fields above,
		// together with the elapsed counter.
		ReflectionHelpers.setStaticField(RaffleService.class, "raffleGoodsTask", null);
		ReflectionHelpers.setStaticField(RaffleService.class, "raffleElapsed", 0L);
		// the goods tab keeps its category and order in statics
		AllGoodsActivity.selectedClassifyId = 0;
		AllGoodsActivity.sortMode = 10;
	}

	/** The texts of the shown TextViews under the view, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A view that is not shown, either itself or through an ancestor, is skipped together with
		// all its children.
		if (!v.isShown()) {
			return;
		}
		// Texts are trimmed and blank ones are dropped; duplicates stay, so contains checks ignore
		// surrounding spaces.
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			// Children are visited in index order, which gives a depth-first order with each
			// parent before its children.
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Draws the activity's window into a PNG file. */
	public static void writePng(Activity activity, String path) throws IOException {
		View root = activity.getWindow().getDecorView();
		// A window that has not been laid out has zero size, so 480 by 800 is used to still get a
		// bitmap to draw into.
		int w = root.getWidth() > 0 ? root.getWidth() : 480;
		int h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		OutputStream out = new FileOutputStream(path);
		try {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// Closed in finally so a failed compress does not leave the file open.
			out.close();
		}
	}
}
