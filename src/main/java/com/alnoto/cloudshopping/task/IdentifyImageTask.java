/*
 * Requests an image for a file name and decodes it from Base64 into a Bitmap, reporting through an
 * OrderPaperListener. The file name is the first execute argument. imageType sets both the imgType
 * request value and the Bundle key the bitmap is stored under. onPreExecute calls onStart2, and
 * onPostExecute reports cancellation, success or error and then onFinished.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.IdentifyImageBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BitmapUtils;

public class IdentifyImageTask extends BackgroundTask<String, Void, Bitmap> {

	OrderPaperListener listener;
	int imageType;

	public IdentifyImageTask(OrderPaperListener listener, int imageType) {
		this.listener = listener;
		this.imageType = imageType;
	}

	@Override
	protected Bitmap doInBackground(String... Params) {
		Bitmap result = null;
		try {
			// With no arguments the task yields null, which onPostExecute reports as
			// onError(null). A null or empty file name does the same without sending a request.
			if (Params == null || (Params != null && Params.length < 1)) {
				return null;
			}

			String fileName = Params[0];
			if (fileName != null && !"".equals(fileName)) {
				AppUtils.refreshLoginUser(GlobalApplication.getAppContext());
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(GlobalApplication.getAppContext());
				Bundle data = new Bundle();
				data.putString("webTag",
						"UpLoadAttr");
				data.putString("action", "getIdent");
				data.putString("fileName", fileName);
				data.putString("auth", sharedPreferences.getString(
						"VerifyCode", ""));
				data.putString("imgType", String.valueOf(imageType));
				IdentifyImageBean bean = HttpComm.requestIdentifyImage(data);
				// A missing bean or Base64 string ends the task with null instead of attempting a
				// decode.
				if (bean == null || bean.getImgBaseStr() == null) {
					return null;
				}
				result = BitmapUtils.decodeBase64Bitmap(bean.getImgBaseStr());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart2();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		if (listener != null) {
			// A cancelled task reports onCancelled instead of delivering its bitmap.
			if (isCancelled()) {
				listener.onCancelled();
			} else if (result != null) {
				Bundle b = new Bundle();
				// imageType 0, 1 and 2 store the bitmap under "d", "hd" and "blur". Any other type
				// sends onSuccess with an empty Bundle.
				switch (imageType) {
				case 0:
					b.putParcelable("d", result);
					break;
				case 1:
					b.putParcelable("hd", result);
					break;
				case 2:
					b.putParcelable("blur", result);
					break;
				}
				listener.onSuccess(b);
			} else {
				listener.onError(null);
			}
			// onFinished follows every outcome, including cancellation.
			listener.onFinished();
		}
		super.onPostExecute(result);
	}
}
