/*
 * Lets the user crop a photo whose path arrives in the "EXTRA_PHOTO_PATH" intent extra, then
 * uploads the crop. loadData decodes the file into the static sourceBitmap, scaled to at most
 * 640x960 and rotated by its EXIF value. initViews shows it in the ImageCropper, or a default icon
 * when it is null. Confirm scales the crop to 160x160 into pendingBitmap, and uploadPhoto sends it
 * as JPEG through UploadPhotoTask. Through the OrderPaperListener callbacks, onSuccess stores the
 * returned verify code and photo, sets RESULT_OK and finishes.
 */
package com.alnoto.cloudshopping.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.leashin.imagecropper.ImageCropper;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.data.HttpDns;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.task.UploadPhotoTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BeanParser;
import com.alnoto.cloudshopping.util.BitmapUtils;

import java.io.File;
import java.io.InputStream;

/**
 * @Des 裁剪页面 
 * */
public class CropperActivity extends BaseActivity implements View.OnClickListener,
		OrderPaperListener {
	private static final String TAG = "CropperActivity";
	private static final boolean DEBUG = false;

	private static final int PREVIEW_SIZE = 160;
	/**
	 * Side length in pixels of the uploaded square; onClick scales the crop to 160x160.
	 */
	private static final int OUTPUT_SIZE = 160;
	/**
	 * Bounds passed to decodeSampledBitmap through decodeScaled.
	 */
	private static final int MAX_WIDTH = 640;
	private static final int MAX_HEIGHT = 960;

	private ImageCropper cropper;
	private LinearLayout cancelButton;
	private LinearLayout confirmButton;

	/**
	 * Static, so these outlive the instance; onDestroy clears both.
	 */
	private static Bitmap sourceBitmap;
	private static Bitmap croppedBitmap;
	private ImageView imageView;
	private String photoPath;

	static Bitmap pendingBitmap = null;

	/**
	 * Returns null when the path is empty or missing, or when decoding yields nothing; the EXIF
	 * rotation is applied with filtering, so a 90-degree value turns 640x480 into 480x640.
	 */
	private Bitmap decodeImage(String photoPath, int maxWidth, int maxHeight) {
		Bitmap decodedBitmap = null;
		if (photoPath != null && !"".equals(photoPath) && new File(photoPath).exists()) {
			try {
				int orientation = BitmapUtils.getExifRotation(photoPath);
				Matrix matrix = new Matrix();
				matrix.setRotate(orientation);
				
				Bitmap scaledBitmap = BitmapUtils.decodeSampledBitmap(photoPath, maxWidth, maxHeight);
				if (scaledBitmap != null) {
					decodedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
							scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
							true);
				}
			} catch (Exception e) {
				// On failure a toast is shown and null is returned.
				AppUtils.showTextToastOnMainThread(this, "");
			}

		}
		return decodedBitmap;
	}

	private Bitmap decodeScaled(String filePath) {
		final int maxWidth = MAX_WIDTH;
		final int maxHeight = MAX_HEIGHT;
		return decodeImage(filePath, maxWidth, maxHeight);
	}
	UploadPhotoTask uploadTask;

	private void uploadPhoto() {
		// The dialog is cancelable and wired to CropperCancelListener.
		showCancelableDialog(getResources().getString(R.string.uploading_image),
				false, true, new CropperCancelListener(this));
		
		if (pendingBitmap != null) {
			InputStream imageStream = BitmapUtils.toJpegInputStream(pendingBitmap);
			if (imageStream != null) {
				uploadTask = new UploadPhotoTask(imageStream, this, true);
				// Arguments are the API URL from HttpDns, the action "UploadPhoto" and "jpg|0".
				uploadTask.execute(HttpDns.getAndroidApiUrl(), "UploadPhoto", "jpg|0");
			}
		}
	}

	@Override
	public void onError(Bundle msg) {
		AppUtils.showTextToastOnMainThread(this,  "上传失败，无法连接到服务器");
	}

	@Override
	public void onSuccess(Bundle msg) {
		
		// Any exception while parsing or saving falls through to the retry toast.
		try {
			if (msg == null
					|| (msg != null && msg.getString("result") == null && msg
							.getString("result").equals(""))) {
				AppUtils.showTextToastOnMainThread(this,  "");
			} else {
				PersonalInfoBean bean = BeanParser.parsePersonalInfo(msg
						.getString("result"));

				// Rejects a missing bean, or one lacking a photo or a verify code; only then is
				// the code checked.
				if (bean == null
						|| (bean != null
								&& (bean.getUserPhoto() == null || "".equals(bean
										.getUserPhoto())) || (bean
								.getVerifyCode() == null || ""
								.equals(bean.getVerifyCode())))) {
					AppUtils.showTextToastOnMainThread(this,  "");
				} else {
					// Only code 0 is treated as success; every other code shows the retry toast.
					switch (bean.getCode()) {

					case 0:
						SharedPreferences sp = PreferenceManager
								.getDefaultSharedPreferences(this);
						// commit writes to the default preferences synchronously, under the
						// "VerifyCode" key.
						sp.edit()
								.putString("VerifyCode",
										bean.getVerifyCode()).commit();
						if (AccountActivity.userInfo != null) {// 不为空时，才修改属性userPhoto
							AccountActivity.userInfo.setUserPhoto(bean
									.getUserPhoto());
						}
						
						// 设置CropperActivity返回的结果码
						setResult(Activity.RESULT_OK, new Intent());						
						finish();
					
						break;
					default:
						AppUtils.showTextToastOnMainThread(this,  "上传失败，请重试");
						break;
					}
				}
			}
		} catch (Exception e) {
			AppUtils.showTextToastOnMainThread(this,  "上传失败，请重试");
		}
	}

	@Override
	protected void onPause() {
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(TAG);
		super.onResume();
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cropper_image_activity);

		initViews();
		initListeners();
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onFinished() {
		// The loading display is hidden here, not in onSuccess or onError.
		hideLoading();
	}

	@Override
	public void onStart2() {
		
	}

	@Override
	protected void onDestroy() {
		// Clears the static references so the bitmaps are not held once this activity is
		// destroyed.
		croppedBitmap = null;
		sourceBitmap = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancel:
			this.finish();
			break;
			
		case R.id.btn_confirm:
			// The result of cropper.h() is null-checked before it is scaled.
			croppedBitmap =  cropper.h();
			try{
				if (croppedBitmap != null) {
					// Stored in the static pendingBitmap, which uploadPhoto reads.
					pendingBitmap = BitmapUtils.scaleBitmap(croppedBitmap, OUTPUT_SIZE,
							OUTPUT_SIZE);
					uploadPhoto();
				} else {
					AppUtils.showToastResOnMainThread(this, R.string.image_is_null_use_and_head);
				}
			}catch(Exception e){
				
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	public void loadData(){
		super.loadData();
		
		try {
			// A missing or empty extra shows the picture_error toast and leaves sourceBitmap as it
			// was.
			photoPath = this.getIntent().getStringExtra(
					"EXTRA_PHOTO_PATH");
			if (photoPath != null && !photoPath.equals("")){
				sourceBitmap = decodeScaled(photoPath);	
			}else{
				AppUtils.showLongToast(this, this.getString(R.string.picture_error));
			}
		} catch (Exception e) {
			// On an exception a toast is shown and the activity closes.
			AppUtils.showLongToast(this, this.getString(2131361925));
			finish();
		}
			
	}
	
	@Override
	public void initViews() {
		super.initViews();
		
		cropper = (ImageCropper) this.findViewById(R.id.image_cropper);
		// sourceBitmap is static and is set by loadData; when it is null the default user icon is
		// used.
		if (sourceBitmap != null) {
			cropper.setImageBitmap(sourceBitmap);
		} else {
			Toast.makeText(this, "图片不存在，使用默认头像", Toast.LENGTH_SHORT).show();
			cropper.setImageResource(R.drawable.ic_default_user_icon);
		}

		cancelButton = (LinearLayout) this.findViewById(R.id.btn_cancel);
		confirmButton = (LinearLayout) this.findViewById(R.id.btn_confirm);
	}

	@Override
	public void initListeners(){
		super.initListeners();
		// Both buttons are looked up in initViews, so it must run first, as onCreate does.
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}
}
