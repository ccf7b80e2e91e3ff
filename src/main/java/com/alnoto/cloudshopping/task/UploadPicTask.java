/*
 * Uploads a local image file to the "UpLoad" endpoint and reports the parsed UpLoadPicBean through
 * UploadPicCallback. doInBackground records the task id, checks that the file exists and its size,
 * and sends the raw file bytes. The Content-Type header is extension|userTag|VerifyCode. The reply
 * is parsed into the result field. onPostExecute then chooses success (code 0), deleted (code 10)
 * or failure, and always ends with onUploadFinished(taskId).
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.alnoto.cloudshopping.bean.UpLoadPicBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.HttpDns;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * 上传图片
 */
public class UploadPicTask extends BackgroundTask<Long, Void, Void> {

    private static final String TAG = "UpLoadPicTask";
    public static final int ERROR_CODE = -1;
    public static final int MAX_FILE_SIZE = 1024 * 1024 * 5;
    Context context;
    /**
     * Taken from the first execute argument, or -1 when none is given; getTaskId exposes it so
     * callers can match onUploadFinished.
     */
    long taskId;
    String filePath; // 文件路径
    UpLoadPicBean result;
    String userTag; // 使用者标签
    List<String> fileNames;
    int requestId; // 请求id
    private UploadPicCallback listener;

    /**
     * 构造
     *
     * @param context
     * @param filePath
     * @param userTag
     * @param fileNames
     * @param requestId
     * @param listener
     */
    public UploadPicTask(Context context, String filePath, String userTag,
                         List<String> fileNames, int requestId, UploadPicCallback listener) {
        this.context = context;
        this.filePath = filePath;
        this.userTag = userTag;
        this.fileNames = fileNames;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Long... params) {
        if (params != null && params.length > 0) {
            taskId = params[0];
        } else {
            taskId = ERROR_CODE;
        }

        HttpURLConnection conn = null;
        FileInputStream fileInputStream = null;
        DataOutputStream out = null;
        InputStream is = null;
        File file = new File(filePath);
        // A missing file leaves result null, which onPostExecute reports as onUploadFailure with
        // type 17.
        if (file == null || !file.exists()) {
            return null;
        }
        // 5,242,880 bytes or more yields a bean with code -1. onPostExecute turns that into
        // onUploadFailure with type ERROR_CODE instead of 17.
        if (file.length() >= MAX_FILE_SIZE) {
            result = new UpLoadPicBean();
            result.setCode(ERROR_CODE);
            result.setFileName(String.valueOf(ERROR_CODE));
            return null;
        }
        // The result is the address from HttpDns.getAndroidApiUrl() followed by
        // "UpLoad?action=UpLoad".
        String url = HttpDns.getAndroidApiUrl().concat(
                new StringBuilder().append("UpLoad").append("?action=")
                        .append("UpLoad").toString());
        AppLog.logInfo("UpLoad", url);

        try {
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(context);
            AppUtils.refreshLoginUser(context);
            conn = HttpComm.openConnection(url,
                    "UpLoad", null);
            if (conn == null) {
                return null;
            }
            // 上传的文件后缀
            String extTag = filePath.substring(filePath.lastIndexOf(".") + 1);
            // The extension is the text after the last dot, e.g. "a.photo.jpg" gives "jpg". A path
            // with no dot yields the whole path, because lastIndexOf returns -1 and the substring
            // then starts at 0.
            conn.setRequestProperty("Content-Type", extTag + "|" + userTag
                    + "|" + settings.getString("VerifyCode", ""));
            out = new DataOutputStream(conn.getOutputStream());
            fileInputStream = new FileInputStream(new File(
                    filePath));
            // 如果文件超过5M, 则不上传
            if (fileInputStream.available() >= MAX_FILE_SIZE) {
                // 超过最大大小,提前终止
                return null;
            }
            // Copies the file into the request body in 10 KB chunks.
            int bufferSize = 10 * 1024;
            byte[] buffer = new byte[bufferSize];
            int bytesRead = 0;
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();

            is = conn.getInputStream();
            int chByte = 0;
            StringBuffer responseBuffer = new StringBuffer();
            // Bytes are appended one char each, so the JSON is read as single-byte text.
            while ((chByte = is.read()) != -1) {
                responseBuffer.append((char) chByte);
            }
            String response = responseBuffer.toString();
            Gson gson = new Gson();
            // Gson parses the reply as UpLoadPicBean through the TypeToken subclass. A parse
            // failure is caught below and leaves result null.
            result = gson.fromJson(response, new UploadPicTypeToken(this).getType());
        } catch (Exception e) {
        } finally {
            try {
                if (fileInputStream != null)
                    fileInputStream.close();
                if (is != null)
                    is.close();
                if (out != null)
                    out.close();
                if (conn != null)
                    conn.disconnect();
            } catch (IOException e) {
            }
            cleanup();
        }
        return null;
    }

    private void cleanup() {
    }

    @Override
    protected void onPostExecute(final Void v) {
        if (listener != null) {
            // 如果上传成功执行成功
            if (result != null && result.getCode() == 0) {
                // The zoom name serves both as the file path and as the tail of the Temp folder
                // address given to the caller.
                listener.onUploadSuccess(17, result.getZoomName(), requestId,
                        "http://files.shop.example/Temp/" + result.getZoomName());
            } else if (result != null && result.getCode() == 10) {
                // Code 10 goes to onUploadDeleted with the action "delete".
                listener.onUploadDeleted(17, requestId, "delete");
            } else {
                // The type is -1 only for a code -1 bean, such as the oversize marker. A null
                // result or any other code gives 17.
                listener.onUploadFailure(result == null ? 17
                        : (result.getCode() == -1 ? ERROR_CODE : 17), requestId,
                        "delete");
            }
            // Called after every outcome with the id recorded in doInBackground.
            listener.onUploadFinished(taskId);
        }
        super.onPostExecute(v);
    }

    public long getTaskId() {
        return taskId;
    }

}
