/*
 * Callbacks for the order-paper update: start, success or error with a Bundle, cancellation, and
 * finish.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

public interface OrderPaperListener {
	public void onStart2();

	public void onError(Bundle data);

	public void onCancelled();

	public void onSuccess(Bundle data);

	public void onFinished();
}
