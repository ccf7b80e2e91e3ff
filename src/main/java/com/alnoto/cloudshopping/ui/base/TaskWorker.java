/*
 * Pool-side body of a task. It marks the task invoked, lowers the thread to background priority,
 * runs doInBackground with the stored params, posts the result and returns it.
 */
package com.alnoto.cloudshopping.ui.base;

import android.os.Process;

class TaskWorker extends TaskCallable {
	final BackgroundTask owner;
	TaskWorker(BackgroundTask owner) {
		this.owner = owner;
	}
	@Override
	public Object call() {
		owner.taskInvoked.set(true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return owner.postResult(owner.doInBackground(params));
	}
}
