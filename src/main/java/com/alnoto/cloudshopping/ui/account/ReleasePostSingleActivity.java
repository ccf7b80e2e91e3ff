/*
 * Lets the user write a post with a title, text and pictures, either as a draft (postFlag 14) or
 * as an edit of a post passed in the intent (postFlag 15). The static pictures list is the shared
 * model: it holds picture URLs or file names plus the markers "add", "uploading" and "delete", and
 * renderPictures lays it out in rows of four. A camera or gallery result adds an "uploading" slot
 * through refreshPictures, then starts an UploadPicTask that gets the list and that slot's index.
 * The right title button validates input with checkPostInput before running PostSingleTask, and
 * finish and onDestroy write the draft to ShoppingDao.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.ShaiDanDraftSQLBean;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.MyPostState;
import com.alnoto.cloudshopping.task.PostListener;
import com.alnoto.cloudshopping.task.PostSingleTask;
import com.alnoto.cloudshopping.task.ShaiDanDraftCallback;
import com.alnoto.cloudshopping.task.ShaiDanDraftLoadTask;
import com.alnoto.cloudshopping.task.UploadPicTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.BottomItemSelectDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ReleasePostSingleActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "ReleasePostSingleActivity";
	/**
	 * Draft row for codeId: set by loadDraft, and created by saveDraft if still null.
	 */
	public ShaiDanDraftSQLBean draft;
	private ShaiDanDraftLoadTask draftLoadTask;

	BottomItemSelectDialog selectDialog;
	/**
	 * Read when a REQUEST_CAMERA result arrives; if it is null, that result is ignored.
	 */
	Uri photoUri;
	/**
	 * Request codes that onActivityResult matches against.
	 */
	int REQUEST_CAMERA = 1;
	int REQUEST_GALLERY = 2;
	int REQUEST_EDIT = 3;
	/**
	 * 14 selects draft mode and 15 selects editing an existing post; any other value loads
	 * neither.
	 */
	public int postFlag;
	public MyPostState postState;
	public int codeId;
	public String title;
	public String content;
	/**
	 * Comma-joined file names built by checkPostInput and sent as "picAll".
	 */
	public String picAllString = "";
	/**
	 * Static, so one list is shared by every instance; onCreate replaces it and onDestroy clears
	 * it.
	 */
	public static ArrayList<String> pictures;
	public String[] picArray;
	/**
	 * Marker strings the pictures list can hold next to real picture entries.
	 */
	public static String[] PIC_STATES = { "add", "delete", "uploading" };

	/**
	 * Uploads started from onActivityResult; checkPostInput refuses to post while the list is
	 * non-empty, and finish cancels them.
	 */
	List<UploadPicTask> uploadTasks;

	EditText titleEdit;
	EditText contentEdit;
	LinearLayout picContainer;

	TitleBar titleBar;

	PostUploadCallback uploadCallback;
	PostSingleTask postTask;
	private PostListener postListener = new ReleasePostCallback(this);

	private ShaiDanDraftCallback draftCallback = new ReleaseDraftCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_post_simple);
		GlobalApplication.putActivity(TAG, this);
		Intent intent = getIntent();
		// Extras are read before setupViews because it branches on postFlag and, in mode 15, reads
		// postState.
		codeId = intent.getIntExtra("codeID", 0);
		postState = (MyPostState) intent.getSerializableExtra("myPosted");
		postFlag = intent.getIntExtra("postFlag", 0);
		// The list must exist before setupViews renders it.
		pictures = new ArrayList<String>();
		uploadTasks = new ArrayList<UploadPicTask>();
		setupViews();
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	/**
	 * Rebuilds the container from list in rows of four; for example, 6 entries give a row for
	 * indexes 0–3 and a row for 4–5 with its last two slots hidden. An empty list leaves the
	 * current views as they are.
	 */
	final void renderPictures(LinearLayout parent, List<String> list) {
		if (list.size() != 0) {
			parent.removeAllViews();
			// each row holds up to four pictures
			for (int i = 0; i < list.size(); i += 4) {
				View row = LayoutInflater.from(this).inflate(2130903216, null);
				RoundedImageView image1 = (RoundedImageView) row.findViewById(2131297205);
				RoundedImageView image2 = (RoundedImageView) row.findViewById(2131297208);
				RoundedImageView image3 = (RoundedImageView) row.findViewById(2131297211);
				RoundedImageView image4 = (RoundedImageView) row.findViewById(2131297214);
				RelativeLayout loading1 = (RelativeLayout) row.findViewById(2131297206);
				RelativeLayout loading2 = (RelativeLayout) row.findViewById(2131297209);
				RelativeLayout loading3 = (RelativeLayout) row.findViewById(2131297212);
				RelativeLayout loading4 = (RelativeLayout) row.findViewById(2131297215);
				if (i < list.size()) {
					bindPicture(image1, loading1, list.get(i));
				}
				if (i + 1 < list.size()) {
					bindPicture(image2, loading2, list.get(i + 1));
					image2.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE, unlike GONE, keeps the slot's space, so a short last row stays
					// aligned with full rows.
					loading2.setVisibility(View.INVISIBLE);
					image2.setVisibility(View.INVISIBLE);
				}
				if (i + 2 < list.size()) {
					bindPicture(image3, loading3, list.get(i + 2));
					image3.setVisibility(View.VISIBLE);
				} else {
					loading3.setVisibility(View.INVISIBLE);
					image3.setVisibility(View.INVISIBLE);
				}
				if (i + 3 < list.size()) {
					bindPicture(image4, loading4, list.get(i + 3));
					image4.setVisibility(View.VISIBLE);
				} else {
					loading4.setVisibility(View.INVISIBLE);
					image4.setVisibility(View.INVISIBLE);
				}
				// One listener per row, given the list and the row's first index i.
				PictureClickListener clickListener = new PictureClickListener(this, list, i);
				image1.setOnClickListener(clickListener);
				image2.setOnClickListener(clickListener);
				image3.setOnClickListener(clickListener);
				image4.setOnClickListener(clickListener);
				row.setOnClickListener(new ReleasePostClickListener(this));
				parent.addView(row);
			}
		}
	}

	// shows the add button, the upload progress or the picture itself
	private void bindPicture(RoundedImageView image, RelativeLayout loading, String picture) {
		if ("add".equals(picture)) {
			loading.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			image.setImageResource(2130837691);
		} else if (picture.equals("uploading")) {
			image.setVisibility(View.INVISIBLE);
			loading.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.VISIBLE);
			loading.setVisibility(View.GONE);
			// Full URLs are shown as given; bare names are put under the userpost base path.
			if (picture.startsWith("http")) {
				ImageLoaderHelper.displayImage(image, picture);
			} else {
				ImageLoaderHelper.displayImage(image,
						"http://file.mall.example/userpost/220/" + picture);
			}
		}
	}

	/**
	 * True only when the local store already holds a draft for this code.
	 */
	private boolean loadDraft(int codeID) {
		draft = ShoppingDao.getInstance().getShaiDanDraft(codeID);
		return draft != null;
	}

	final void loadPictures(String picAll) {
		picArray = picAll.split(",");
		pictures.clear();
		if (picArray != null && picArray.length > 0) {
			for (int i = 0; i < picArray.length; i++) {
				if (picArray[i] != null && !("").equals(picArray[i])) {
					if (picArray[i].startsWith("http")) {
						pictures.add(picArray[i]);
					} else {
						pictures.add("http://file.mall.example/Temp/"
								+ picArray[i]);
					}
				}
			}
		}
		// The size()==0 test runs first, so get(-1) is never reached; the last-entry test keeps a
		// repeat call from adding a second "add".
		if ((pictures.size() < 10)
				&& (pictures.size() == 0 || (!pictures.get(pictures.size() - 1)
						.equals("add")))) {
			pictures.add(new String("add"));
		}

		LinearLayout parentPictures = picContainer;
		renderPictures(parentPictures, pictures);

	}

	private void setupViews() {
		titleEdit = (EditText) findViewById(R.id.a_r_p_s_title);
		contentEdit = (EditText) findViewById(R.id.a_r_p_s_content);
		picContainer = (LinearLayout) findViewById(R.id.a_r_p_s_pictures);
		titleBar = (TitleBar) findViewById(R.id.a_r_p_s_title_header);
		titleBar.setLeftIcon(258, this);
		// A local draft is shown at once; without one, ShaiDanDraftLoadTask fetches it in the
		// background and reports to draftCallback.
		if (14 == postFlag) {
			titleBar.setTitle(0, "");
			if (loadDraft(codeId)) {
				title = draft.getTitle().toString();
				content = draft.getContent().toString();
				titleEdit.setText(title);
				contentEdit.setText(content);
				loadPictures(draft.getPicAll());
			} else {
				draftLoadTask = new ShaiDanDraftLoadTask(ReleasePostSingleActivity.this,
						codeId, draftCallback);
				draftLoadTask.execute();
			}
		} else if (15 == postFlag) {
			titleBar.setTitle(0, "");
		}
		titleBar.setRightButton(0, "",
				this);
		titleBar.setArrowVisible(false);
		if (pictures == null) {
			pictures = new ArrayList<String>();
		}
		// Mode 15 needs a non-null postState from the intent.
		if (15 == postFlag) {
			titleEdit.setText(postState.getPostTitle());
			contentEdit.setText(postState.getPostContent());
			String[] postList = postState.getPostAllPic().split(",");
			if (postList != null && postList.length > 0) {
				for (int i = 0; i < postList.length; i++) {
					if (postList[i] != null && !("").equals(postList[i])) {
						if (postList[i].startsWith("http")) {
							pictures.add(postList[i]);
						} else {
							pictures.add("http://file.mall.example/userpost/220/"
									+ postList[i]);
						}
					}
				}
			}
		}
		// In draft mode loadPictures may already have appended "add", and the last-entry check
		// prevents a duplicate.
		if ((pictures.size() < 10)
				&& (pictures.size() == 0 || (!pictures.get(pictures.size() - 1)
						.equals("add")))) {
			pictures.add(new String("add"));
		}

		LinearLayout parentPictures = picContainer;
		renderPictures(parentPictures, pictures);

	}



	/**
	 * Moves the add slot to the end after a new "uploading" slot: [a, b, add] becomes [a, b,
	 * uploading, add], so the new slot is at size()-2, the index onActivityResult gives the upload
	 * task. "delete" entries are hidden only from the display copy, so positions in pictures do
	 * not shift.
	 */
	private void refreshPictures() {
		pictures.remove("add");
		pictures.add("uploading");
		pictures.add("add");
		List<String> picturesList = new ArrayList<String>();
		for (int i = 0; i < pictures.size(); i++) {
			if (!pictures.get(i).equals("delete")) {
				picturesList.add(pictures.get(i));
			}
		}
		// Past ten displayed entries, the add slot is dropped so no more pictures can be
		// requested.
		if (picturesList.size() > 10) {
			picturesList.remove("add");
		}
		LinearLayout parentPictures = picContainer;
		renderPictures(parentPictures, picturesList);

	}

	/**
	 * Returns true only when no upload is listed and the title, the text of at least 100
	 * characters and at least four real pictures are all present; it then fills postState and
	 * picAllString.
	 */
	private boolean checkPostInput() {
		boolean result = false;
		if (uploadTasks != null && 0 < uploadTasks.size()) {
			if (uploadTasks.get(0) != null) {
				AppUtils.showLongToast(
						ReleasePostSingleActivity.this,
						getString(R.string.post_error_uplading_pic_not_complete));
			}
			result = false;
		} else {
			// Draft mode has no postState from the intent, so one is made here to carry the
			// values.
			if (postState == null) {
				postState = new MyPostState();
			}

			picAllString = "";
			title = titleEdit.getText().toString();
			content = contentEdit.getText().toString();
			List<String> picturesList = new ArrayList<String>();
			for (int i = 0; i < pictures.size(); i++) {
				if (!pictures.get(i).equals("delete") && !pictures.get(i).equals("add")) {
					picturesList.add(pictures.get(i));
				}
			}
			if (title == null || "".equals(title.trim())) {
				AppUtils.showLongToast(
						ReleasePostSingleActivity.this,
						"");
			} else if (content == null || "".equals(content.trim())) {
				AppUtils.showLongToast(
						ReleasePostSingleActivity.this,
						"");
			} else if (content.length() < 100) {
				AppUtils.showLongToast(
						ReleasePostSingleActivity.this,
						"\u6652\u5355\u611f\u8a00\u4e0d\u53ef\u5c11\u4e8e100\u4e2a\u5b57");
			} else if (picturesList.size() < 4) {
				AppUtils.showLongToast(
						ReleasePostSingleActivity.this,
						"");
			} else {
				for (int i = 0; i < picturesList.size(); i++) {
					if (!"add".equals(picturesList.get(i))) {
						String path = picturesList.get(i);
						picAllString = picAllString
								+ ","
								+ path.substring(path.lastIndexOf("/") + 1)
										.replace("", "");
					}
				}
				picAllString = picAllString.substring(1);
				postState.setCodeID(codeId);
				postState.setPostAllPic(picAllString);
				postState.setPostTitle(title);
				postState.setPostContent(content);
				result = true;
			}
		}
		return result;
	}



	/**
	 * Two-item source choice handled by PhotoSourceClickListener; onResume dismisses the dialog if
	 * it is still showing.
	 */
	final void showPhotoSourceDialog() {
		selectDialog = new BottomItemSelectDialog(this);
		selectDialog.show();
		selectDialog.setCanceledOnTouchOutside(true);
		selectDialog.setItemList(new String[] { "", "" });
		selectDialog
				.setOnItemClickListener(new PhotoSourceClickListener(this));
		selectDialog.setConfirmButton(
				"",
				new DismissClickListener2(this));
	}

	/**
	 * Rebuilds picAll from real pictures only, each followed by a comma, and skips markers and the
	 * Temp-prefixed "uploading" form. Bare names are rewritten in pictures itself to full Temp
	 * URLs.
	 */
	private void saveDraft() {
		if (draft == null) {
			draft = new ShaiDanDraftSQLBean();

		}

		draft.setCodeID(codeId);
		draft.setCode(0);
		draft.setTitle(titleEdit.getText().toString());
		draft.setContent(contentEdit.getText().toString());
		draft.setPicAll("");
		for (int i = 0; i < pictures.size(); i++) {
			if (!pictures.get(i).equals("add")
					&& !pictures.get(i).equals("delete")
					&& !pictures.get(i).equals("http://file.mall.example/Temp/uploading")
					&& !pictures.get(i).equals("uploading")) {
				if (!pictures.get(i).startsWith("http")) {
					pictures.set(i, "http://file.mall.example/Temp/" + pictures.get(i));
				}
				draft.setPicAll(draft.getPicAll() + pictures.get(i) + ",");
			}
		}
		ShoppingDao.getInstance().saveShaiDanDraft(draft);
	}

	@Override
	public void finish() {
		// Cancels and removes each upload; i-- keeps the index on the element that moved into the
		// removed slot.
		for (int i = 0; i < uploadTasks.size(); i++) {
			UploadPicTask task = uploadTasks.get(i);
			if (task != null) {
				task.cancel(true);
				uploadTasks.remove(i);
				i--;
			}
		}
		if (14 == postFlag) {
			saveDraft();
		}
		if (draftLoadTask != null) {
			draftLoadTask.cancel(true);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Created once and shared by every upload started from this screen.
			if (uploadCallback == null) {
				uploadCallback = new PostUploadCallback(
						this);
			}
			if (requestCode == REQUEST_CAMERA) {
				if (photoUri != null) {
					String strUri = photoUri.getPath();
					refreshPictures();
					int newPos = pictures.size() - 2;
					UploadPicTask task = new UploadPicTask(
							ReleasePostSingleActivity.this, strUri, "90",
							pictures, newPos,
							uploadCallback);
					task.execute(System.currentTimeMillis());
					uploadTasks.add(task);
				}

			} else if (requestCode == REQUEST_GALLERY) {
				if (data != null) {
					try {
						Uri uri = data.getData();
						if (uri != null) {
							// Turns the gallery content URI into a file path through the
							// MediaStore DATA column.
							String[] proj = { MediaStore.Images.Media.DATA };
							Cursor cursor = getContentResolver().query(uri,
									proj, null, null, null);
							cursor.moveToFirst();
							int column_index = cursor
									.getColumnIndex(MediaStore.Images.Media.DATA);
							String path = cursor.getString(column_index);
							cursor.close();
							refreshPictures();
							int newPos = pictures.size() - 2;
							UploadPicTask task = new UploadPicTask(
									ReleasePostSingleActivity.this, path, "0",
									pictures, newPos,
									uploadCallback);
							task.execute(System.currentTimeMillis());
							uploadTasks.add(task);
						} else {
							AppUtils.showLongToast(
									ReleasePostSingleActivity.this,
									getString(R.string.can_find_pic));
						}
					} catch (Exception e) {

					}
				}
			} else if (requestCode == REQUEST_EDIT) {
				if (data != null) {
					// Redraws from a copy without "delete" entries and restores the add slot if
					// there is room; pictures itself is not changed.
					ArrayList<String> datas = new ArrayList<String>();
					for (int i = 0; i < pictures.size(); i++) {
						if (!pictures.get(i).equals("delete")) {
							datas.add(pictures.get(i));
						}
					}
					if (datas.size() < 10 && datas.size() > 0
							&& !datas.get(datas.size() - 1).equals("add")) {
						datas.add("add");
					}
					LinearLayout mpic = picContainer;
					renderPictures(mpic, datas);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.right:
			if (checkPostInput()) {
				Bundle data = new Bundle();
				// Mode 15 also sends postID so PostSingleTask gets the existing post's id.
				data.putInt("mPostFlag", postFlag);
				data.putInt("mCodeID", codeId);

				if (15 == postFlag) {
					data.putInt("postID", postState.getPostID());
				}
				data.putString("title", title);
				data.putString("content", content);
				data.putString("picAll", picAllString);
				postTask = new PostSingleTask(ReleasePostSingleActivity.this, data,
						postListener);
				postTask.execute();

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Cancels the background tasks, writes the draft, then clears the static list shared by
		// instances.
		GlobalApplication.removeActivity(TAG);
		if (draftLoadTask != null) {
			draftLoadTask.cancel(true);
		}
		if (postTask != null) {
			postTask.cancel(true);
			postTask = null;
		}
		saveDraft();
		pictures.clear();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		com.c.a.g.a(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Dismisses the photo-source dialog if it is still open when the screen comes back.
		if (selectDialog != null && selectDialog.isShowing()) {
			selectDialog.dismiss();
		}
		com.c.a.g.a(TAG);
		super.onResume();
	}

}
