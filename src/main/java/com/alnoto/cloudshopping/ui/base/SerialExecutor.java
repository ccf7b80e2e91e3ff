/*
 * Queues runnables and hands them to the shared thread pool one at a time. Each wrapper calls
 * scheduleNext when it ends, so the next one starts only after the previous finishes.
 */
package com.alnoto.cloudshopping.ui.base;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

class SerialExecutor implements Executor {
	final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
	Runnable active;
	protected synchronized void scheduleNext() {
		if ((active = tasks.poll()) != null) {
			BackgroundTask.THREAD_POOL_EXECUTOR.execute(active);
		}
	}
	@Override
	public synchronized void execute(final Runnable r) {
		tasks.offer(new SerialRunnable(this, r));
		if (active == null) {
			scheduleNext();
		}
	}
}
