/*
 * Streams an InputStream as the raw body of an HTTP upload and returns the server's reply as text.
 * doInBackground takes three arguments: base URL, webTag and a header value. It can append "|"
 * plus the VerifyCode to that value, opens the connection through HttpComm, copies the stream in
 * 10 KB chunks, then reads the reply. onPostExecute passes the text to the listener's onSuccess
 * under "result", or calls onError on null, and then onFinished. The stream is closed and cleared
 * after the attempt, so each instance uploads only once.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 上传返回字符串
 *
 */
public class UploadPhotoTask extends BackgroundTask<String, Integer, String> {
    private InputStream stream;
    private OrderPaperListener listener;
    /**
     * When true, the VerifyCode preference is appended to the header value after a "|".
     */
    private boolean appendAuth;

    /**
     * 构造
     *
     * @param stream 输入流
     */
    public UploadPhotoTask(InputStream stream) {
        this(stream, null, false);
    }

    /**
     * 构造
     *
     * @param stream   输入流
     * @param listener 监听器
     */
    public UploadPhotoTask(InputStream stream, OrderPaperListener listener) {
        this(stream, listener, false);
    }

    /**
     * 构造
     *
     * @param stream     输入流
     * @param listener   监听器
     * @param appendAuth 判断authcode
     */
    public UploadPhotoTask(InputStream stream, OrderPaperListener listener,
                           boolean appendAuth) {
        this.stream = stream;
        this.listener = listener;
        this.appendAuth = appendAuth;
    }

    /**
     * 构造
     *
     * @param stream     输入流
     * @param appendAuth 判断authcode
     */
    public UploadPhotoTask(InputStream stream, boolean appendAuth) {
        this(stream, null, appendAuth);
    }

    @Override
    protected String doInBackground(String... args) {
        String result = null;
        // Exactly three arguments are required; any other count returns null, which the listener
        // sees as onError.
        if (args == null || args.length != 3) {
            return result;
        }
        HttpURLConnection conn = null;
        DataOutputStream out = null;
        InputStream is = null;
        String authCode = "";
        if (appendAuth) {
            AppUtils.refreshLoginUser(GlobalApplication.getAppContext());
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(GlobalApplication.getAppContext());
            authCode = settings.getString("VerifyCode", "");
            // An empty code appends nothing. Otherwise, for example, header value "jpg" with code
            // "K" becomes "jpg|K".
            if (!authCode.equals("")) {
                authCode = "|" + authCode;
            }
        }
        String requestURL = args[0];
        String webTag = args[1];
        String separator = args[2];
        separator += authCode;
        try {
            // The final address is requestURL + webTag + "?action=" + webTag, e.g. webTag "UpLoad"
            // gives "...UpLoad?action=UpLoad".
            String url = requestURL + webTag;
            conn = HttpComm
                    .openConnection(new StringBuilder().append(url)
                            .append("?action=").append(webTag).toString(),
                            webTag, null);
            if (conn == null) {
                return null;
            }
            // The Content-Type header carries the pipe-joined value built above, not a MIME type.
            conn.setRequestProperty("Content-Type", separator);
            out = new DataOutputStream(conn.getOutputStream());

            int bufferSize = 10 * 1024;
            byte[] buffer = new byte[bufferSize];
            int bytesRead = 0;
            // A null stream throws here; the catch turns that into a null result.
            while ((bytesRead = stream.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();

            is = conn.getInputStream();
            int chByte = 0;
            StringBuffer b = new StringBuffer();
            while ((chByte = is.read()) != -1) {
                // Each byte becomes one char of the same value, so the reply is decoded byte by
                // byte as Latin-1.
                b.append((char) chByte);
            }
            result = b.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            try {
                if (stream != null) {
                    // Closing and clearing the field means the stream is used up by this one run.
                    stream.close();
                    stream = null;
                }
                if (out != null)
                    out.close();
                if (is != null)
                    is.close();
                if (conn != null)
                    conn.disconnect();
            } catch (IOException e) {
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(final String result) {
        if (listener != null) {
            if (result == null) {
                listener.onError(null);
            } else {
                // The raw reply is logged before it is handed to the listener.
                AppLog.logInfo("UploadPhotoTask", result);
                Bundle args = new Bundle();
                args.putString("result", result);
                listener.onSuccess(args);
            }
            listener.onFinished();
        }
    }
}
