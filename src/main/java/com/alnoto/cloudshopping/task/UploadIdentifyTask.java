/*
 * Uploads an image file as URL-encoded Base64 and, when the server accepts it, caches a decoded
 * copy under the returned file name. doInBackground passes its three strings (path, type, original
 * name) to identifyPicture. Its UpLoadPicBean, or null, goes through onPostExecute to
 * deliverResult. deliverResult maps the outcome onto the OrderPaperListener: onStart2 first, then
 * onCancelled, onSuccess or onError, then onFinished. The class extends raw AsyncTask, so
 * parameters arrive as Object[] and are cast.
 */
package com.alnoto.cloudshopping.task;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.UpLoadPicBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BitmapCache;
import com.alnoto.cloudshopping.util.BitmapUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 上传图片, 成功后缓存该图片
 */
public class UploadIdentifyTask extends AsyncTask {

    /**
     * Oversize files produce a bean with this code and the file name "-1".
     */
    public static final int ERROR_CODE = -1;
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes. Files of that size or larger return an error bean rather
     * than null, so the listener sees onSuccess carrying code -1.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024 * 5; // 最大上传文件
    public static final int MAX_DIMENSION = 2048; // 图片尺寸
    /**
     * Files up to 1,048,576 bytes are cached at full size; larger ones are cut to one eighth per
     * side before caching.
     */
    public static final int COMPRESS_THRESHOLD = 1024 * 1024; // 1M


    OrderPaperListener listener;

    /**
     * 构造
     *
     * @param listener 结果监听
     */
    public UploadIdentifyTask(OrderPaperListener listener) {
        this.listener = listener;
    }

    /**
     * 上传图片
     *
     * @param args 文件路径, 文件类型, 原文件名
     * @return
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    protected UpLoadPicBean identifyPicture(String... args) {
        UpLoadPicBean result = null;
        // args must hold at least three entries; fewer throws an index exception on the worker
        // thread.
        String filePath = args[0];
        String fileType = args[1];
        String oldFileName = args[2];
        File file = new File(filePath);
        // A missing file returns null, which deliverResult reports as onError.
        if (file == null || !file.exists()) {
            return null;
        }
        if (file.length() >= MAX_FILE_SIZE) {
            result = new UpLoadPicBean();
            result.setCode(ERROR_CODE);
            result.setFileName(String.valueOf(ERROR_CODE));
            return result;
        }

        // 1M以内无需进行尺寸压缩
        boolean needThumbnail = true;
        if (file.length() <= COMPRESS_THRESHOLD) {
            needThumbnail = false;
        }

        String bUrl;
        if (fileType != null) {
            // The type is lower-cased with the default locale, e.g. "JPG" becomes "jpg"; a null
            // type is sent as null.
            fileType = fileType.toLowerCase(Locale.getDefault());
        }
        long startTime = System.currentTimeMillis();
        // A null or empty encoding aborts with null before any network call.
        bUrl = BitmapUtils.encodeImageToBase64(filePath, 0, MAX_DIMENSION);
        // Logs the milliseconds elapsed since startTime.
        AppLog.logInfo("UploadIdentifyTask", "after compass bitmap: "
                + (System.currentTimeMillis() - startTime) + "/s");
        if (bUrl == null || "".equals(bUrl)) { // 数据无效
            return null;
        }
        try {
            AppUtils.refreshLoginUser(GlobalApplication.getAppContext());
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(GlobalApplication.getAppContext());
            Bundle params = new Bundle();
            params.putString("webTag", "UpLoadAttr");
            params.putString("action", "upPaper");
            params.putString("fileType", fileType);
            params.putString("oldFileName", oldFileName);
            params.putString("auth",
                    settings.getString("VerifyCode", ""));
            params.putString("uploadFile",
                    URLEncoder.encode(bUrl, "UTF-8"));
            String response = HttpComm.postRequest(params);
            AppLog.logInfo("UploadIdentifyTask", "after upload complete: "
                    + (System.currentTimeMillis() - startTime));
            if (response == null || "".equals(response)) {
                return null;
            }
            Gson gson = new Gson();
            // Gson parses the reply as UpLoadPicBean through the TypeToken subclass.
            result = gson.fromJson(response, new UploadIdentifyTypeToken(this).getType());
            // Caching happens only on code 0 with a non-empty file name. The bean is returned
            // either way, so a non-zero code still reaches onSuccess.
            if (result != null && result.getCode() == 0
                    && result.getFileName() != null
                    && !"".equals(result.getFileName())) {
                // bitmap, 8分压缩
                Bitmap original = BitmapUtils.decodeBitmapWithRotation(filePath);
                if (needThumbnail) {
                    // For example, a 4000×3000 bitmap becomes 500×375 before it is cached.
                    original = ThumbnailUtils.extractThumbnail(original, original.getWidth() / 8, original.getHeight() / 8);
                }
                BitmapCache.putBitmap(result.getFileName(), 0,
                        original);
            }
        } catch (Exception e) {
            // Any exception, including one thrown while decoding or caching after a successful
            // upload, turns the result into null and so into onError.
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    protected void deliverResult(UpLoadPicBean result) {
        if (listener != null) {
            // Checked first, so a cancelled task reports onCancelled instead of its result.
            if (isCancelled()) {
                listener.onCancelled();
            } else {
                if (result != null) {
                    Bundle args = new Bundle();
                    // The bean travels to the listener under the key "result".
                    args.putSerializable("result", result);
                    listener.onSuccess(args);
                } else {
                    listener.onError(null);
                }
            }
            listener.onFinished();
        }
        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return identifyPicture((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((UpLoadPicBean) result);
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart2();
        }
        super.onPreExecute();
    }
}
