/*
 * Submits a post-single entry, either a new one tied to a code ID or an edit of an existing post,
 * and reports the outcome to a PostListener. The caller's params Bundle supplies mPostFlag, which
 * picks insert or update, plus title, content and picAll. doInBackground refreshes the login
 * token, builds the Post request with the stored VerifyCode and stores the reply. onPostExecute
 * either passes the post ID on or shows a toast chosen by the error code.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <li>所在包名：com.alnoto.cloudshopping.task
 * <li>描述：提交 晒单
 */
public class PostSingleTask extends BackgroundTask<Void, Void, Void> {
	/**新建 晒单*/
	private static final int POST_ADD_FROM_FINISHEDGOODS = 14;
	/**修改 晒单*/
	private static final int POST_EDIT_AND_DELETE_FROM_POSTSINGLEDETAIL = 15;
	
	private Context context;
	private Bundle params;
	private CodeBean result;
	private PostListener listener;

	public PostSingleTask(Context context, Bundle params, PostListener listener) {
		this.context = context;
		this.params = params;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... noParams) {
		try {
			if (context != null) {
				SharedPreferences preference = PreferenceManager
						.getDefaultSharedPreferences(context);
				AppUtils.refreshLoginUser(context);// 刷新检查 登录令牌

				Bundle b = new Bundle();
				b.putString("webTag", "Post");
				b.putString("auth",
						preference.getString("VerifyCode", ""));
				// When mPostFlag is neither 14 nor 15 (including a missing key, which reads as 0),
				// no action or ID is set, and only auth, title, content and picAll are sent.
				if (params.getInt("mPostFlag") > -1
						&& params.getInt("mPostFlag") == POST_ADD_FROM_FINISHEDGOODS) {// 新建
																					// 晒单

					b.putString("action", "insertPostSingle");
					b.putString("codeID",
							String.valueOf(params.getInt("mCodeID")));

				} else if (params.getInt("mPostFlag") > -1
						&& params.getInt("mPostFlag") == POST_EDIT_AND_DELETE_FROM_POSTSINGLEDETAIL) {// 修改
																										// 晒单

					b.putString("action", "updatePostSingle");
					b.putString("postID",
							String.valueOf(params.getInt("postID")));
				}
				// title and content must be present in params because they are URL-encoded here;
				// picAll is passed as given.
				b.putString("title",
						URLEncoder.encode(params.getString("title"), "UTF-8"));
				b.putString("content",
						URLEncoder.encode(params.getString("content"), "UTF-8"));
				b.putString("picAll", params.getString("picAll"));

				result = HttpComm.requestStatusPost(b);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void resultRes) {
		if (listener != null) {
			// Code 0 means success, and the listener gets flag 16 with the server's post ID. Any
			// failure only shows a toast: code 4 for content over 800 characters, code 9 for an
			// item that cannot be posted, and a generic message for anything else or a null reply.
			// The listener hears of a failure only through onFinished.
			if (result != null && result.getCode() == 0) {// 操作成功
				listener.onResult(16, result.getPostID());
			} else {
				if (result != null && result.getCode() == 4) {
					AppUtils.showTextToastOnMainThread(context, "晒单内容不能大于800字");
				} else if (result != null && result.getCode() == 9) {
					AppUtils.showTextToastOnMainThread(context, "该商品不可晒单");
				} else {
					AppUtils.showTextToastOnMainThread(context, "提交失败");
				}
			}
			listener.onFinished();
		}
		super.onPostExecute(resultRes);
	}

}
