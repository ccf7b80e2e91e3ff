/*
 * Fetches the child areas of one area off the main thread and applies them to the edit-info
 * screen. The level decides what happens next. MODE_REPLACE stores the rows as provinceAreas.
 * MODE_APPEND stores them as cityAreas and opens a city picker that reports to the activity's
 * handler. A failed request, a non-zero code or any other level only hides the loading indicator.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.AreaBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.view.SelectDialog;

class LoadChildAreaTask extends BackgroundTask<Void, Void, Void> {
    final EditInfoActivity activity;
    int areaId;
    int level;
    AreaBean area;

    public LoadChildAreaTask(EditInfoActivity activity, int areaId, int level) {
        this.activity = activity;
        this.areaId = areaId;
        this.level = level;
    }

    @Override

    protected Void doInBackground(Void... arg0) {

        Bundle bundle = new Bundle();
        bundle.putString("webTag", "Member");
        bundle.putString("action", "getChildAreaByID");
        bundle.putString("areaID", String.valueOf(areaId));

        area = HttpComm.requestArea(bundle);

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.hideLoading();
        // A null area means the request gave nothing usable, and it is treated the same as a
        // non-zero code.
        if (area != null && area.getCode() == 0) {
            if (level == activity.MODE_REPLACE) {
                activity.provinceAreas = area.getRows();
            } else {
                if (level == activity.MODE_APPEND) {
                    activity.cityAreas = area.getRows();
                    activity.editMode = activity.MODE_APPEND;
                    activity.infoSelectDialog = new SelectDialog(activity, activity.cityAreas, activity.handler);
                    // An outside touch can't close the picker; cancelling it, for example with
                    // back, runs ChildAreaCancelListener, which restores the field's saved name.
                    activity.infoSelectDialog.setCanceledOnTouchOutside(false);
                    activity.infoSelectDialog.show();
                    activity.infoSelectDialog.setTitleText("请选择市");
                    activity.infoSelectDialog.setOnCancelListener(new ChildAreaCancelListener(this));
                }
            }
        }

    }

}
