/*
 * Lets the user supply an identity photo from the camera or the album, and reports its file path
 * to an OnIdentifyPickedListener together with the sort ID from the arguments. Choosing the camera
 * first fixes photoPath to a new timestamped JPEG under external storage and asks the camera to
 * write there. Choosing the album starts a pick, and the returned content URI is resolved to a
 * file path through MediaStore. Either way the result arrives in onActivityResult, which notifies
 * the listener on success and then dismisses the dialog.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseDialogFragment;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.BottomItemSelectDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IdentifySelectDialog extends BaseDialogFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	public static final String TAG = "IdentifySelectDialogFragment";
	int sortId;
	public String photoPath;
	/**
	 * Held only in this field, not in the arguments, so notifyListener tolerates null.
	 */
	OnIdentifyPickedListener listener;
	private static final int REQUEST_CAPTURE = 0;

	private static final int REQUEST_PICK = 1;

	public static IdentifySelectDialog newInstance(int sortID, OnIdentifyPickedListener listener) {
		IdentifySelectDialog fragment = new IdentifySelectDialog();
		Bundle args = new Bundle();
		args.putInt("sortID", sortID);
		fragment.setArguments(args);
		fragment.listener = listener;
		return fragment;
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onIdentifyPicked(photoPath, sortId);
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri imageUri = null;
		switch (requestCode) {
		case REQUEST_CAPTURE:
			if (resultCode == Activity.RESULT_OK) {
				// photoPath was chosen before launch, so it is the file the camera was told to
				// write.
				if (photoPath != null) {
					notifyListener();
				}
			}
			break;
		// Any request code other than REQUEST_CAPTURE is handled as an album pick, which with the
		// shown launches means REQUEST_PICK.
		default:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null) {
					try {
						imageUri = data.getData();
						if (imageUri != null) {
							String[] proj = { MediaStore.Images.Media.DATA };
							if (proj != null && proj.length > 0) {
								// Reads the DATA column of the picked row to get a file path. A
								// null or empty cursor throws here, and the catch below swallows
								// it, so neither the listener nor a toast follows.
								Cursor cursor = getActivity().getContentResolver().query(imageUri, proj, null, null,
										null);
								cursor.moveToFirst();
								photoPath = cursor.getString(cursor.getColumnIndex(proj[0]));
								cursor.close();
								notifyListener();
								// Leaves the switch, so the error toast below runs only when no
								// URI came back.
								break;
							}
						}
						AppUtils.showLongToast(getActivity(), getString(R.string.error_cannot_load_image));
					} catch (Exception e) {
						// ignore
					}
				}
			}
			break;
		}
		// Runs after every result, including cancelled or failed ones.
		dismiss();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			sortId = getArguments().getInt("sortID");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		BottomItemSelectDialog dialog = new BottomItemSelectDialog(getActivity());
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		// Item order must match onItemClick: position 0 is the camera and 1 is the album. The
		// bottom button dismisses through onClick.
		dialog.setItemList(new String[] { getString(R.string.menu_camera), getString(R.string.menu_album) });
		dialog.setOnItemClickListener(this);
		dialog.setConfirmButton(getString(R.string.button_cancel), this);
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
		if (pos == 0) {
			try {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用android的相机
				// The directory is created first, which does nothing if it already exists, and the
				// formatted time forms the file name.
				new File(Environment.getExternalStorageDirectory().getPath() + "/yyg/photo/").mkdirs();
				photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yyg/photo/"
						+ new SimpleDateFormat("yyyyMMddhhmmss", Locale.getDefault()).format(new Date()) + ".jpg";

				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + photoPath));
				startActivityForResult(Intent.createChooser(intent, getString(R.string.menu_camera)),
						REQUEST_CAPTURE);
			} catch (Exception e) {
				// invoke system intent failed
			}
		} else if (pos == 1) {
			try {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);// 选择手机里面的图片
				startActivityForResult(Intent.createChooser(intent, getString(R.string.menu_album)),
						REQUEST_PICK);
			} catch (Exception e) {
				AppUtils.showLongToast(getActivity(), getString(R.string.cannot_select_from_sdcard));
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
