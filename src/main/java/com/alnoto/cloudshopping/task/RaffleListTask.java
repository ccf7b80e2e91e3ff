/*
 * Loads the first page of the user's raffle records for one region and reports them through a
 * RaffleListCallback. doInBackground refreshes the login user, reads the auth code from default
 * shared preferences and requests entries FIdx 1 to EIdx 10. onPostExecute maps the reply code to
 * a what value for the callback and then calls onComplete. The task does not call onStart.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * 个人中心-我的夺宝记录-获取列表
 */
public class RaffleListTask extends BackgroundTask<Void, Void, Void> {
    public static final boolean DEBUG = false;

    private RaffleListCallback callback;

    private int region;
    private MyObtainedGoodsBean result;

    public RaffleListTask(int region, RaffleListCallback callback) {
        this.region = region;
        this.callback = callback;
    }

    /**
     * Builds one MyObtainedGoods from fixed literal values without making any request.
     */
    private MyObtainedGoods buildSampleGoods() {
        MyObtainedGoods goods = new MyObtainedGoods();
        goods.setCodeID(4441204);
        goods.setGoodsPic("20150910150825965.jpg");
        goods.setGoodsSName("苹果（Apple）iPhone 6s 16G版 4G手机");
        goods.setCodePrice(100);
        goods.setCodeRNO(10000038);
        goods.setCodeRTime("03月21日 14:41");
        goods.setCodePeriod(36);
        goods.setIsPost(1);
        goods.setIsPostSingle(-1);
        goods.setCodeType(0);
        goods.setCoderUserBuyCount(95);
        goods.setIsPostSingle(-1);
        goods.setOrderNo(233132);
        return goods;
    }

    @Override
    protected Void doInBackground(Void... params) {
        AppUtils.refreshLoginUser(GlobalApplication.getInstance());
        SharedPreferences loginPrefs = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getInstance());

        Bundle param = new Bundle();
        param.putString("webTag", "Member");
        param.putString("action", "getMemberCenterUserRaffleLists");
        param.putString("FIdx", String.valueOf(1));
        param.putString("EIdx", String.valueOf(10));
        param.putString("isCount", String.valueOf(1));
        param.putString("region", String.valueOf(region));
        param.putString("auth", loginPrefs.getString("VerifyCode", ""));
        result = HttpComm.requestMyObtainedGoods(param);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Code 0 gives onSuccess(1), code 1 gives onError(4) and code 10 gives onError(19). Any
        // other code, or a null reply, gives onError(0) with the bean, which may be null.
        if (callback != null) {
            if (result != null && result.getCode() == 0) {
                callback.onSuccess(1, result);
            } else if (result != null && 1 == result.getCode()) {
                callback.onError(4, result);
            } else if (result != null && result.getCode() == 10) {
                callback.onError(19, result);
            } else {
                callback.onError(0, result);
            }

            callback.onComplete();
        }
    }
}
