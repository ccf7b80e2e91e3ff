/*
 * Runs doInBackground on a pool thread and sends progress and the result through one shared
 * ResultHandler, which calls onProgressUpdate and then onPostExecute or onCancelled on that
 * handler's looper thread. executeOnExecutor moves status from PENDING to RUNNING, calls
 * onPreExecute on the caller's thread, stores the params in the worker and submits the future.
 * finish sets FINISHED after the callback has run. A second executeOnExecutor throws
 * IllegalStateException once status has left PENDING, and the cancelled flag decides which
 * completion callback runs.
 */
package com.alnoto.cloudshopping.ui.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public abstract class BackgroundTask <Params, Progress, Result> {
	private static final String logTag = "AsyncTask";

	private static final int MESSAGE_FINISH = 1;
	private static final int MESSAGE_PROGRESS = 2;

	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
	private static final ThreadFactory THREAD_FACTORY = new TaskThreadFactory();
	private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(128);
	/**
	 * With four processors the pool keeps 5 core threads and can grow to 9. A ThreadPoolExecutor
	 * adds threads beyond the core only once the 128-slot queue is full, and rejects new work when
	 * both are full.
	 */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor();
	private static final int MESSAGE_RESULT = 1;
	private static final ResultHandler resultHandler = new ResultHandler();
	/**
	 * Used by execute(Params...) and by the static execute(Runnable). It starts as the serial
	 * executor, so tasks run one after another unless setDefaultExecutor replaces it for all later
	 * calls.
	 */
	private static volatile Executor defaultExecutor = SERIAL_EXECUTOR;
	private volatile TaskStatus status = TaskStatus.PENDING;
	private final AtomicBoolean cancelled = new AtomicBoolean();
	final AtomicBoolean taskInvoked = new AtomicBoolean();
	private final TaskCallable<Params, Result> worker;
	private final FutureTask<Result> future;

	public static void execute(Runnable r) {
		defaultExecutor.execute(r);
	}

	public static void setDefaultExecutor(Executor exec) {
		defaultExecutor = exec;
	}

	public BackgroundTask() {
		worker = new TaskWorker(this);
		future = new TaskFuture(this, worker);
	}

	// Posts the result only if the worker has not already done so.
	void postResultIfNotInvoked(Result result) {
		if (!taskInvoked.get()) {
			postResult(result);
		}
	}

	Result postResult(Result result) {
		Message message = resultHandler.obtainMessage(MESSAGE_RESULT, new TaskResult<Result>(this, result));
		message.sendToTarget();
		return result;
	}

	/**
	 * Calling a static method initializes the class on the calling thread, so the no-argument
	 * ResultHandler binds to that thread's looper. Calling this first from the main thread puts
	 * every callback there.
	 */
	public static void initHandler() {
		resultHandler.getLooper();
	}

	final void finish(Result result) {
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
		// Set only after the callback, so getStatus still reports RUNNING while onPostExecute or
		// onCancelled runs.
		this.status = TaskStatus.FINISHED;
	}

	public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
		switch (status) {
		case PENDING:
			break;
		case RUNNING:
			throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
		case FINISHED:
			throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
					+ "(a task can be executed only once)");
		}

		status = TaskStatus.RUNNING;

		onPreExecute();

		// Must be stored before submitting, because the worker reads params on the pool thread.
		worker.params = params;
		exec.execute(future);

		return this;
	}

	public final Result getWithTimeout(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		return future.get(timeout, unit);
	}

	protected abstract Result doInBackground(Params... param);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		// The flag is set before the future is cancelled, so finish, publishProgress and
		// isCancelled see it even if the worker has already completed.
		cancelled.set(true);
		return future.cancel(mayInterruptIfRunning);
	}

	protected void onCancelled() {
	}

	protected void onCancelled(Result result) {
		onCancelled();
	}

	protected void onProgressUpdate(Progress... values) {
	}

	public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(defaultExecutor, params);
	}

	protected final void publishProgress(Progress... values) {
		// Progress published after cancel is dropped. The values array reaches onProgressUpdate
		// unchanged.
		if (!isCancelled()) {
			Message message = resultHandler.obtainMessage(MESSAGE_PROGRESS, new TaskResult<Progress>(this, values));
			message.sendToTarget();
		}
	}

	public final TaskStatus getStatus() {
		return status;
	}

	public final boolean isCancelled() {
		return cancelled.get();
	}

	public final Result get() throws InterruptedException, ExecutionException {
		return future.get();
	}
}
