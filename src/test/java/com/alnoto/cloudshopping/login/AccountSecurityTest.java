/*
 * Checks the account security screens reached from a signed-in user's settings, against a fresh
 * stub store. openSettings signs in as user 1001 and opens settings from the account tab. Each
 * test then follows one entry: the password form's input checks and the failing submit, the
 * refusal when no phone is bound, changing or setting the bound phone through SMS codes read back
 * from the store, and the security-centre web page with the bridge it calls. Wrong codes are built
 * so they always differ from the real code.
 */
package com.alnoto.cloudshopping.login;

import static com.alnoto.cloudshopping.login.SocialLoginTest.tap;
import static com.alnoto.cloudshopping.login.SocialLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.BindPhoneActivity;
import com.alnoto.cloudshopping.ui.account.EditPasswordActivity;
import com.alnoto.cloudshopping.ui.account.SafeCenterActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import apistub.Store;

/**
 * Jobs 33 to 35, from the settings of a signed-in user: change the password (stops where the app
 * encrypts it with its hidden key), bind or change the mobile phone, the security-centre page and
 * its JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

	/**
	 * Fresh per test, so changes to user 1001, such as bindType or mobile, do not leak into other
	 * tests.
	 */
	private Store store;

	@Before
	public void setUp() throws Exception {
		store = AppRunner.freshServer().store();
	}

	/** Account tab of seed user 1001, then its settings button. */
	private Activity openSettings() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		// Signing in after the tabs launch means the account tab opens for user 1001.
		AppRunner.signIn("tok-1001-demo");
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		account.findViewById(R.id.right_image).performClick();
		Activity settings = AppRunner.follow(account);
		AppRunner.idle(1000);
		return settings;
	}

	@Test
	public void changePasswordChecksTheInputThenStopsAtTheHiddenKey() throws Exception {
		Activity settings = openSettings();
		tap(settings, R.id.change_password_layout);
		Activity edit = AppRunner.follow(settings);
		assertTrue(edit instanceof EditPasswordActivity);

		// Submitting an empty form is refused before any other check.
		tap(edit, R.id.submit_button);
		assertEquals("请填写当前密码", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.original_password, "old12345");
		type(edit, R.id.new_password, "abc12345");
		type(edit, R.id.confirm_password, "abc12346");
		tap(edit, R.id.submit_button);
		assertEquals("两次密码输入不一致，请重新确认新密码", ShadowToast.getTextOfLatestToast());
		// A password made only of letters fails the app's strength rule, while "abc12345" passes
		// it.
		type(edit, R.id.new_password, "abcdefgh");
		type(edit, R.id.confirm_password, "abcdefgh");
		tap(edit, R.id.submit_button);
		assertEquals(edit.getString(R.string.auth_warning_password), ShadowToast.getTextOfLatestToast());

		type(edit, R.id.new_password, "abc12345");
		type(edit, R.id.confirm_password, "abc12345");
		tap(edit, R.id.submit_button);
		// Even with valid input the change fails: no update request reaches the server and the
		// store records no password change.
		assertEquals("修改密码失败", ShadowToast.getTextOfLatestToast());
		assertFalse(AppRunner.server().requests().toString().contains("updateUserPwd"));
		assertTrue(store.user(1001).passwordChanges.isEmpty());
	}

	@Test
	public void changePasswordIsRefusedWithoutABoundPhone() throws Exception {
		// With this bindType, settings refuses the password entry and starts no screen.
		store.user(1001).bindType = -2;
		Activity settings = openSettings();
		tap(settings, R.id.change_password_layout);
		assertEquals(settings.getString(R.string.has_notbined_phone_desc), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void changeTheBoundPhoneAfterVerifyingTheOldOne() throws Exception {
		Activity settings = openSettings();
		tap(settings, R.id.bind_phone_layout);
		Activity bind = AppRunner.follow(settings);
		assertTrue(bind instanceof BindPhoneActivity);

		// Sends a code to the phone currently bound, which the store keeps under that number.
		tap(bind, R.id.btn_alterphone_resend);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		String oldCode = store.smsCode("13800000001");
		// Whatever the real code is, this types the other of two fixed strings, so the submission
		// is always wrong. For example, a real code of 111111 gives 222222.
		type(bind, R.id.edt_alterphone_identity, oldCode.equals("111111") ? "222222" : "111111");
		tap(bind, R.id.btn_bind_phone_submit);
		// The expected text ends with a space and is compared exactly.
		assertEquals("验证码错误 ", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.edt_alterphone_identity, oldCode);
		tap(bind, R.id.btn_bind_phone_submit);
		assertEquals("验证成功", ShadowToast.getTextOfLatestToast());

		// After the old phone is verified, the same screen asks for the new number. Submitting it
		// sends a code to that number, which is read back from the store.
		type(bind, R.id.edt_bind_phone, "13955556666");
		tap(bind, R.id.btn_bind_phone_submit);
		type(bind, R.id.bind_phone_verify_code_input, store.smsCode("13955556666"));
		tap(bind, R.id.bind_phone_verify_confirm);
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		// A successful binding finishes the screen and updates the user's mobile in the store.
		assertTrue(bind.isFinishing());
		assertEquals("13955556666", store.user(1001).mobile);
	}

	@Test
	public void bindAPhoneRefusesATakenNumberAndAWrongCode() throws Exception {
		// An empty mobile makes the screen offer the first-binding field instead of the
		// change-phone flow.
		store.user(1001).mobile = "";
		Activity settings = openSettings();
		tap(settings, R.id.bind_phone_layout);
		Activity bind = AppRunner.follow(settings);
		// This number already belongs to an account in the store, so no code page follows.
		type(bind, R.id.edt_bind_phone_set_bind_phone, "13800000002");
		tap(bind, R.id.btn_bind_phone_submit);
		assertEquals("该号码已注册", ShadowToast.getTextOfLatestToast());

		type(bind, R.id.edt_bind_phone_set_bind_phone, "13966667777");
		tap(bind, R.id.btn_bind_phone_submit);
		String code = store.smsCode("13966667777");
		// Again the other of the two fixed strings, so it can never equal the real code.
		type(bind, R.id.bind_phone_verify_code_input, code.equals("111111") ? "222222" : "111111");
		tap(bind, R.id.bind_phone_verify_confirm);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.bind_phone_verify_code_input, code);
		tap(bind, R.id.bind_phone_verify_confirm);
		// Only the correct code binds the number to user 1001.
		assertEquals("13966667777", store.user(1001).mobile);
	}

	@Test
	public void safeCenterLoadsItsPageAndAnswersThePagesBridge() throws Exception {
		Activity settings = openSettings();
		tap(settings, R.id.safe_center_layout);
		Activity safe = AppRunner.follow(settings);
		assertTrue(safe instanceof SafeCenterActivity);
		WebView web = (WebView) safe.findViewById(R.id.a_safecenter_webview);
		String url = shadowOf(web).getLastLoadedUrl();
		// The page is loaded with an auth parameter. Only the URL prefix is checked.
		assertTrue(url, url.startsWith("https://m.mall.example/App/SafeSettings/SafeSetTransit.do?auth="));

		// what the page calls through window.cloudshopping.runOnOpenIntent(type, params)
		Object bridge = shadowOf(web).getJavascriptInterface("cloudshopping");
		// The bridge is reached by reflection because the test only has it as an Object.
		// setAccessible lets the call go through even when the bridge's class is not public.
		Method open = bridge.getClass().getMethod("runOnOpenIntent", int.class, String.class);
		open.setAccessible(true);
		// Type 1 makes the app open the login screen. The 200 ms idle lets the bridge's work run
		// on the main looper.
		open.invoke(bridge, 1, "");
		AppRunner.idle(200);
		Intent next = shadowOf(safe).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Type 3 shows its params as a toast and finishes the security-centre screen.
		open.invoke(bridge, 3, "手机绑定成功");
		AppRunner.idle(200);
		assertEquals("手机绑定成功", ShadowToast.getTextOfLatestToast());
		assertTrue(safe.isFinishing());
	}
}
