/*
 * Drives the running app under Robolectric against a new test server to check a campaign web
 * page's JavaScript bridge, sharing the app as a QR code and a post to WeChat Moments, and crash
 * reporting. Each test moves through real views by performing clicks. It then advances the looper
 * with AppRunner.idle so posted work and server round trips finish before any assertion. Bridge
 * calls go through js, which invokes the page's interface object reflectively and then idles. The
 * WeChat test calls recordWechat before launching, so requests the app hands to the SDK land in a
 * list instead of leaving the process.
 */
package com.alnoto.cloudshopping.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.recharge.RechargeActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.view.TitleBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.makeramen.RoundedDrawable;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import apistub.Store;

/**
 * Jobs 38 (campaign pages and their `cloudshopping` JS bridge), 39 (sharing to WeChat, up to the
 * WeChat SDK's IWXAPI, and as a QR code) and 40 (crash reports reach OnError/submitError).
 */
@RunWith(RobolectricTestRunner.class)
public class WebShareErrorTest {

	/**
	 * The server's data, read after the app has acted to see what reached it, such as error
	 * reports.
	 */
	private Store store;

	@Before
	public void setUp() throws Exception {
		// A new server for each test, so reports and state from another test are not counted here.
		store = AppRunner.freshServer().store();
	}

	/** Home, the second banner (a campaign link), its page in HdWebActivity. */
	private static Activity openCampaign(MainTabActivity tabs) {
		// Finds the ViewPager holding the banners by climbing from the banner view, however deep
		// it is nested, until an ancestor is a ViewPager.
		Activity home = AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		View banner = home.findViewById(R.id.main_banner_layout);
		View p = (View) banner.getParent();
		while (!(p instanceof ViewPager)) {
			p = (View) p.getParent();
		}
		ViewPager pager = (ViewPager) p;
		// Jumps without animation to the page of the current group of three that shows banner 1.
		// For example, item 301 gives 301 - 2 + 1 = 300, and item 300 gives 300 - 0 + 1 = 301;
		// both land on the second banner.
		pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 3 + 1, false); // page p shows banner p % 3
		// Lets the pager lay out its pages after the jump, before their positions are compared.
		AppRunner.idle(300);
		// The pager keeps neighbouring pages attached. Only the child whose left edge equals the
		// scroll offset is on screen, so only its banner is clicked.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).findViewById(R.id.main_banner_layout).performClick();
			}
		}
		return AppRunner.follow(home);
	}

	/**
	 * Invokes every public method of the bridge that has this name, with these arguments, as
	 * script on the page would. It then idles 1.5 s so the bridge's posted work can run, such as a
	 * server call or loading a javascript: URL. Arguments that fit no such method make invoke
	 * throw.
	 */
	private static void js(Object bridge, String method, Object... args) throws Exception {
		for (Method m : bridge.getClass().getMethods()) {
			if (m.getName().equals(method)) {
				m.invoke(bridge, args);
			}
		}
		AppRunner.idle(1500);
	}

	@Test
	public void aCampaignPageUsesTheAppThroughItsBridge() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity page = openCampaign(tabs);
		WebView web = (WebView) page.findViewById(R.id.hd_web_view);
		assertEquals("http://m.shop.example/huodong/1.html", shadowOf(web).getLastLoadedUrl());
		// The object registered under the name "cloudshopping" is what the page's script calls.
		// The answers it sends back are javascript: URLs loaded into the same WebView, so
		// getLastLoadedUrl shows each reply.
		Object bridge = shadowOf(web).getJavascriptInterface("cloudshopping");

		js(bridge, "runOnAndroidJavaScript", 1, 0); // the page asks for the sign-in
		assertEquals("javascript:getAuthFromApp('tok-1001-demo')", shadowOf(web).getLastLoadedUrl());
		js(bridge, "runOnAndroidJavaScript", 3, 7); // the page's campaign 7, answered by the server
		// The reply carries the campaign id 7 and the user id 1001 that the server found behind
		// the token.
		assertEquals("javascript:getResultFromApp('ok,7,1001')", shadowOf(web).getLastLoadedUrl());

		// The cart count is read from the app's database first, because that database can hold
		// rows from earlier tests in this JVM, so only the increase is checked.
		int before = ShoppingDao.getInstance().getCartCount();
		js(bridge, "runOnAction", 8, ""); // show the cart button
		// Action 7 takes one comma-separated goods record and adds it to the cart; action 8 before
		// it made the title bar's cart button visible.
		js(bridge, "runOnAction", 7, "2,2,goods2.jpg,103,蓝牙耳机,6,1,4,0,0");
		assertEquals(page.getString(R.string.hd_shared_add_cart_sucessed), ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, ShoppingDao.getInstance().getCartCount());
		TitleBar title = (TitleBar) page.findViewById(R.id.hd_title);
		// The title bar's extra text follows the new cart count.
		assertEquals(String.valueOf(before + 1), title.extraText.getText().toString());

		title.extraLayout.performClick(); // to the cart tab
		assertEquals(MainTabActivity.TAB_CART, tabs.getTabHost().getCurrentTabTag());

		// After the switch to the cart tab, the campaign is opened again from home so that action
		// 6, the recharge request, runs from a fresh page while signed in.
		page = openCampaign(tabs);
		js(shadowOf((WebView) page.findViewById(R.id.hd_web_view)).getJavascriptInterface("cloudshopping"), "runOnAction", 6, "");
		assertEquals(RechargeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signedOutThePageGetsNoAuthAndRechargeAsksForTheLogin() throws Exception {
		Activity page = openCampaign(AppRunner.launchToMainTabs());
		WebView web = (WebView) page.findViewById(R.id.hd_web_view);
		Object bridge = shadowOf(web).getJavascriptInterface("cloudshopping");
		js(bridge, "runOnAndroidJavaScript", 1, 0);
		// Signed out, the auth answer is an empty token and the server call is answered with
		// nologin without reaching the server's result.
		assertEquals("javascript:getAuthFromApp('')", shadowOf(web).getLastLoadedUrl());
		js(bridge, "runOnAndroidJavaScript", 3, 7);
		assertEquals("javascript:getResultFromApp('nologin')", shadowOf(web).getLastLoadedUrl());
		js(bridge, "runOnAction", 6, "");
		// Signed out, the same recharge action opens the login screen instead of RechargeActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theAppIsSharedAsAQrCodeAndWithoutWechatTheUserIsTold() throws Exception {
		Activity account = AppRunner.tab(AppRunner.launchToMainTabs(), MainTabActivity.TAB_ACCOUNT);
		account.findViewById(R.id.account_share_layout).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		// The QR image is a RoundedDrawable, which keeps its bitmap in the private field mBitmap.
		// Reading it by reflection gives the raw pixels to decode.
		Field shown = RoundedDrawable.class.getDeclaredField("mBitmap");
		shown.setAccessible(true);
		Bitmap qr = (Bitmap) shown.get(((ImageView) share.findViewById(R.id.qr_image)).getDrawable());
		// Copies all pixels as ARGB ints row by row (stride = width), the layout
		// RGBLuminanceSource expects.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// HybridBinarizer turns luminance into black and white and QRCodeReader decodes it. If no
		// code is found the reader throws, which fails the test.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
		assertEquals("http://app.download.example/getapk.do", text);

		share.findViewById(R.id.share_icon_a).performClick(); // to a WeChat friend: no WeChat here
		AppRunner.idle(300);
		assertEquals(account.getString(R.string.wx_not_installed), ShadowToast.getTextOfLatestToast());
		// Tapping the sheet's container, outside the choices, closes the dialog.
		share.findViewById(R.id.share_container).performClick();
		assertTrue(!share.isShowing());
	}

	@Test
	public void aPostIsSharedToWechatMomentsUpToTheWechatApi() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		// Runs before the app launches so every screen uses the recording API.
		List<Object> sent = recordWechat();
		Activity home = AppRunner.tab(AppRunner.launchToMainTabs(), MainTabActivity.TAB_HOME);
		View p = home.findViewById(R.id.main_banner_layout);
		// Climbs from the banner to the home ListView that holds all sections.
		while (!(p instanceof ListView)) {
			p = (View) p.getParent();
		}
		ListView sections = (ListView) p;
		for (int i = 0; i < sections.getCount(); i++) { // down to the latest posts
			// Each row is built afresh through the adapter with no recycled view. Any row holding
			// a post image gets a click, which reaches the listener the adapter set.
			View section = sections.getAdapter().getView(i, null, sections);
			if (section.findViewById(R.id.first_shaidan_image) != null) {
				section.findViewById(R.id.first_shaidan_image).performClick();
			}
		}
		Activity post = AppRunner.follow(home);
		AppRunner.idle(1000);
		post.findViewById(R.id.share_layout).performClick();
		Dialog types = ShadowDialog.getLatestDialog();
		ListView list = (ListView) types.findViewById(R.id.lv_share_item);
		list.getAdapter().getView(1, null, list).findViewById(R.id.share_type_item_layout).performClick(); // moments
		AppRunner.idle(500);

		// Exactly one request reached sendReq.
		assertEquals(1, sent.size());
		SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		// The shared link carries the signed-in token and the post id 2 of the post that was
		// opened.
		assertEquals("http://wx.shop.example/share.ashx?auth=tok-1001-demo&page=post&relateID=2",
				((WXWebpageObject) req.message.mediaObject).webpageUrl);
		assertNotNull(req.message.thumbData);
	}

	@Test
	public void anUncaughtExceptionIsReportedToTheServer() throws Exception {
		AppRunner.launchToMainTabs();
		// The Application object itself is the uncaught-exception handler. Calling it directly
		// reports the exception without ending the test thread.
		GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
		app.uncaughtException(Thread.currentThread(), new IllegalStateException("cart count below zero"));
		app.uncaughtException(Thread.currentThread(), new NullPointerException()); // no message: not reported
		AppRunner.idle(1500);
		assertEquals(1, store.errorReports.size());
		// The report joins a fixed app tag, the device model, the OS release and the exception
		// message, separated by commas.
		assertEquals("APP_1.0_1," + android.os.Build.MODEL + "," + android.os.Build.VERSION.RELEASE
				+ ",errorInfo:cart count below zero", store.errorReports.get(0));
	}

	/**
	 * Puts a recording IWXAPI in the app's place of the SDK's: it answers as an installed WeChat
	 * would and keeps the requests the app hands over (here WeChat would take over).
	 */
	private static List<Object> recordWechat() throws Exception {
		// Final so that the anonymous handler can add to it.
		final List<Object> sent = new ArrayList<Object>();
		// A dynamic proxy implements every IWXAPI method through the one handler below.
		IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (method.getName().equals("sendReq")) {
							sent.add(args[0]);
						}
						// Methods returning boolean answer true, so the app's checks pass as with
						// WeChat present. Methods returning int answer this fixed constant, and
						// all others answer null.
						Class<?> r = method.getReturnType();
						return r == boolean.class ? Boolean.TRUE : r == int.class ? Integer.valueOf(0x21020001) : null;
					}
				});
		// wxApi is a static field of GlobalApplication, which is why set takes null as the
		// instance.
		Field f = GlobalApplication.class.getDeclaredField("wxApi");
		f.setAccessible(true);
		f.set(null, api);
		return sent;
	}
}
