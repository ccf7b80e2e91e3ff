/*
 * Fetches an activity result for HdWebActivity's page and hands it back to the page's JavaScript.
 * doInBackground builds the request bundle, including the stored VerifyCode as auth, and keeps the
 * response in bean. onPostExecute then runs on the UI thread and calls getResultFromApp only when
 * bean is not null and its code is 0.
 */
package com.alnoto.cloudshopping.ui.huodong;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.ActiveResultBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class ActivityResultTask extends BackgroundTask<Void, Void, Void>
{
  ActiveResultBean bean;
  final HdWebActivity activity;
  int actionId;

  public ActivityResultTask(HdWebActivity activity, int actionId)
  {
    this.activity = activity;
    this.actionId = actionId;
  }

  @Override
  protected Void doInBackground(Void... params)
  {
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);

    Bundle bundle = new Bundle();
    bundle.putString("webTag", "Huodong");
    bundle.putString("action", "activity");
    bundle.putString("actionID", String.valueOf(actionId));
    // An empty auth string is sent when no VerifyCode is stored.
    bundle.putString("auth", pref.getString("VerifyCode", ""));
    bean = HttpComm.requestActiveResult(bundle);
    return null;
  }

  @Override
  protected void onPostExecute(Void result)
  {
    if ((this.bean != null) && (this.bean.getCode() == 0))
      activity.webView.loadUrl("javascript:getResultFromApp('" + this.bean.getResult() + "')");
    super.onPostExecute(result);
  }
}
