/*
 * Wraps the worker so that its end, whether normal or cancelled, is always reported back to the
 * owner. done runs once the callable returns, throws or is cancelled, so get returns at once or
 * throws the matching exception.
 */
package com.alnoto.cloudshopping.ui.base;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs the worker; when it ends without the worker having posted (cancelled before it started),
 * posts the result (null when cancelled) so finish still runs.
 */
class TaskFuture extends FutureTask {
	final BackgroundTask owner;

	TaskFuture(BackgroundTask owner, TaskCallable worker) {
		super(worker);
		this.owner = owner;
	}

	@Override
	protected void done() {
		try {
			owner.postResultIfNotInvoked(get());
		} catch (InterruptedException e) {
			Log.w("AsyncTask", e);
		} catch (ExecutionException e) {
			// A failure inside the worker is rethrown unchecked, with its original cause, on the
			// thread that ran done.
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			owner.postResultIfNotInvoked(null);
		}
	}
}
