/*
 * Drives the friend screens end to end through the real activities, against a stub server that is
 * reseeded before each test. Each test starts a signed-in user, opens the friends screen, and
 * clicks rows and buttons. It then lets background work run with AppRunner.idle and checks both
 * the views and the stub Store. Users are identified by their seeded ids: 1001 is the signed-in
 * user, 1002 an existing friend and 1003 a user who is not a friend. The private helpers at the
 * end read the Store to find the expected request, win and post.
 */
package com.alnoto.cloudshopping.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.ui.home.PersonalInfoActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.ui.myfriends.ChatActivity;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.Store;

/** Jobs 25 and 26: another user's page, and my friends: list, search, find new ones, delete. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

	@Before
	public void seed() throws Exception {
		// A freshly seeded server per test means store changes made by one test never reach the
		// next: deleted friends, sent requests, extra buys.
		AppRunner.freshServer();
	}

	/** Job 26: the friends list, the search among them, and a friend deleted from the list. */
	@Test
	public void myFriendsAreListedSearchedAndDeleted() throws Exception {
		Activity friends = Steps.myFriends(Steps.start(Steps.ME));
		ListView list = (ListView) friends.findViewById(R.id.friends_list);
		assertTrue(AppRunner.texts(list).contains("幸运星"));

		friends.findViewById(R.id.search_layout).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		Steps.type(search.getWindow().getDecorView(), R.id.activity_search_friends_edittext_search, "幸运");
		search.findViewById(R.id.activity_search_friends_button_search).performClick();
		// The search runs in the background. Idling 1.5 s lets it finish and post its rows before
		// the list is read, and the same wait recurs after every server action below.
		AppRunner.idle(1500);
		assertTrue(AppRunner.texts(search.findViewById(R.id.activity_search_friends_listview_friends)).contains("幸运星"));
		// A search that finds nobody hides the list; the next one shows its own rows again.
		for (String keyword : new String[] { "zzz", "幸运" }) {
			Steps.type(search.getWindow().getDecorView(), R.id.activity_search_friends_edittext_search, keyword);
			search.findViewById(R.id.activity_search_friends_button_search).performClick();
			AppRunner.idle(1500);
		}
		// isShown proves the list became visible again after the empty result hid it, not merely
		// that its adapter holds the row.
		assertTrue(search.findViewById(R.id.activity_search_friends_listview_friends).isShown());
		assertTrue(AppRunner.texts(search.findViewById(R.id.activity_search_friends_listview_friends)).contains("幸运星"));
		search.dismiss();

		Steps.row(list, "幸运星").findViewById(R.id.holder).performClick(); // the row's delete
		// Deleting first asks for confirmation, and the dialog must carry the app's own confirm
		// string.
		assertTrue(Steps.texts(ShadowDialog.getLatestDialog()).contains(friends.getString(R.string.tips_confirm_to_delete_friend)));
		// In this dialog the negative button is the one that carries out the deletion, as the
		// success toast that follows shows.
		Steps.dialogButton(R.id.negative_button);
		assertEquals(friends.getString(R.string.tips_delete_success), Steps.toast());
		// The friendship is removed on both sides in the store, not only hidden from the list.
		assertFalse(Steps.store().user(1001).friends.contains(1002));
		assertFalse(Steps.store().user(1002).friends.contains(1001));
		assertFalse(list.isShown());
	}

	/** Job 26: find new friends by keyword and ask one of them from the result row. */
	@Test
	public void newFriendsAreFoundByKeywordAndAsked() throws Exception {
		Activity friends = Steps.myFriends(Steps.start(Steps.ME));
		friends.findViewById(R.id.right).performClick(); // 搜索
		Activity all = AppRunner.follow(friends);
		ListView list = (ListView) all.findViewById(R.id.friend_list);
		assertTrue(AppRunner.texts(list).contains("小明")); // the suggested users, friends left out
		assertFalse(AppRunner.texts(list).contains("幸运星"));

		Steps.type(all.getWindow().getDecorView(), R.id.friend_name, "小明");
		all.findViewById(R.id.search_button).performClick();
		AppRunner.idle(1500);
		// The request log proves the search went to the server's search action rather than
		// filtering the suggestions locally. The trailing & keeps a longer action name from
		// matching.
		assertTrue(AppRunner.server().requests().toString().contains("getMemberCenterForSearchFriends&"));
		Steps.row(list, "小明").findViewById(R.id.view_list_friend_all_item_button_add).performClick();
		AppRunner.idle(1500);
		assertEquals(all.getString(R.string.activity_home_friend_apply_success), Steps.toast());
		// The request now exists in the store as an apply from 1001 addressed to 1003.
		assertTrue(applied(1001, 1003));
	}

	/**
	 * Job 25: 小明's page shows his buys, wins and posts and his card; the friend request sent from
	 * it reaches 小明, who accepts it in his message centre.
	 */
	@Test
	public void anotherUsersPageShowsHisRecordsAndTheFriendRequestReachesHim() throws Exception {
		// The tab activity is kept because the same MainTabActivity later hosts the message centre
		// for user 1003.
		MainTabActivity tabs = Steps.start(Steps.ME);
		Activity friends = Steps.myFriends(tabs);
		friends.findViewById(R.id.right).performClick();
		Activity all = AppRunner.follow(friends);
		// Clicking the name in the row, rather than its add or chat buttons, opens that user's
		// page.
		Steps.row((ListView) all.findViewById(R.id.friend_list), "小明").findViewById(R.id.item_profile_textview_name).performClick();
		Activity page = AppRunner.follow(all);
		AppRunner.idle(1000);
		ListView list = (ListView) page.findViewById(R.id.page_list);
		assertTrue(Steps.texts(page).contains("加为好友"));
		assertTrue(Steps.texts(page).toString().contains("已参与")); // his buys, the first tab

		// The tab strip is looked up in child 1 of the page list, so this relies on that header
		// sitting at that position while the list is at its top.
		list.getChildAt(1).findViewById(R.id.tab_shares).performClick();
		AppRunner.idle(500);
		// The wins tab must show the lucky code of the win revealed last, which latestWinOf picks
		// from the store.
		assertTrue(AppRunner.texts(list).toString().contains("幸运云购码: " + latestWinOf(1003).rno));
		list.getChildAt(1).findViewById(R.id.tab_posts).performClick();
		AppRunner.idle(500);
		assertTrue(AppRunner.texts(list).contains(firstPostOf(1003).title));

		page.findViewById(R.id.personall_info_button).performClick(); // 资料: his card
		Activity card = AppRunner.follow(page);
		assertTrue(card instanceof PersonalInfoActivity);
		assertTrue(Steps.texts(card).contains(Steps.store().areaName(Steps.store().user(1003).birthArea))); // 故乡
		card.finish();

		page.findViewById(R.id.friednheader_addbutton).performClick();
		AppRunner.idle(1500);
		assertEquals(page.getString(R.string.tips_send_friends_request_success), Steps.toast());
		assertTrue(applied(1001, 1003));

		// Signing in as 1003 switches user without restarting the app, and the centre is then
		// opened through the same tabs.
		Steps.signIn(Steps.MING);
		Activity centre = Steps.messageCentre(tabs);
		Steps.tapRow((ListView) centre.findViewById(R.id.lv_lv), centre.getString(R.string.new_friends));
		Activity requests = AppRunner.follow(centre);
		ListView rows = (ListView) requests.findViewById(R.id.listView);
		// The pending request from 1001 is found by that user's display name.
		Steps.row(rows, "云购达人").findViewById(R.id.btn_accept).performClick();
		AppRunner.idle(1500);
		assertEquals(requests.getString(R.string.operation_success), Steps.toast());
		// Accepting makes the friendship two-sided in the store, and the request row disappears
		// from the list.
		assertTrue(Steps.store().user(1003).friends.contains(1001));
		assertTrue(Steps.store().user(1001).friends.contains(1003));
		assertFalse(AppRunner.texts(rows).contains("云购达人"));
	}

	/** Job 25: a page of 21 bought periods loads the 21st when the list reaches its end. */
	@Test
	@SuppressWarnings("unchecked")
	public void aUsersPageLoadsTheLastRecordAtTheListEnd() throws Exception {
		Store store = Steps.store();
		Set<Integer> bought = new HashSet<Integer>();
		// Periods are counted by codeID in a set, so several buys of one period count once.
		for (Store.Buy b : store.buys) {
			if (b.userID == 1003) {
				bought.add(b.codeID);
			}
		}
		// Tops user 1003 up to exactly 21 bought periods, each with new goods, its own period and
		// a single buy. For example, with 5 seeded periods the loop adds 16 goods with ids 205 to
		// 220.
		for (int i = bought.size(); i < 21; i++) {
			Store.Goods g = new Store.Goods();
			g.goodsID = 200 + i;
			g.sortID = 31;
			g.name = g.sname = "饮料" + i;
			g.pic = "drink.jpg";
			g.quantity = 10;
			store.goods.put(g.goodsID, g);
			store.buy(store.user(1003), store.newPeriod(g, 1, store.now()), 1, store.now(), null);
		}
		Activity page = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PersonalPageActivity.class)
				.putExtra(PersonalPageActivity.EXTRA_USER_WEB, "1003"));
		AppRunner.idle(1000);
		ListView list = (ListView) page.findViewById(R.id.page_list);
		// The first load shows 20 rows. Header and footer views are subtracted because a
		// ListView's adapter counts them too.
		assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		// The task that the list's scroll listener starts at the end of the list (scrolling the
		// page in this host re-lays out its title bar without end).
		Constructor<?> loadMore = Class.forName("com.alnoto.cloudshopping.ui.home.PersonalPageLoadMoreTask")
				.getDeclaredConstructor(PersonalPageActivity.class, int.class);
		// The load-more task is built by reflection from its class name with (page, 0) as
		// arguments, then executed as a BackgroundTask.
		loadMore.setAccessible(true);
		((BackgroundTask<Void, ?, ?>) loadMore.newInstance(page, 0)).execute();
		AppRunner.idle(1500);
		// After the load-more task, the 21st period is appended, raising the row count by exactly
		// one.
		assertEquals(21, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	/** Job 25: a friend's page deletes the friend (the button turns to "add") and starts a chat. */
	@Test
	public void aFriendsPageDeletesTheFriendAndStartsAChat() throws Exception {
		Activity friends = Steps.myFriends(Steps.start(Steps.ME));
		// Tapping the row's avatar opens the friend's page.
		Steps.row((ListView) friends.findViewById(R.id.friends_list), "幸运星").findViewById(R.id.friend_avatar).performClick();
		Activity page = AppRunner.follow(friends);
		AppRunner.idle(1000);

		page.findViewById(R.id.friednheader_chatbutton).performClick();
		Activity chat = AppRunner.follow(page);
		assertTrue(chat instanceof ChatActivity);
		assertTrue(Steps.texts(chat).contains("你好，恭喜中奖！")); // the conversation so far
		chat.finish();

		// On a friend's page the block button is the delete action. After the deletion the add
		// button takes its place.
		assertTrue(page.findViewById(R.id.friednheader_blockbutton).isShown());
		page.findViewById(R.id.friednheader_blockbutton).performClick();
		assertTrue(Steps.texts(ShadowDialog.getLatestDialog()).contains(page.getString(R.string.delete_friend_will_remove)));
		// As in the list, the negative button confirms the deletion.
		Steps.dialogButton(R.id.negative_button);
		assertEquals(page.getString(R.string.msg_submit_success), Steps.toast());
		assertFalse(Steps.store().user(1001).friends.contains(1002));
		assertTrue(page.findViewById(R.id.friednheader_addbutton).isShown());
	}

	/** The searches refuse an empty keyword with the code's own messages. */
	@Test
	public void searchesRefuseAnEmptyKeyword() throws Exception {
		Activity friends = Steps.myFriends(Steps.start(Steps.ME));
		friends.findViewById(R.id.search_layout).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		// Search is clicked with the keyword field still empty.
		search.findViewById(R.id.activity_search_friends_button_search).performClick();
		assertEquals(friends.getString(R.string.activity_search_friends_message_keyword_empty), Steps.toast());
		search.dismiss();

		friends.findViewById(R.id.right).performClick();
		Activity all = AppRunner.follow(friends);
		// Only requests logged after this point are checked, so the server calls from start-up and
		// page loads don't count.
		int before = AppRunner.server().requests().size();
		all.findViewById(R.id.search_button).performClick();
		AppRunner.idle(300);
		assertEquals(all.getString(R.string.friend_name_is_null), Steps.toast());
		assertFalse(AppRunner.server().requests().subList(before, AppRunner.server().requests().size()).toString()
				.contains("getMemberCenterForSearchFriends&"));
	}

	/**
	 * True when the store holds an apply from `from` among those addressed to `to`.
	 */
	private static boolean applied(int from, int to) throws Exception {
		for (Store.Apply a : Steps.store().appliesTo(to)) {
			if (a.fromID == from) {
				return true;
			}
		}
		return false;
	}

	/** The user's won period revealed last: the wins tab lists it first. */
	private static Store.Period latestWinOf(int userID) throws Exception {
		// Among the user's orders, picks the period with the greatest revealTime. On equal times,
		// the first order met wins.
		Store.Period latest = null;
		for (Store.Order o : Steps.store().orders) {
			Store.Period p = Steps.store().period(o.codeID);
			if (o.userID == userID && (latest == null || p.revealTime > latest.revealTime)) {
				latest = p;
			}
		}
		return latest;
	}

	/**
	 * Returns the user's first post in the store's order, whose title the posts tab is expected to
	 * list.
	 */
	private static Store.Post firstPostOf(int userID) throws Exception {
		for (Store.Post p : Steps.store().posts()) {
			if (p.userID == userID) {
				return p;
			}
		}
		throw new AssertionError("no post of " + userID);
	}
}
