/*
 * Fetches the ad list for a page on a background thread and picks the ad slot from the stored
 * screen width. On the main thread it then either hands the first row to the callback as a Banner
 * or clears the cached splash settings. doInBackground stores the response in adData, and
 * onPostExecute reads it afterwards. Nothing is delivered when the context is null or the request
 * yields null.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.ADBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Banner;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class AdLoadTask extends BackgroundTask<Void, Void, Void> {

    private AdCallback callback;

    private ADBean adData;

    private Context context;

    public AdLoadTask(Context context, AdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... paramss) {
        if (context != null) {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            // The width defaults to 640 when it was never stored, which selects sortID 17.
            int width = prefs.getInt("widthPixels", 640);
            Bundle params2 = new Bundle();
            params2.putString("webTag",
                    "index");
            params2.putString("action",
                    "getADListForPage");
            // Widths up to 640 map to 17, 641 to 1079 map to 18 (720 lands here), and 1080 and
            // above map to 19, so every int falls into one branch.
            if (width <= 640) {
                params2.putString("sortID",
                        "17");
            } else if (width > 640 && width < 1080) {
                params2.putString("sortID",
                        "18");
            } else if (width >= 1080) {
                params2.putString("sortID",
                        "19");
            }

            adData = HttpComm.requestAd(params2);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null && adData != null) {
            if (adData.getCode() == 0
                    && adData.getRows() != null) {
                // An empty row list makes get(0) throw, and so does a row that is not a Banner;
                // the catch absorbs either, so no callback fires.
                try {
                    callback.onSuccess(
                            22,
                            (Banner) adData.getRows().get(0));
                } catch (Exception e) {

                }
            } else if (adData.getCode() == 1 && adData.getRows() == null) {
                // A code of 1 with no rows removes the three cached splash keys from yyg.ini, and
                // commit writes them synchronously.
                context.getSharedPreferences("yyg.ini",
                        Context.MODE_PRIVATE).edit()
                        .remove("splashSrc")
                        .remove("splashAlt")
                        .remove("splashUrl").commit();
            }
        }
    }
}
