package com.alnoto.cloudshopping.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.ui.login.qq.BindingActivity;
import com.alnoto.cloudshopping.ui.login.wx.WxBindingActivity;
import com.alnoto.cloudshopping.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;
import apistub.Store;

/**
 * Jobs 14 and 15: QQ and WeChat sign-in from the login screen, and binding the sign-in to a phone
 * or an existing account. QQ signs in through its stand-in, set to a QQ account; WeChat's app is
 * the host (a test hands the app its answer), its token server the API stand-in. Setting a
 * password and binding with a password stop where the app encrypts it with its hidden key.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

	private Store store;

	@Before
	public void setUp() throws Exception {
		// AppRunner points HTTPS at the stand-in too, which answers for WeChat's token server.
		store = AppRunner.freshServer().store();
	}

	/** From the account tab to the login screen, as a signed-out user. */
	static LoginActivity openLogin() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		account.findViewById(R.id.account_btn_login).performClick();
		return (LoginActivity) AppRunner.follow(account);
	}

	/** The page on top (fragments are added over android.R.id.content). */
	static View top(Activity a) {
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		return content.getChildAt(content.getChildCount() - 1);
	}

	static void type(Activity a, int id, String text) {
		((EditText) top(a).findViewById(id)).setText(text);
	}

	static void tap(Activity a, int id) {
		top(a).findViewById(id).performClick();
		AppRunner.idle(1500);
	}

	/** The QQ button, with the QQ stand-in set to sign in as the account. */
	static void qqSignsIn(LoginActivity login, String openid) throws Exception {
		System.setProperty("stub.qq.openid", openid);
		login.findViewById(R.id.qq_login_button).performClick();
		AppRunner.idle(1500);
	}

	/** The login screen has closed and the account tab, shown again, names the user. */
	static void assertSignedInAs(LoginActivity login, String nickname) {
		assertTrue(login.isFinishing());
		MainTabActivity tabs = MainTabActivity.getInstance();
		AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		AppRunner.idle(1000);
		assertTrue(AppRunner.texts(account.getWindow().getDecorView()).contains(nickname));
	}

	@After
	public void forgetTheQqAccount() {
		System.clearProperty("stub.qq.openid");
	}

	@Test
	public void qqSignInOfANewUserBindsAPhoneUpToThePassword() throws Exception {
		LoginActivity login = openLogin();
		login.findViewById(R.id.qq_login_button).performClick();
		AppRunner.idle(300);
		assertEquals("已取消QQ登录", ShadowToast.getTextOfLatestToast());

		qqSignsIn(login, "QQ-NEW");
		assertEquals("获取授权成功，请填写并绑定手机", ShadowToast.getTextOfLatestToast());
		Activity bind = AppRunner.follow(login);
		assertTrue(bind instanceof BindingActivity);

		type(bind, R.id.fragment_binding_input, "13912345678");
		tap(bind, R.id.fragment_binding_confirm_button);
		assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
		String code = store.smsCode("13912345678");
		type(bind, R.id.code_edittext, code.equals("111111") ? "222222" : "111111");
		tap(bind, R.id.confirm_button);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.code_edittext, code);
		tap(bind, R.id.confirm_button);
		assertTrue(top(bind).findViewById(R.id.fragment_binding_set_password_input) != null);

		type(bind, R.id.fragment_binding_set_password_input, "abcdefgh");
		tap(bind, R.id.fragment_binding_set_password_confirm_button);
		assertEquals(login.getString(R.string.please_enter_6_to_20_password), ShadowToast.getTextOfLatestToast());
		type(bind, R.id.fragment_binding_set_password_input, "abc12345");
		tap(bind, R.id.fragment_binding_set_password_confirm_button);
		// the password is encrypted with the hidden key: no request, the page's failure message
		assertEquals(login.getString(R.string.msg_request_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(AppRunner.server().requests().toString().contains("checkQQuserByMobiles"));
		assertTrue(store.socialBindings.isEmpty());
	}

	@Test
	public void qqSignInOfABoundUserSignsIn() throws Exception {
		store.socialBindings.put("QQ:QQ-1002", 1002);
		int codeID = store.periods.values().iterator().next().codeID;
		store.user(1002).cart.put(codeID, 3);
		LoginActivity login = openLogin();
		qqSignsIn(login, "QQ-1002");
		assertSignedInAs(login, "幸运星");
		assertEquals("tok-1002-demo", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("VerifyCode", ""));
		assertEquals(1002, AccountActivity.userInfo.getUserID());
		// the after-login step merged the user's server cart into the local one
		boolean merged = false;
		for (com.alnoto.cloudshopping.object.Cart c : com.alnoto.cloudshopping.data.ShoppingDao.getInstance().getCarts()) {
			merged |= c.getCodeID() == codeID;
		}
		assertTrue(merged);
	}

	@Test
	public void qqBindingToAnExistingAccountLocksItAfterThreeWrongPasswords() throws Exception {
		LoginActivity login = openLogin();
		qqSignsIn(login, "QQ-OLD");
		Activity bind = AppRunner.follow(login);
		type(bind, R.id.fragment_binding_input, "13800000003");
		tap(bind, R.id.fragment_binding_confirm_button);
		assertEquals("帐户已被注册,请输入密码登录并绑定账户", ShadowToast.getTextOfLatestToast());

		// the password goes out without its (hidden-key) encryption: the stand-in counts it wrong
		type(bind, R.id.fragment_binding_login_password_input, "abc12345");
		tap(bind, R.id.fragment_binding_login_confirm_button);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		tap(bind, R.id.fragment_binding_login_confirm_button);
		tap(bind, R.id.fragment_binding_login_confirm_button);
		assertEquals("您输入密码错误次数已超过三次，帐号暂时冻结，请5分钟后再试", ShadowToast.getTextOfLatestToast());
		assertTrue(store.user(1003).loginLockUntil > store.now());
		assertTrue(store.socialBindings.isEmpty());
	}

	/** WeChat's answer to the sign-in, as WeChat hands it to WXEntryActivity. */
	static void weChatAnswers(int errCode, String code) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		entry.onResp(resp);
		AppRunner.idle(2000);
	}

	@Test
	public void weChatAnswerSignsInABoundUserAndARefusalSignsInNobody() throws Exception {
		store.socialBindings.put("WeiXin:" + ApiServer.weChatUnionid("wxcode-Q81"), 1002);
		LoginActivity login = openLogin();
		login.findViewById(R.id.wx_login_button).performClick();
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());

		// the user refuses in WeChat: no code, so no token request
		weChatAnswers(SendAuth.Resp.ErrCode.ERR_USER_CANCEL, null);
		assertFalse(AppRunner.server().requests().toString().contains("access_token"));
		assertFalse(login.isFinishing());
		// a code that WeChat's token server refuses (nonzero errcode)
		weChatAnswers(SendAuth.Resp.ErrCode.ERR_OK, "wxcode.used");
		assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		weChatAnswers(SendAuth.Resp.ErrCode.ERR_OK, "wxcode-Q81");
		assertSignedInAs(login, "幸运星");
		assertEquals(1002, AccountActivity.userInfo.getUserID());
	}

	/** A WeChat user that the stand-in does not know: the login screen hands over to binding. */
	static Activity openWxBinding(Store store, String code) throws Exception {
		LoginActivity login = openLogin();
		weChatAnswers(SendAuth.Resp.ErrCode.ERR_OK, code);
		Activity bind = AppRunner.follow(login);
		assertTrue(bind instanceof WxBindingActivity);
		assertEquals("WeiXin:" + ApiServer.weChatUnionid(code), store.socialKeys.get(bind.getIntent().getStringExtra("key")));
		assertTrue(login.isFinishing());
		return bind;
	}

	@Test
	public void weChatBindingOfANewPhoneGoesUpToThePassword() throws Exception {
		Activity bind = openWxBinding(store, "wxcode-N01");
		type(bind, R.id.et_phone_num, "1391234567");
		tap(bind, R.id.btn_next);
		assertEquals("输入的手机号不正确", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.et_phone_num, "13912345670");
		tap(bind, R.id.btn_next);
		assertEquals("发送验证码成功", ShadowToast.getTextOfLatestToast());
		// resend: a new code goes to the same phone
		store.smsCodes.remove("13912345670");
		tap(bind, R.id.resendButton);
		assertNotNull(store.smsCode("13912345670"));
		type(bind, R.id.inputCode, store.smsCode("13912345670"));
		tap(bind, R.id.submitButton);

		type(bind, R.id.et_password, "abc12345");
		tap(bind, R.id.btn_submit);
		// the set-password step encrypts with the hidden key: no request, the page's failure message
		assertEquals(bind.getString(R.string.register_error1), ShadowToast.getTextOfLatestToast());
		assertFalse(AppRunner.server().requests().toString().contains("checkWeiXinuserByMobile"));
	}

	@Test
	public void weChatBindingOfAKnownPhoneAsksForItsPassword() throws Exception {
		Activity bind = openWxBinding(store, "wxcode-O02");
		type(bind, R.id.et_phone_num, "13800000002");
		tap(bind, R.id.btn_next);
		assertEquals("帐户已被注册,请输入密码登录并绑定账户", ShadowToast.getTextOfLatestToast());
		type(bind, R.id.et_login_password, "abc12345");
		tap(bind, R.id.btn_login);
		assertEquals(bind.getString(R.string.login_error1), ShadowToast.getTextOfLatestToast());
		assertTrue(store.socialBindings.isEmpty());
	}
}
