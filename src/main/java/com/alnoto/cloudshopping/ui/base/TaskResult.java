/*
 * Pairs a task with a data array sent through ResultHandler: either one result or the progress
 * values.
 */
package com.alnoto.cloudshopping.ui.base;

class TaskResult<Data> {
	final BackgroundTask task;
	final Data[] data;
	TaskResult(BackgroundTask task, Data... data) {
		this.task = task;
		this.data = data;
	}
}
