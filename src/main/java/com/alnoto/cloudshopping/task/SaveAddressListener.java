/*
 * Callbacks for saving a delivery address: start, the server reply with the saved Address,
 * cancellation, no reply, and finish.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.object.Address;

public interface SaveAddressListener {
	public void onStart();

	public void onSaved(CodeBean result, Address address);

	public void onCancelled();

	public void onNoResult();

	public void onFinished();
}
