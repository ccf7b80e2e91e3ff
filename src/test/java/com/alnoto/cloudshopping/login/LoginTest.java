/*
 * Walks the login, register and find-password screens using helpers shared with SocialLoginTest.
 * Each flow is followed to the step where the password gets encrypted. There the tests check three
 * things: the screen shows its own error toast, the server's request log has no matching action,
 * and Store data such as users and password changes is unchanged. Before that step they check
 * local validation, the code exchange with the stub Store (smsCode returns the code it sent), and
 * what the app keeps locally: remembered accounts in ShoppingDao and the VerifyCode preference.
 * Each test begins with a fresh server.
 */
package com.alnoto.cloudshopping.login;

import static com.alnoto.cloudshopping.login.SocialLoginTest.openLogin;
import static com.alnoto.cloudshopping.login.SocialLoginTest.tap;
import static com.alnoto.cloudshopping.login.SocialLoginTest.top;
import static com.alnoto.cloudshopping.login.SocialLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.SearchHistoryAdapter;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.login.FindPassActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.ui.login.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apistub.Store;

/**
 * Jobs 13, 16 and 17: log in with account and password, register with an SMS code, recover the
 * password by SMS or e-mail. Each stops where the app encrypts the password with its hidden key:
 * no request is sent then, and the screen shows its own failure message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Its smsCode gives the code the stub sent to a number or e-mail.
	 */
	private Store store;

	/**
	 * A fresh server per test also gives a new request log, so requests() sees only this test's
	 * calls.
	 */
	@Before
	public void setUp() throws Exception {
		store = AppRunner.freshServer().store();
	}

	/**
	 * The server's whole request log as one string, searched for action names.
	 */
	private String requests() throws Exception {
		return AppRunner.server().requests().toString();
	}

	@Test
	public void loginStopsAtTheHiddenKeyAndRemembersTheAccount() throws Exception {
		LoginActivity login = openLogin();
		type(login, R.id.account_input, "13800000001");
		type(login, R.id.password_input, "secret123");
		tap(login, R.id.login_button);

		// The network_error toast shows even though no login request was sent.
		assertEquals(login.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertFalse(requests().contains("userLogin"));
		// With the default "x", a missing key would fail the check, so the screen must have
		// written VerifyCode as an empty text, which refreshLoginUser treats as no login.
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("VerifyCode", "x"));
		// The account is remembered although the login failed.
		assertTrue(ShoppingDao.getInstance().getLoginAccounts().contains("13800000001"));

		// the next login screen offers the remembered account
		login.finish();
		LoginActivity again = openLogin();
		AutoCompleteTextView account = (AutoCompleteTextView) again.findViewById(R.id.account_input);
		SearchHistoryAdapter history = (SearchHistoryAdapter) account.getAdapter();
		// Filtering runs asynchronously; the idle lets the filtered items arrive.
		history.getFilter().filter("1380");
		AppRunner.idle(500);
		assertTrue(history.getFilteredItems().contains("13800000001"));
	}

	@Test
	public void loginChecksAccountAndPasswordBeforeTrying() throws Exception {
		LoginActivity login = openLogin();
		// A 5-digit account is neither a phone number nor an e-mail. Next, a valid e-mail with a
		// 5-character password is refused for the password.
		type(login, R.id.account_input, "13800");
		type(login, R.id.password_input, "secret123");
		tap(login, R.id.login_button);
		assertEquals("请输入正确的手机号或邮箱", ShadowToast.getTextOfLatestToast());
		type(login, R.id.account_input, "someone@mail.example");
		type(login, R.id.password_input, "12345");
		tap(login, R.id.login_button);
		assertEquals("您输入的密码不正确", ShadowToast.getTextOfLatestToast());
		// Neither attempt went far enough for the account to be remembered.
		assertFalse(ShoppingDao.getInstance().getLoginAccounts().contains("someone@mail.example"));
		tap(login, R.id.left);
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerSendsAndChecksTheSmsCodeThenStopsAtThePassword() throws Exception {
		LoginActivity login = openLogin();
		tap(login, R.id.register_button);
		Activity reg = AppRunner.follow(login);
		assertTrue(reg instanceof RegisterActivity);

		ToggleButton agree = (ToggleButton) reg.findViewById(R.id.toggle_agree);
		// Next is enabled only while the agreement toggle is on.
		agree.setChecked(false);
		assertFalse(reg.findViewById(R.id.button_next).isEnabled());
		agree.setChecked(true);
		type(reg, R.id.phone_input, "13800000001");
		tap(reg, R.id.button_next);
		assertEquals("该号码已注册", ShadowToast.getTextOfLatestToast());

		type(reg, R.id.phone_input, "13911112222");
		tap(reg, R.id.button_next);
		String code = store.smsCode("13911112222");
		assertNotNull(code);
		// Types a code that surely differs from the real one: 222222 if the real code is 111111,
		// otherwise 111111.
		type(reg, R.id.verify_input, code.equals("111111") ? "222222" : "111111");
		tap(reg, R.id.verify_btn);
		assertNotNull(top(reg).findViewById(R.id.verify_input)); // a wrong code keeps the page
		// back to the number, and on with it unchanged: the code page again, no second code
		tap(reg, R.id.left);
		assertNotNull(top(reg).findViewById(R.id.phone_input));
		tap(reg, R.id.button_next);
		// n occurrences split the log into n + 1 parts, so length − 1 counts the sendSMS requests.
		assertEquals(2, requests().split("action=sendSMS").length - 1); // the registered number's and this one's
		type(reg, R.id.verify_input, code);
		tap(reg, R.id.verify_btn);

		// All letters is refused as too simple. The letters-and-digits password that follows
		// passes and reaches the encryption step.
		type(reg, R.id.password_input, "abcdefgh");
		tap(reg, R.id.button_submit);
		assertEquals(reg.getString(R.string.password_simple_hint), ShadowToast.getTextOfLatestToast());
		int users = store.users.size();
		type(reg, R.id.password_input, "abc12345");
		tap(reg, R.id.button_submit);
		assertEquals(reg.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		// After the failure, submit is enabled again and keeps its label, so the user can retry.
		assertTrue(top(reg).findViewById(R.id.button_submit).isEnabled());
		assertEquals(reg.getString(R.string.set_password_and_submit),
				((TextView) top(reg).findViewById(R.id.button_submit)).getText().toString());
		// No register request reached the server and the user count is unchanged.
		assertFalse(requests().contains("userRegsiter"));
		assertEquals(users, store.users.size());
	}

	/** A number typed and tapped while the first number's send runs gets its own code later. */
	@Test
	public void aNumberTappedDuringASendGetsItsOwnCodeAfterwards() throws Exception {
		LoginActivity login = openLogin();
		tap(login, R.id.register_button);
		Activity reg = AppRunner.follow(login);
		type(reg, R.id.phone_input, "13911112222");
		// Uses performClick rather than tap so the first send is still running when the second
		// number is tapped.
		top(reg).findViewById(R.id.button_next).performClick(); // the send runs
		type(reg, R.id.phone_input, "13911113333");
		tap(reg, R.id.button_next); // busy: no second send
		assertNotNull(store.smsCode("13911112222"));
		assertNull(store.smsCode("13911113333"));
		tap(reg, R.id.left); // back from the first number's code page
		tap(reg, R.id.button_next);
		// Once back from the first number's code page, the second number is sent.
		assertNotNull(store.smsCode("13911113333"));
	}

	@Test
	public void recoverBySmsChecksTheCodeThenStopsAtTheNewPassword() throws Exception {
		LoginActivity login = openLogin();
		tap(login, R.id.forgot_password_button);
		Activity find = AppRunner.follow(login);
		assertTrue(find instanceof FindPassActivity);
		type(find, R.id.account_input, "13800000002");
		tap(find, R.id.next);
		// A phone account gets the mobile variant of the code page title.
		assertEquals(find.getString(R.string.register_title_with_mobile),
				((TextView) top(find).findViewById(R.id.header_text)).getText().toString());

		type(find, R.id.code_input, store.smsCode("13800000002"));
		tap(find, R.id.submit_button);
		type(find, R.id.password_input, "abc12345");
		tap(find, R.id.confirm_button);
		// The confirm step fails with unknow_error, and the button returns to its confirm label.
		assertEquals(find.getString(R.string.unknow_error), ShadowToast.getTextOfLatestToast());
		assertEquals(find.getString(R.string.confirm),
				((TextView) top(find).findViewById(R.id.confirm_button)).getText().toString());
		// Nothing was sent: no setUserPwd request, no password change for user 1002, and the
		// screen stays open.
		assertFalse(requests().contains("setUserPwd"));
		assertTrue(store.user(1002).passwordChanges.isEmpty());
		assertFalse(find.isFinishing());
	}

	@Test
	public void recoverByEmailSendsTheCodeOnlyToAKnownAccount() throws Exception {
		// Gives user 1003 an e-mail so the e-mail route has a known account.
		store.user(1003).email = "xiaoming@mail.example";
		LoginActivity login = openLogin();
		tap(login, R.id.forgot_password_button);
		// Built through an ActivityController from the started intent so the test can recreate it
		// later.
		ActivityController<FindPassActivity> screen = Robolectric.buildActivity(FindPassActivity.class,
				AppRunner.nextStarted(login, 3000)).setup();
		FindPassActivity find = screen.get();
		type(find, R.id.account_input, "13999999999");
		tap(find, R.id.next);
		// An unknown number gets neither a code page nor a code.
		assertNull(top(find).findViewById(R.id.code_input)); // no such account: no code page
		assertNull(store.smsCode("13999999999"));

		type(find, R.id.account_input, "xiaoming@mail.example");
		tap(find, R.id.next);
		assertEquals(find.getString(R.string.register_title_with_email),
				((TextView) top(find).findViewById(R.id.header_text)).getText().toString());
		type(find, R.id.code_input, store.smsCode("xiaoming@mail.example"));
		tap(find, R.id.submit_button);
		assertNotNull(top(find).findViewById(R.id.confirm_button));

		// turning the device rebuilds the pages from the saved state; the code page is still the e-mail's
		screen.recreate();
		find = screen.get();
		assertNotNull(top(find).findViewById(R.id.confirm_button));
		// The code page is found by its fragment tag while it is not on top. Its title must still
		// be the e-mail one after the rebuild.
		View codePage = find.getSupportFragmentManager().findFragmentByTag("FindPwdVerifyFragment").getView();
		assertEquals(find.getString(R.string.register_title_with_email),
				((TextView) codePage.findViewById(R.id.header_text)).getText().toString());
		// back on it, the code still checks against the account typed before the turn
		find.onBackPressed();
		AppRunner.idle(300);
		// The code stored for the e-mail is still accepted after the rebuild.
		type(find, R.id.code_input, store.smsCode("xiaoming@mail.example"));
		tap(find, R.id.submit_button);
		assertNotNull(top(find).findViewById(R.id.confirm_button));
	}
}
