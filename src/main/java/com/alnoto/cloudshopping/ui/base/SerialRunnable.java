/*
 * Wraps a runnable so that, in a finally block, the serial executor starts the next queued item
 * even if this one throws.
 */
package com.alnoto.cloudshopping.ui.base;

class SerialRunnable implements Runnable {
	final SerialExecutor serialExecutor;
	private final Runnable runnable;
	SerialRunnable(SerialExecutor serialExecutor, Runnable runnable) {
		this.serialExecutor = serialExecutor;
		this.runnable = runnable;
	}
	@Override
	public void run() {
		try {
			runnable.run();
		} finally {
			serialExecutor.scheduleNext();
		}
	}
}
