/*
 * Second step of filling the feedback screen's summary, started after the version lookup. It
 * fetches the default ad list as JSON and tries to parse it into an ADBean. onPostExecute then
 * calls fillSummary with the version name, the server ip and the formatted server time, and picks
 * the last argument by outcome. It reads the versionInfo and codeInfo that FeedbackVersionCallback
 * stored earlier.
 */
package com.alnoto.cloudshopping.ui.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alnoto.cloudshopping.bean.ADBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;

class LoadFeedbackAdTask extends BackgroundTask<Void, Void, Void> {
    final FeedbackInfoActivity activity;
    String adJson;
    ADBean ad;

    LoadFeedbackAdTask(FeedbackInfoActivity activity){
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... arg0) {

        adJson = HttpComm.doGet(ApiParams.getDefaultADListParams());

        if (adJson != null) {

            try {
                // A JsonParseException leaves ad null while adJson still holds the text, and
                // onPostExecute shows that text as is.
                ad = new Gson().fromJson(adJson, new AdBeanTypeToken(this).getType());
            } catch (JsonParseException e) {

            }

        }

        return null;
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void v) {

        // A parse with code 0 gives contentHint, text that failed to parse is shown raw, and a
        // failed fetch or a non-zero code falls through to typeHint.
        if (ad != null && ad.getCode() == 0) {

            activity.fillSummary(false, activity.versionInfo.getVersionName(), activity.codeInfo.getIp(), activity.formatTime(activity.codeInfo.getStime()), activity.versionInfo != null ? activity.contentHint : activity.typeHint, activity.contentHint);

        } else if (ad == null && adJson != null) {

            activity.fillSummary(false, activity.versionInfo.getVersionName(), activity.codeInfo.getIp(), activity.formatTime(activity.codeInfo.getStime()), activity.versionInfo != null ? activity.contentHint : activity.typeHint, adJson);

        } else {

            activity.fillSummary(false, activity.versionInfo.getVersionName(), activity.codeInfo.getIp(), activity.formatTime(activity.codeInfo.getStime()), activity.versionInfo != null ? activity.contentHint : activity.typeHint, activity.typeHint);

        }

        activity.hideLoading();

        super.onPostExecute(v);

    }

}
