/*
 * Updates the verification papers of an order. doInBackground receives the order number, the paper
 * IDs and the paper contents as three strings, and sends them with the stored VerifyCode to the
 * Member updateOrderPaper action. onPostExecute wraps the reply under "result" in a Bundle for
 * onSuccess, or calls onError.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * <li>所在包名：com.alnoto.cloudshopping.task
 * <li>描述：修改订单默认验证信息task
 */
public class UpdateOrderPaperTask extends BackgroundTask<String, Void, CodeBean> {
	private OrderPaperListener listener;

	public UpdateOrderPaperTask(OrderPaperListener listener) {
		this.listener = listener;
	}

	@Override
	protected CodeBean doInBackground(String... orderInfos) {
		// Fewer than three strings, or a null or empty one among the first three, returns null
		// without any request, which the listener sees as onError(null). Extra strings are
		// ignored.
		if (orderInfos == null || (orderInfos != null && orderInfos.length < 3)) {
			return null;
		}
		String orderNo = orderInfos[0];
		String orderPaperIds = orderInfos[1];
		String orderPaperContents = orderInfos[2];

		if (orderNo == null || "".equals(orderNo)) {
			return null;
		}
		if (orderPaperIds == null || "".equals(orderPaperIds)) {
			return null;
		}
		if (orderPaperContents == null || "".equals(orderPaperContents)) {
			return null;
		}

		AppUtils.refreshLoginUser(GlobalApplication.getInstance());// 检查令牌

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(GlobalApplication.getInstance());
		Bundle data = new Bundle();

		data.putString("webTag", "Member");
		data.putString("action", "updateOrderPaper");
		data.putString("auth", prefs.getString("VerifyCode", ""));
		data.putString("orderNO", orderNo);
		data.putString("paperIDs", orderPaperIds);
		data.putString("paperContents", orderPaperContents);

		return HttpComm.requestStatus(data);
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart2();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(CodeBean result) {
		if (listener != null) {
			if (isCancelled()) {
				listener.onCancelled();
			} else {
				// Any non-null reply goes to onSuccess whatever its code, leaving the code inside
				// the Bundle for the listener to check.
				if (result != null) { // 修改成功
					Bundle b = new Bundle();
					b.putSerializable("result", result);
					listener.onSuccess(b);
				} else { // 请求出错
					listener.onError(null);
				}
			}
			// onFinished follows cancellation, success and error alike.
			listener.onFinished();
		}
		super.onPostExecute(result);
	}
}
