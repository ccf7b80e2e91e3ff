/*
 * Callable base that holds the params executeOnExecutor stores before submitting.
 */
package com.alnoto.cloudshopping.ui.base;

import java.util.concurrent.Callable;

abstract class TaskCallable<Params, Result> implements Callable<Result> {
	Params[] params;
}
