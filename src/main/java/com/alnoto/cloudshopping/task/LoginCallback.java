/*
 * LoginTask passes type 1 to onResult and status 0 to onFailure, and never calls onStart.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.PersonalInfoBean;

public interface LoginCallback {

	public void onStart();

	public void onResult(int type, int code, int state,
			PersonalInfoBean personalInfo);

	public void onFailure(int status);

}
