package com.alnoto.cloudshopping.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alnoto.cloudshopping.AppRunner;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.EditPictureActivity;
import com.alnoto.cloudshopping.ui.account.MyPostSingleActivity;
import com.alnoto.cloudshopping.ui.account.PostSuccessActivity;
import com.alnoto.cloudshopping.ui.account.ReleasePostSingleActivity;
import com.alnoto.cloudshopping.ui.goods.ShaidanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import apistub.Store;

/**
 * Job 24: my posts and publishing: from the account tab's 晒单 to the won goods, photos from the
 * camera and the gallery uploaded to the stand-in and rotated there, the draft kept in SQLite,
 * publishing, the success screen, the post listed, and editing it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPublishTest {

	private static final String TEXT = "煮饭很香，米粒饱满，做工也很扎实，外观简洁大方。";

	private Store store;
	/** The period that user 1001 has won and not posted about yet. */
	private Store.Period won;
	/** Gallery picks: the content URI's id -> the file the media provider names. */
	private final Map<String, String> gallery = new HashMap<String, String>();
	private int picks;

	@Before
	public void setUp() throws Exception {
		store = AppRunner.freshServer().store();
		// user 1001 buys every number of a period nobody else bought, so it wins it
		store.revealDelayMs = 0;
		won = store.currentPeriod(6);
		store.buy(store.user(1001), won, won.quantity, store.now(), "seed");
		store.tick();
		assertEquals(1001, won.winnerID);
		// the app's database outlives a test in this JVM: no draft of an earlier test
		ShoppingDao.getInstance().deleteShaiDanDraft(won.codeID);
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
				c.addRow(new Object[] { gallery.get(uri.getLastPathSegment()) });
				return c;
			}

			@Override
			public String getType(Uri uri) {
				return "image/jpeg";
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
	}

	/** Account tab, 晒单: my posts, with the won goods waiting for a post. */
	private MyPostSingleActivity openMyPosts() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		MainTabActivity tabs = AppRunner.launchToMainTabs();
		Activity account = AppRunner.tab(tabs, MainTabActivity.TAB_ACCOUNT);
		AppRunner.idle(1000);
		account.findViewById(R.id.account_post_layout).performClick();
		MyPostSingleActivity mine = (MyPostSingleActivity) AppRunner.follow(account);
		AppRunner.idle(1000);
		return mine;
	}

	/** Taps the row of the won goods and follows to the release screen. */
	private ReleasePostSingleActivity openRelease(MyPostSingleActivity mine, String rowText) {
		PostBrowseTest.row((ListView) mine.findViewById(R.id.post_list), rowText).performClick();
		return (ReleasePostSingleActivity) AppRunner.follow(mine);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String repeat(String s, int minLength) {
		StringBuilder sb = new StringBuilder();
		while (sb.length() < minLength) {
			sb.append(s);
		}
		return sb.toString();
	}

	/** The picture tile at the index of the release screen's picture list. */
	private static View tile(ReleasePostSingleActivity rel, int index) {
		int[] ids = { R.id.imageview1, R.id.imageview2, R.id.imageview3, R.id.imageview4 };
		ViewGroup rows = (ViewGroup) rel.findViewById(R.id.a_r_p_s_pictures);
		return rows.getChildAt(index / 4).findViewById(ids[index % 4]);
	}

	/**
	 * Taps the add tile, picks the camera (0) or the gallery (1), and answers the system's
	 * intent with a real 40x20 JPEG.
	 */
	private void addPhoto(ReleasePostSingleActivity rel, int source) throws Exception {
		tile(rel, ReleasePostSingleActivity.pictures.indexOf("add")).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		ListView items = (ListView) sheet.findViewById(R.id.select_list_view);
		AppRunner.idle(100);
		items.performItemClick(items.getChildAt(source), source, source);
		ShadowActivity.IntentForResult asked = shadowOf(rel).getNextStartedActivityForResult();
		File photo;
		Intent answer = null;
		if (source == 0) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
			photo = new File(((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		} else {
			assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
			photo = new File(rel.getCacheDir(), "pick" + (++picks) + ".jpg");
			gallery.put(String.valueOf(picks), photo.getPath());
			answer = new Intent().setData(Uri.parse("content://media/external/images/media/" + picks));
		}
		photo.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		FileOutputStream out = new FileOutputStream(photo);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		shadowOf(rel).receiveResult(asked.intent, Activity.RESULT_OK, answer);
		PostBrowseTest.until(() -> !ReleasePostSingleActivity.pictures.contains("uploading"), 10000);
	}

	private static BufferedImage image(Store store, String name) throws IOException {
		return ImageIO.read(new ByteArrayInputStream(store.uploads.get(name)));
	}

	/** Taps the title bar's send button and waits for the stand-in's answer, if one is asked. */
	private static void publish(ReleasePostSingleActivity rel) throws Exception {
		int sent = postRequests();
		ShadowToast.reset();
		rel.findViewById(R.id.a_r_p_s_title_header).findViewById(R.id.right).performClick();
		AppRunner.idle(200);
		if (postRequests() > sent) {
			PostBrowseTest.until(() -> rel.isFinishing() || ShadowToast.shownToastCount() > 0, 10000);
		}
	}

	private static int postRequests() throws IOException {
		int n = 0;
		for (Object r : AppRunner.server().requests()) {
			n += r.toString().contains("PostSingle") ? 1 : 0;
		}
		return n;
	}

	/** Hands the caller the result the finished screen set, as the system would. */
	private static void deliverResult(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		shadowOf(caller).receiveResult(new Intent(caller, finished.getClass()),
				shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		AppRunner.idle(300);
	}

	@Test
	public void publishWithPhotosRotateThenListAndEdit() throws Exception {
		MyPostSingleActivity mine = openMyPosts();
		assertTrue(PostBrowseTest.shown(mine), PostBrowseTest.shown(mine).contains("(第1云)电饭煲"));
		ReleasePostSingleActivity rel = openRelease(mine, "(第1云)电饭煲");
		type(rel, R.id.a_r_p_s_title, "电饭煲到了");
		type(rel, R.id.a_r_p_s_content, repeat(TEXT, 100));
		addPhoto(rel, 0);
		addPhoto(rel, 1);
		addPhoto(rel, 0);
		addPhoto(rel, 1);
		assertEquals(4, store.uploads.size());
		assertEquals(40, image(store, "up1.jpg").getWidth());

		// the first photo in the editor, turned by the stand-in
		tile(rel, 0).performClick();
		EditPictureActivity edit = (EditPictureActivity) AppRunner.follow(rel);
		assertEquals("1/4", ((android.widget.TextView) edit.findViewById(R.id.page_title)).getText().toString());
		edit.findViewById(R.id.save_button).performClick();
		PostBrowseTest.until(() -> store.uploads.containsKey("up5.jpg") && ReleasePostSingleActivity.pictures.get(0).endsWith("up5.jpg"), 10000);
		BufferedImage turned = image(store, "up5.jpg");
		assertEquals(20, turned.getWidth());
		assertEquals(40, turned.getHeight());
		edit.findViewById(R.id.back_button).performClick();
		deliverResult(rel, edit);

		publish(rel);
		Store.Post post = PostBrowseTest.post(store, "电饭煲到了");
		assertEquals(won.codeID, post.codeID);
		assertEquals(1001, post.userID);
		assertEquals("up5.jpg,up2.jpg,up3.jpg,up4.jpg", post.pics);
		assertEquals(repeat(TEXT, 100), post.content);
		Intent next = shadowOf(rel).getNextStartedActivity();
		assertEquals(PostSuccessActivity.class.getName(), next.getComponent().getClassName());
		Activity success = AppRunner.open(next);
		assertTrue(PostBrowseTest.shown(success), PostBrowseTest.shown(success).contains("发表成功"));
		assertEquals(post.postID, success.getIntent().getIntExtra("postID", 0));

		// my posts shows the post (waiting for review) in place of the goods
		deliverResult(mine, rel);
		String shown = PostBrowseTest.shown(mine);
		assertTrue(shown, shown.contains("电饭煲到了") && shown.contains("状态: 正在审核中"));
		assertFalse(shown, shown.contains("(第1云)电饭煲"));
		// and the post list everyone sees lists it
		ShaidanActivity list = (ShaidanActivity) AppRunner.open(new Intent(mine, ShaidanActivity.class));
		AppRunner.idle(1000);
		assertTrue(PostBrowseTest.shown(list), PostBrowseTest.shown(list).contains("电饭煲到了"));

		// edit: the post opens in the release screen with its text and photos, and is updated
		ReleasePostSingleActivity again = openRelease(mine, "电饭煲到了");
		assertEquals("电饭煲到了", ((EditText) again.findViewById(R.id.a_r_p_s_title)).getText().toString());
		assertEquals(5, ReleasePostSingleActivity.pictures.size());
		type(again, R.id.a_r_p_s_title, "电饭煲很好用");
		publish(again);
		assertEquals("电饭煲很好用", post.title);
		assertEquals("up5.jpg,up2.jpg,up3.jpg,up4.jpg", post.pics);
		assertEquals(3, store.posts().size());
	}

	@Test
	public void draftIsKeptInSqliteAndComesBack() throws Exception {
		MyPostSingleActivity mine = openMyPosts();
		ReleasePostSingleActivity rel = openRelease(mine, "(第1云)电饭煲");
		type(rel, R.id.a_r_p_s_title, "先写个标题");
		type(rel, R.id.a_r_p_s_content, "还没想好");
		addPhoto(rel, 0);
		rel.findViewById(R.id.a_r_p_s_title_header).findViewById(R.id.left).performClick();
		assertTrue(rel.isFinishing());
		assertEquals("先写个标题", ShoppingDao.getInstance().getShaiDanDraft(won.codeID).getTitle());

		ReleasePostSingleActivity back = openRelease(mine, "(第1云)电饭煲");
		assertEquals("先写个标题", ((EditText) back.findViewById(R.id.a_r_p_s_title)).getText().toString());
		assertEquals("还没想好", ((EditText) back.findViewById(R.id.a_r_p_s_content)).getText().toString());
		assertEquals("[http://files.shop.example/Temp/up1.jpg, add]", ReleasePostSingleActivity.pictures.toString());
		assertEquals(2, store.posts().size());
	}

	@Test
	public void publishRulesAndRefusals() throws Exception {
		MyPostSingleActivity mine = openMyPosts();
		ReleasePostSingleActivity rel = openRelease(mine, "(第1云)电饭煲");
		type(rel, R.id.a_r_p_s_title, "电饭煲到了");
		type(rel, R.id.a_r_p_s_content, "很好");
		publish(rel);
		assertEquals("晒单感言不可少于100个字", ShadowToast.getTextOfLatestToast());

		// fewer than four photos: the code's message is emptied, so no toast; nothing is sent
		type(rel, R.id.a_r_p_s_content, repeat(TEXT, 100));
		publish(rel);
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(AppRunner.server().requests().toString().contains("insertPostSingle"));
		// three photos and the add tile are still too few
		for (int i = 0; i < 3; i++) {
			addPhoto(rel, 0);
		}
		publish(rel);
		assertFalse(AppRunner.server().requests().toString().contains("insertPostSingle"));

		// the stand-in refuses more than 800 characters
		addPhoto(rel, 0);
		type(rel, R.id.a_r_p_s_content, repeat(TEXT, 801));
		publish(rel);
		assertEquals("晒单内容不能大于800字", ShadowToast.getTextOfLatestToast());
		assertEquals(2, store.posts().size());
		assertFalse(rel.isFinishing());

		// an upload the stand-in refuses (the session ended): the photo is not added
		store.user(1001).token = "tok-1001-expired";
		addPhoto(rel, 0);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(4, store.uploads.size());
	}

	@Test
	public void myPostsWithAnEndedSessionSignsOutAndCloses() throws Exception {
		AppRunner.signIn("tok-1001-demo");
		store.user(1001).token = "tok-1001-expired";
		MyPostSingleActivity mine = (MyPostSingleActivity) AppRunner.open(
				new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyPostSingleActivity.class));
		AppRunner.idle(1000);
		assertEquals("用户登录验证失败", ShadowToast.getTextOfLatestToast());
		assertTrue(mine.isFinishing());
		assertEquals("", android.preference.PreferenceManager.getDefaultSharedPreferences(mine).getString("VerifyCode", "x"));
	}
}
