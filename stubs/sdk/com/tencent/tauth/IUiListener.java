/*
 * Stand-in for the QQ Connect SDK's IUiListener (the SDK is not served by any registry this build
 * can reach): how a QQ sign-in ends.
 */
package com.tencent.tauth;

public interface IUiListener {

	/** Signed in; the response is a JSONObject with access_token, expires_in and openid. */
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
