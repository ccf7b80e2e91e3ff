/*
 * Loads the saved post draft for one code ID, stores a successful draft in the local database and
 * reports the outcome. onStart runs before the background request. onPostExecute chooses onSuccess
 * for code 0, onStatus(4) for code 1 and onStatus(0) for anything else, including a null response.
 * It then calls onEnd.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.ShaiDanDraftSQLBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

public class ShaiDanDraftLoadTask extends BackgroundTask<Void, Void, Void> {

    private ShaiDanDraftCallback callback;

    private int codeId;

    private ShaiDanDraftSQLBean draft;

    private Context context;

    public ShaiDanDraftLoadTask(Context context, int codeId,
            ShaiDanDraftCallback callback) {
        this.context = context;
        this.codeId = codeId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // When a verify code exists, the login user is refreshed before the request reads
        // VerifyCode below.
        if (GlobalApplication.hasVerifyCode()) {
            AppUtils.refreshLoginUser(GlobalApplication.getAppContext());
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(GlobalApplication
                            .getAppContext());
            prefs.getString("VerifyCode", "");
        }

        Bundle params2 = new Bundle();
        params2.putString("webTag", "Post");
        params2.putString("action",
                "getPostSingleDetailDraft");
        // Auth comes from the passed context's default preferences and is the empty string when
        // none is stored.
        params2.putString("auth", PreferenceManager
                .getDefaultSharedPreferences(
                        context).getString("VerifyCode", ""));
        params2.putString("codeID", String.valueOf(codeId));
        draft = HttpComm.requestShaiDanDraft(params2);
        if (draft != null && draft.getCode() == 0) {
            // The requested code ID is set on the draft before saving, so the stored draft carries
            // it.
            draft.setCodeID(codeId);
            ShoppingDao.getInstance().saveShaiDanDraft(draft);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        // super.onPreExecute runs before onStart here.
        super.onPreExecute();
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            if (draft != null && draft.getCode() == 0) {
                callback.onSuccess(1,
                        draft);
            } else if (draft != null && 1 == draft.getCode()) {
                callback.onStatus(4);
            } else {
                callback.onStatus(0);
            }
            callback.onEnd();
        }
    }
}
