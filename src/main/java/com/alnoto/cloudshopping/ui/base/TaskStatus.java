/*
 * Task states: PENDING until executed, RUNNING after executeOnExecutor, and FINISHED after finish.
 */
package com.alnoto.cloudshopping.ui.base;

public enum TaskStatus {
	PENDING, RUNNING, FINISHED,
}
