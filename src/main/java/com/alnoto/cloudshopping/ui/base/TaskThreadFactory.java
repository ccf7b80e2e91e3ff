/*
 * Names pool threads AsyncTask #1, #2 and so on, counting from 1 with an atomic counter so threads
 * created at the same time get distinct numbers.
 */
package com.alnoto.cloudshopping.ui.base;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);
	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
	}
}
