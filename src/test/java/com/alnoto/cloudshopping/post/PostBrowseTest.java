package com.alnoto.cloudshopping.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.AllCommentActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsShaidanActivity;
import com.alnoto.cloudshopping.ui.goods.ShaidanActivity;
import com.alnoto.cloudshopping.ui.goods.ShaidanDetailActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import apistub.ApiServer;
import apistub.Store;

/**
 * Job 23: browse show-off posts from the home page and from a goods detail: the list, its sorts,
 * the detail with "envy" kept in SQLite, comments and their refresh broadcasts, sharing a post.
 */
@RunWith(RobolectricTestRunner.class)
public class PostBrowseTest {

	private Store store;

	@Before
	public void setUp() throws Exception {
		store = AppRunner.freshServer().store();
		// the app's database outlives a test in this JVM: no envy of an earlier test
		ShoppingDao.getInstance().clearEnvy();
	}

	/** Home, 晒单分享: the stand-in's posts, newest first, each with its hits and reply counts. */
	static ShaidanActivity openPostList() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity home = AppRunner.tab(tabs, MainTabActivity.TAB_HOME);
		// Lets the home tab load before its 晒单分享 entry is tapped; a second idle after following
		// gives the list time to load its first page.
		AppRunner.idle(1000);
		home.findViewById(R.id.home_nav_shaidan_text).performClick();
		ShaidanActivity list = (ShaidanActivity) AppRunner.follow(home);
		AppRunner.idle(1000);
		return list;
	}

	/** The shown row of a list that shows the text. */
	static View row(ListView list, String text) {
		// Only the rows the ListView has laid out are searched, not every adapter item, and the
		// first child whose texts contain the text wins.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppRunner.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		// On no match, the error lists every text in the list, which shows what was actually on
		// screen.
		throw new AssertionError(text + " not in " + AppRunner.texts(list));
	}

	/**
	 * Exact title match, first hit in the order store.posts() returns.
	 */
	static Store.Post post(Store store, String title) {
		for (Store.Post p : store.posts()) {
			if (p.title.equals(title)) {
				return p;
			}
		}
		throw new AssertionError(title);
	}

	static String shown(Activity a) {
		// The list of texts is turned into one string, so callers test substrings across the whole
		// screen, such as a goods name inside "(第1云)蓝牙耳机".
		return AppRunner.texts(a.getWindow().getDecorView()).toString();
	}

	/** Runs the app until the condition holds (or fails after the time). */
	static void until(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
		// The deadline is wall-clock time; the condition is checked before each 50 ms idle, so a
		// condition already true costs only the final 100 ms idle, and an exception from the
		// condition propagates.
		long end = System.currentTimeMillis() + millis;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			AppRunner.idle(50);
		}
		// One more idle after success lets the screens finish reacting, for example to a
		// broadcast, before the caller asserts.
		AppRunner.idle(100);
	}

	static int today() {
		// The day as an eight-digit yyyyMMdd integer in the default time zone, the key the envy
		// records are saved and read under.
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}

	@Test
	public void listThenDetailThenEnvyIsKeptAndBroadcastToTheList() throws Exception {
		ShaidanActivity list = openPostList();
		ListView posts = (ListView) list.findViewById(R.id.post_list);
		List<String> texts = AppRunner.texts(posts);
		assertTrue(texts.toString(), texts.indexOf("耳机到手") < texts.indexOf("第一次中奖，开心"));
		View row = row(posts, "耳机到手");
		assertTrue(AppRunner.texts(row).toString(), AppRunner.texts(row).contains("音质不错，物流很快。"));
		Store.Post post = post(store, "耳机到手");
		assertEquals(3, post.hits);
		// today's envy of another post, whose id holds both posts' ids (12 holds 1 and 2), marks neither
		final Store.Post first = post(store, "第一次中奖，开心");
		// Concatenating the two ids as strings: with ids 1 and 2, "1" + "2" gives 12, an id that
		// contains both as digits.
		int other = Integer.parseInt(first.postID + "" + post.postID);
		ShoppingDao.getInstance().saveEnvyPost(today(), other);

		row.findViewById(R.id.layout_post_root).performClick();
		ShaidanDetailActivity detail = (ShaidanDetailActivity) AppRunner.follow(list);
		AppRunner.idle(1000);
		assertTrue(shown(detail), shown(detail).contains("(第1云)蓝牙耳机"));
		assertTrue(shown(detail), shown(detail).contains("本云参与:" + store.period(post.codeID).winnerBuyCount + "人次"));
		TextView hits = (TextView) detail.findViewById(R.id.hits_text);
		assertEquals("3", hits.getText().toString());
		assertTrue(detail.findViewById(R.id.hits_layout).isEnabled());

		detail.findViewById(R.id.hits_layout).performClick();
		AppRunner.idle(1000);
		assertEquals("4", hits.getText().toString());
		assertFalse(detail.findViewById(R.id.hits_layout).isEnabled());
		assertEquals(4, post.hits);
		assertTrue(ShoppingDao.getInstance().getEnvyPostIds(today()).contains(String.valueOf(post.postID)));
		// the list heard the broadcast and counts the hit too
		assertEquals("4", ((TextView) row(posts, "耳机到手").findViewById(R.id.text_header_reply_count)).getText().toString());

		// the envy is remembered for today: the detail opened again keeps the button off
		ShaidanDetailActivity again = (ShaidanDetailActivity) AppRunner.open(
				new Intent(list, ShaidanDetailActivity.class).putExtra("postID", post.postID));
		AppRunner.idle(1000);
		assertFalse(again.findViewById(R.id.hits_layout).isEnabled());

		// envy straight from a row of the list
		assertTrue(row(posts, "第一次中奖，开心").findViewById(R.id.layout_header_image_text).isEnabled());
		row(posts, "第一次中奖，开心").findViewById(R.id.layout_header_image_text).performClick();
		// The envy from the list goes out as a request, so the test polls the Store until the
		// count moves from 12 to 13.
		until(() -> first.hits == 13, 5000);
		assertEquals("13", ((TextView) row(posts, "第一次中奖，开心").findViewById(R.id.text_header_reply_count)).getText().toString());
		// The stored value is a comma-led list in save order: with ids 1 and 2 it reads ",12,2,1",
		// so the earlier 12 did not hide either post.
		assertEquals("," + other + "," + post.postID + "," + first.postID, ShoppingDao.getInstance().getEnvyPostIds(today()));
	}

	@Test
	public void sortsByPopularity() throws Exception {
		ShaidanActivity list = openPostList();
		// Tapping the title shows the sort choices in sort_list.
		list.findViewById(R.id.title_text).performClick();
		ListView sorts = (ListView) list.findViewById(R.id.sort_list);
		assertEquals(View.VISIBLE, sorts.getVisibility());
		row(sorts, "人气晒单").performClick();
		AppRunner.idle(1500);
		assertEquals(ShaidanActivity.SORT_POPULAR, list.currentSortId);
		List<String> texts = AppRunner.texts(list.findViewById(R.id.post_list));
		assertTrue(texts.toString(), texts.indexOf("第一次中奖，开心") < texts.indexOf("耳机到手"));
		assertTrue(AppRunner.server().requests().toString().contains("order=20"));
	}

	@Test
	public void commentFromDetailIsStoredAndShownOnEveryOpenScreen() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		ShaidanActivity list = openPostList();
		ListView posts = (ListView) list.findViewById(R.id.post_list);
		row(posts, "耳机到手").findViewById(R.id.layout_post_root).performClick();
		ShaidanDetailActivity detail = (ShaidanDetailActivity) AppRunner.follow(list);
		AppRunner.idle(1000);
		// The post starts with no replies, so the counts of 1 below come from this comment alone.
		assertEquals("0", ((TextView) detail.findViewById(R.id.reply_count_text)).getText().toString());

		detail.findViewById(R.id.reply_layout).performClick();
		AllCommentActivity comments = (AllCommentActivity) AppRunner.follow(detail);
		((EditText) comments.findViewById(R.id.comment_edit)).setText("真羡慕你呀");
		comments.findViewById(R.id.allcomment_submit).performClick();
		final Store.Post post = post(store, "耳机到手");
		until(() -> ShadowToast.shownToastCount() > 0, 10000);

		assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, post.replies.size());
		assertEquals("真羡慕你呀", post.replies.get(0).content);
		assertEquals(1001, post.replies.get(0).userID);
		assertTrue(shown(comments), shown(comments).contains("真羡慕你呀"));
		assertTrue(shown(comments), shown(comments).contains("云购达人"));
		// After a successful send the input is emptied.
		assertEquals("", ((EditText) comments.findViewById(R.id.comment_edit)).getText().toString());
		// the UPDATE_POST broadcast: the detail shows the new comment, the list counts it
		assertTrue(shown(detail), AppRunner.texts(detail.findViewById(R.id.comments_container)).contains("真羡慕你呀"));
		assertEquals("1", ((TextView) detail.findViewById(R.id.reply_count_text)).getText().toString());
		assertEquals("1", ((TextView) row(posts, "耳机到手").findViewById(R.id.text_reply)).getText().toString());

		// a second screen of all comments loads the stored one from the stand-in
		AllCommentActivity reopened = (AllCommentActivity) AppRunner.open(new Intent(list, AllCommentActivity.class)
				.putExtra("postID", post.postID).putExtra("count", 1));
		AppRunner.idle(1000);
		assertTrue(shown(reopened), shown(reopened).contains("真羡慕你呀"));
	}

	@Test
	public void commentRules() throws Exception {
		AllCommentActivity comments = (AllCommentActivity) AppRunner.open(new Intent(
				org.robolectric.RuntimeEnvironment.getApplication(), AllCommentActivity.class)
				.putExtra("postID", post(store, "耳机到手").postID));
		// signed out: the login screen opens and nothing is sent
		((EditText) comments.findViewById(R.id.comment_edit)).setText("真羡慕你呀");
		comments.findViewById(R.id.allcomment_submit).performClick();
		Intent next = shadowOf(comments).getNextStartedActivity();
		// Signed out, submit starts LoginActivity and no comment is stored.
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

		AppRunner.signIn("tok-1001-demo");
		((EditText) comments.findViewById(R.id.comment_edit)).setText("   ");
		comments.findViewById(R.id.allcomment_submit).performClick();
		// Text of spaces alone counts as empty.
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) comments.findViewById(R.id.comment_edit)).setText("好 ");
		comments.findViewById(R.id.allcomment_submit).performClick();
		// "好 " is under the three-character minimum whether or not the space is counted.
		assertEquals("评论内容至少3个字", ShadowToast.getTextOfLatestToast());
		AppRunner.idle(500);
		// The idle gives any stray request time to arrive before checking that the Store has no
		// reply.
		assertTrue(post(store, "耳机到手").replies.isEmpty());
	}

	/** A page of comments that failed to load is asked for again at the next stop at the list's end. */
	@Test
	public void aFailedPageOfCommentsIsAskedForAgainAtTheListEnd() throws Exception {
		Store.Post post = post(store, "耳机到手");
		// Twelve replies against a first page of ten leaves two for the next page.
		for (int i = 1; i <= 12; i++) {
			store.addReply(post, store.user(1003), "评论第" + i + "条");
		}
		AllCommentActivity comments = (AllCommentActivity) AppRunner.open(new Intent(
				org.robolectric.RuntimeEnvironment.getApplication(), AllCommentActivity.class)
				.putExtra("postID", post.postID).putExtra("count", 12));
		AppRunner.idle(1000);
		ListView list = (ListView) comments.findViewById(R.id.listView);
		// Footer views are subtracted, so only comment rows are counted.
		assertEquals(10, list.getCount() - list.getFooterViewsCount());

		ApiServer down = AppRunner.server();
		down.stop();
		list.setSelection(list.getCount() - 1);
		AppRunner.idle(200);
		// Calling the list's scroll listener with SCROLL_STATE_IDLE, after selecting the last row,
		// stands for the user stopping at the list's end.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		AppRunner.idle(1500);
		// Still ten rows: the failed page added nothing.
		assertEquals(10, list.getCount() - list.getFooterViewsCount());
		ApiServer up = ApiServer.start(down.port(), store);
		try {
			shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			AppRunner.idle(1500);
			// The second stop at the end asks for the failed page again and adds the last two
			// rows.
			assertEquals(12, list.getCount() - list.getFooterViewsCount());
		} finally {
			up.stop();
			AppRunner.freshServer(); // AppRunner's stand-in is the stopped one
		}
	}

	@Test
	public void goodsDetailOpensThePostsOfThatGoods() throws Exception {
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity goods = AppRunner.tab(tabs, MainTabActivity.TAB_GOODS);
		AppRunner.idle(1000);
		ListView rows = (ListView) goods.findViewById(R.id.listView2);
		clickText(rows, "蓝牙耳机");
		Activity detail = AppRunner.follow(goods);
		AppRunner.idle(1500);
		TextView entry = (TextView) detail.findViewById(R.id.goods_detail_action_state);
		// The entry must be on screen and begin with 商品晒单 before it is tapped.
		assertTrue(entry.getText().toString(), entry.isShown() && entry.getText().toString().startsWith("商品晒单"));
		entry.performClick();
		GoodsShaidanActivity posts = (GoodsShaidanActivity) AppRunner.follow(detail);
		AppRunner.idle(1000);
		String shown = shown(posts);
		assertTrue(shown, shown.contains("已有 1 位幸运者晒单"));
		assertTrue(shown, shown.contains("耳机到手"));
		// Only the goods' own post is listed; the other seeded post belongs to a different goods.
		assertFalse(shown, shown.contains("第一次中奖，开心"));
	}

	@Test
	public void shareOfferWeChatAndStopsWhereWeChatWouldTakeOver() throws Exception {
		ShaidanActivity list = openPostList();
		row((ListView) list.findViewById(R.id.post_list), "耳机到手").findViewById(R.id.layout_post_root).performClick();
		ShaidanDetailActivity detail = (ShaidanDetailActivity) AppRunner.follow(list);
		AppRunner.idle(1000);
		detail.findViewById(R.id.share_layout).performClick();
		AppRunner.idle(300);
		Dialog share = ShadowDialog.getLatestDialog();
		assertNotNull(share);
		assertTrue(share.isShowing());
		View sheet = share.getWindow().getDecorView();
		// The exact texts, in order, that the share sheet shows.
		assertEquals("[分享到, 微信好友, 微信朋友圈]", AppRunner.texts(sheet).toString());
		// WeChat is not installed here: the choice closes the sheet and nothing else starts
		clickText(sheet, "微信好友");
		AppRunner.idle(300);
		assertFalse(share.isShowing());
		// No activity was started after the choice.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	/** Taps the nearest view that reacts to taps around the shown text. */
	static void clickText(View v, String text) {
		if (!findAndClick(v, text)) {
			// The error lists every text under the view, for diagnosis.
			throw new AssertionError(text + " not in " + AppRunner.texts(v));
		}
	}

	private static boolean findAndClick(View v, String text) {
		// Only a TextView that is shown and contains the text counts as a match.
		if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
			// Walks up from the matched TextView through its parents and taps the first one with a
			// click listener, returning what performClick returns.
			for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
				if (p.hasOnClickListeners()) {
					return p.performClick();
				}
			}
		}
		// Depth-first over children; the first subtree that taps something ends the search, and a
		// match with no clickable ancestor lets the search go on.
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				if (findAndClick(g.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
