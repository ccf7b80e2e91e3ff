/*
 * Runs task callbacks on this handler's looper. Code 1 finishes the task with the first data
 * element; code 2 passes the whole array to onProgressUpdate; other codes are ignored.
 */
package com.alnoto.cloudshopping.ui.base;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	@SuppressWarnings({"unchecked", "RawUseOfParameterizedType"})
	@Override
	public void handleMessage(Message msg) {
		TaskResult result = (TaskResult) msg.obj;
		switch (msg.what) {
		case 1: // result
			result.task.finish(result.data[0]);
			break;
		case 2: // progress
			result.task.onProgressUpdate(result.data);
			break;
		default:
			break;
		}
	}
}
