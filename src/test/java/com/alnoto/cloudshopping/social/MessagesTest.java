/*
 * Exercises the message centre and private chat through the real activities, against a stub server
 * reseeded before each test. Each test starts a user, opens the centre or a chat, and checks the
 * results in views, toasts and the stub Store. Several tests switch user with Steps.signIn on the
 * same MainTabActivity to see the receiving side. 1001 is the user started as Steps.ME, 1002 the
 * friend signed in as Steps.LUCKY, and 1003 a user who is not a friend.
 */
package com.alnoto.cloudshopping.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.ui.messages.SystemMessagesActivity;
import com.alnoto.cloudshopping.ui.myfriends.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import apistub.Store;

/** Job 27: the message centre, system and win notices, friend requests, deleting, private chat. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Before
	public void seed() throws Exception {
		AppRunner.freshServer();
	}

	/** A message sent in the chat reaches the friend: signed in as 幸运星, it is in his centre and chat. */
	@Test
	public void aPrivateMessageReachesTheFriend() throws Exception {
		MainTabActivity tabs = Steps.start(Steps.ME);
		Activity friends = Steps.myFriends(tabs);
		Steps.tapRow((ListView) friends.findViewById(R.id.friends_list), "幸运星");
		Activity chat = AppRunner.follow(friends);
		assertTrue(Steps.texts(chat).contains("你好，恭喜中奖！"));
		Steps.type(chat.getWindow().getDecorView(), R.id.message_input, "谢谢，晚上好");
		chat.findViewById(R.id.send_button).performClick();
		AppRunner.idle(1500);
		assertEquals(chat.getString(R.string.tips_send_success), Steps.toast());
		// The seed holds no message to 1002, as theChatRefusesAnEmptyMessage checks, so index 0 is
		// the one just sent.
		Store.PrivMsg sent = Steps.store().messagesTo(1002).get(0);
		assertEquals(1001, sent.fromID);
		assertEquals("谢谢，晚上好", sent.content);

		// Signing in as 1002 on the same tabs shows the receiving side without rebuilding the app.
		Steps.signIn(Steps.LUCKY);
		Activity centre = Steps.messageCentre(tabs);
		ListView rows = (ListView) centre.findViewById(R.id.lv_lv);
		View row = Steps.row(rows, "云购达人");
		assertTrue(AppRunner.texts(row).contains("谢谢，晚上好"));
		// A width above zero means each view was actually laid out, not only bound with text.
		for (int id : new int[] { R.id.mi_name, R.id.mi_time, R.id.mi_lastmsg }) {
			assertTrue(row.findViewById(id).getWidth() > 0); // laid out beside the avatar
		}
		Steps.tapRow(rows, "云购达人");
		Activity hisChat = AppRunner.follow(centre);
		assertTrue(hisChat instanceof ChatActivity);
		assertTrue(Steps.texts(hisChat).contains("谢谢，晚上好"));
	}

	/** 幸运星's wins show as a prize row and as system notices; deleting the notices empties them, and 清空 the rest. */
	@Test
	public void systemAndWinNoticesAreShownAndDeleted() throws Exception {
		Activity centre = Steps.messageCentre(Steps.start(Steps.LUCKY));
		ListView rows = (ListView) centre.findViewById(R.id.lv_lv);
		assertTrue(AppRunner.texts(rows).contains(centre.getString(R.string.unclaimed_raffle_prize)));
		String winNotice = null;
		// Keeps the first system message to 1002 in store order; later ones never replace it.
		for (Store.SysMsg m : Steps.store().sysMsgs) {
			winNotice = m.toID == 1002 && winNotice == null ? m.content : winNotice;
		}
		// The notice is passed as the assertion message, so a failure shows the text actually
		// found.
		assertTrue(winNotice, winNotice.startsWith("恭喜您获得"));

		Steps.tapRow(rows, centre.getString(R.string.system_messages));
		Activity notices = AppRunner.follow(centre);
		assertTrue(notices instanceof SystemMessagesActivity);
		assertTrue(Steps.texts(notices).contains(winNotice));
		notices.finish();

		// The row's delete is reached through its divider view.
		Steps.row(rows, centre.getString(R.string.system_messages)).findViewById(R.id.msg_divider).performClick();
		Steps.dialogButton(R.id.negative_button); // 删除
		assertEquals(centre.getString(R.string.msg_submit_success), Steps.toast());
		assertFalse(AppRunner.texts(rows).contains(centre.getString(R.string.system_messages)));
		// Every system message to 1002 is gone from the store, not only its row.
		for (Store.SysMsg m : Steps.store().sysMsgs) {
			assertTrue(m.toID != 1002);
		}

		centre.findViewById(R.id.tv_clear).performClick(); // 清空: the other rows go too
		Steps.dialogButton(R.id.positive_button);
		// Clearing empties the adapter completely and also deletes the private messages to 1002.
		assertEquals(0, rows.getAdapter().getCount());
		assertTrue(Steps.store().messagesTo(1002).isEmpty());
		// With nothing left, clearing again gives the no-message toast.
		centre.findViewById(R.id.tv_clear).performClick();
		assertEquals(centre.getString(R.string.msg_have_not_message), Steps.toast());
	}

	/** 小明's friend request is refused: it leaves the store, the list and the centre. */
	@Test
	public void aFriendRequestIsRefused() throws Exception {
		Activity centre = Steps.messageCentre(Steps.start(Steps.ME));
		ListView rows = (ListView) centre.findViewById(R.id.lv_lv);
		Steps.tapRow(rows, centre.getString(R.string.new_friends));
		Activity requests = AppRunner.follow(centre);
		Steps.row((ListView) requests.findViewById(R.id.listView), "小明").findViewById(R.id.btn_reject).performClick();
		AppRunner.idle(1500);
		assertEquals(requests.getString(R.string.operation_success), Steps.toast());
		// The refused request leaves the store, and no friendship is created.
		assertTrue(Steps.store().appliesTo(1001).isEmpty());
		assertFalse(Steps.store().user(1001).friends.contains(1003));

		requests.findViewById(R.id.left).performClick(); // back: the count goes back and the centre drops the row
		assertTrue(requests.isFinishing());
		// The result set by the finishing activity is handed to the centre with receiveResult, as
		// the system would do on return, so the centre can drop the row.
		ShadowActivity back = Shadows.shadowOf(requests);
		Shadows.shadowOf(centre).receiveResult(requests.getIntent(), back.getResultCode(), back.getResultIntent());
		AppRunner.idle(300);
		assertFalse(AppRunner.texts(rows).contains(centre.getString(R.string.new_friends)));
	}

	/** The chat refuses an empty message with the code's own message, and sends nothing. */
	@Test
	public void theChatRefusesAnEmptyMessage() throws Exception {
		Activity friends = Steps.myFriends(Steps.start(Steps.ME));
		Steps.tapRow((ListView) friends.findViewById(R.id.friends_list), "幸运星");
		Activity chat = AppRunner.follow(friends);
		chat.findViewById(R.id.send_button).performClick();
		AppRunner.idle(500);
		assertEquals(chat.getString(R.string.message_is_null), Steps.toast());
		assertTrue(Steps.store().messagesTo(1002).isEmpty());
	}

	/** With a user who is no friend the chat holds back what is typed and offers to add him. */
	@Test
	public void aChatWithAStrangerOffersToAddHim() throws Exception {
		Activity friends = Steps.myFriends(Steps.start(Steps.ME));
		friends.findViewById(R.id.right).performClick();
		Activity all = AppRunner.follow(friends);
		Steps.row((ListView) all.findViewById(R.id.friend_list), "小明").findViewById(R.id.view_list_friend_all_item_button_chat).performClick();
		Activity chat = AppRunner.follow(all);
		// A chat with a user who is not a friend shows the layout offering to add him.
		assertTrue(chat.findViewById(R.id.new_message_layout).isShown());

		Steps.type(chat.getWindow().getDecorView(), R.id.message_input, "你好");
		chat.findViewById(R.id.send_button).performClick();
		AppRunner.idle(500);
		assertEquals(chat.getString(R.string.msg_send_pending), Steps.toast());
		// Text typed to a user who is not a friend is not stored as a message.
		assertTrue(Steps.store().messagesTo(1003).isEmpty());

		chat.findViewById(R.id.load_more_button).performClick(); // 添加好友
		AppRunner.idle(1500);
		assertEquals(chat.getString(R.string.tips_send_friends_request_success), Steps.toast());
		// Sending the request hides the offer layout.
		assertFalse(chat.findViewById(R.id.new_message_layout).isShown());
		assertEquals(1001, Steps.store().appliesTo(1003).get(0).fromID);
	}

	/** Signed out, the message button opens the login screen. */
	@Test
	public void theMessageCentreAsksToSignIn() throws Exception {
		// Launched without signing anyone in.
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity home = AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		Steps.titleBar(home, R.id.title_bar).leftImage.performClick();
		// The login start is looked for on the home tab's parent, the tab host, because an
		// embedded activity starts others through its parent.
		assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted(home.getParent(), 2000).getComponent().getClassName());
	}
}
