/*
 * Receives the result of submitting edited member info and turns the server's code into a toast
 * for the user. onSuccess parses the "result" string into a CodeBean, and a missing, empty or
 * unparseable result gives an error toast. The loading indicator is hidden on every path of
 * onSuccess and onError. When the birthday was changed (the activity's dirty flag), a successful
 * save records today's date as the birth update time and clears the flag.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BeanParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class EditInfoCallback implements OrderPaperListener {
    final EditInfoActivity activity;

    EditInfoCallback(EditInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onSuccess(Bundle response) {

        // Both null and the empty string count as no usable answer from the server.
        if (response != null && response.getString("result") != null && !response.getString("result").equals("")) {

            CodeBean codeBean = BeanParser.parseCode(response.getString("result"));

            if (codeBean == null) {

                AppUtils.showTextToastOnMainThread(activity, "提交过程出现异常!");
                activity.hideLoading();

            } else {

                switch (codeBean.getCode()) {
                    case 0://修改成功
                        AppUtils.showTextToastOnMainThread(activity, "修改成功!");

                        // dirty is left set on every non-zero code, so a failed save keeps the
                        // birthday marked as changed for the next submit.
                        if (activity.dirty) {
                            // The date is stored as year, month and day joined by dashes, using
                            // the device's default time zone.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar nowCalendar = Calendar.getInstance();
                            Date date = nowCalendar.getTime();

                            activity.memberInfo.setUserBirthUpdateTime(format.format(date));
                            activity.dirty = false;
                        }
                        break;
                    case -2://信息提交形式存在异常
                        AppUtils.showTextToastOnMainThread(activity, "提交过程出现异常!");
                        break;
                    case 10://用户未登录或登录状态过期
                        AppUtils.showTextToastOnMainThread(activity, "用户未登录，或登录已超时!");
                        break;
                    default:
                        AppUtils.showTextToastOnMainThread(activity, "修改失败!");
                        break;
                }


                activity.hideLoading();

            }


        } else {
            AppUtils.showTextToastOnMainThread(activity, "返回值错误");
            activity.hideLoading();
        }

    }

    @Override
    public void onError(Bundle extras) {

        activity.hideLoading();
        // When extras are non-null, no toast is shown here and only the loader is hidden.
        if (extras == null) {
            AppUtils.showLongToast(activity, activity.getString(2131361859));
        }

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCancelled() {

    }

}
