/*
 * Callbacks for a paged friend-list request: start, a FriendsBean result or none, cancellation,
 * and finish.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.FriendsBean;

public interface FriendsPageListener {
	public void onStart();
	public void onNoResult();
	public void onResult(FriendsBean result);
	public void onCancelled();
	public void onFinished();
}
