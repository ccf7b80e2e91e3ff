/*
 * Background task that loads everything the goods detail screen shows. It first fetches up to 60
 * periods of the goods and decides which code to show and its state. It then fetches either the
 * lottery detail or the normal goods detail and, when a verify code exists, the user's purchase
 * limit. Results go straight into activity fields; onPostExecute sends message 1 or 0 to
 * raffleHandler, starts or applies the limit check, resets pendingCode and loadTask, and ends any
 * pull-to-refresh.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.GoodsDetailBean;
import com.alnoto.cloudshopping.bean.GoodsPeriodListBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.GoodsPeriod;
import com.alnoto.cloudshopping.task.LimitBuyCheckTask;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.TimeUtils;

public class GoodsDetailLoadTask extends BackgroundTask<Void, Void, Void> {
    /**
     * View modes chosen in doInBackground: MODE_LOTTERY selects the lottery detail request,
     * MODE_DEFAULT the normal goods detail request.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_LOTTERY = 1;

    final GoodsDetailActivity activity;
    private GoodsPeriodListBean periodList;
    private GoodsDetailBean detailBean;
    /**
     * Set only when a detail response passed every row check, so onPostExecute can tell a usable
     * answer from one that had code 0 but missing rows.
     */
    private boolean detailLoaded;

    public GoodsDetailLoadTask(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Stays 0 unless a state is read below; a state of -1 skips the detail request entirely.
        int codeState = 0;


        Bundle aData = new Bundle();
        aData.putString("webTag", "goods");
        aData.putString("action", "getGoodsPeriodPageList");
        aData.putString("goodsID", String.valueOf(activity.goodsID));
        aData.putString("codeID", String.valueOf(activity.codeID));
        aData.putString("FIdx", String.valueOf(0));
        aData.putString("EIdx", String.valueOf(60));
        aData.putString("isCount", String.valueOf(1));
        periodList = HttpComm.requestGoodsPeriodList(aData);
        if (periodList != null
                && periodList.getCode() == 0
                && periodList.getRows() != null
                && periodList.getRows().size() > 0) {

            activity.periodCount = periodList.getCount();
            activity.periodList = periodList.getRows();
            // The first row is taken as the latest period; its period number is the base for
            // periodIndex below.
            GoodsPeriod latest = activity.periodList.get(0);


            // With a known codeID its state is requested directly, up to three times until an
            // answer is non-null; after three null answers the state falls back to 0.
            if (activity.codeID > 0) {
                Bundle aData2 = new Bundle();
                aData2.putString("webTag", "goods");
                aData2.putString("action", "getCodeState");
                aData2.putString("codeID", String.valueOf(activity.codeID));
                CodeBean codeState2 = null;
                int retry = 0;
                while (retry < 3 && codeState2 == null) {
                    retry++;
                    codeState2 = HttpComm.requestStatus(aData2);
                }

                codeState = codeState2 != null ? codeState2.getState() : 0;

            } else if (activity.goodsID > 0 && latest != null) {
                activity.codeID = latest.getCodeID();
                codeState = latest.getCodeState();
            }
            if (codeState != -1) {
                // The lottery request is used only for state 3 with showRaffle set; state 3 with
                // showRaffle false still takes the default request.
                int viewMode = 3 == codeState && activity.showRaffle ? MODE_LOTTERY : MODE_DEFAULT;
                Bundle aData3 = new Bundle();
                switch (viewMode) {
                    case MODE_LOTTERY: {
                        aData3.putString("webTag", "lottery");
                        aData3.putString("action", "getRaffleBaseInfo");
                        aData3.putString("codeID", String.valueOf(activity.codeID));
                        detailBean = HttpComm.requestGoodsDetail(aData3);
                        // The lottery answer must carry all four row sets, including the buyer
                        // list in rows 4.
                        if (detailBean != null
                                && detailBean.getCode() == 0
                                && detailBean.getRows1() != null
                                && detailBean.getRows2() != null
                                && detailBean.getRows3() != null
                                && detailBean.getRows4() != null) {

                            activity.raffleState = detailBean.getRaffState();
                            activity.raffleMillTime = detailBean.getRaffMillTime();

                            activity.picList = detailBean.getRows1();
                            activity.goodsDetail = detailBean.getRows2();
                            activity.goodsID = detailBean.getRows2().getCodeGoodsID();
                            // How many periods this code lies behind the latest: latest period 120
                            // and this code's period 117 give 3.
                            activity.periodIndex = latest.getCodePeriod() - detailBean.getRows2().getCodePeriod();
                            activity.commentCount = detailBean.getRows3();
                            activity.userBuyList = detailBean.getRows4();
                            // Only the lottery detail is saved through ShoppingDao; the default
                            // branch stores nothing.
                            ShoppingDao.getInstance().saveGoodsDetail(activity.codeID, detailBean);
                            detailLoaded = true;

                        }
                        break;
                    }

                    default: {
                        aData3.putString("webTag", "goods");
                        aData3.putString("action", "getGoodsDetailPageDatas");
                        aData3.putString("codeID", String.valueOf(activity.codeID));
                        // The goods id is sent only when isSale is 1; every other value sends 0.
                        switch (activity.isSale) {
                            case 1:
                                aData3.putString("goodsID", String.valueOf(activity.goodsID));
                                break;
                            default:
                                aData3.putString("goodsID", String.valueOf(0));
                                break;
                        }
                        detailBean = HttpComm.requestGoodsDetail(aData3);
                        if (detailBean != null
                                && detailBean.getCode() == 0
                                && detailBean.getRows1() != null
                                && detailBean.getRows2() != null
                                && detailBean.getRows3() != null) {

                            activity.picList = detailBean.getRows1();
                            activity.goodsDetail = detailBean.getRows2();
                            activity.goodsID = detailBean.getRows2().getCodeGoodsID();
                            activity.periodIndex = latest.getCodePeriod() - detailBean.getRows2().getCodePeriod();
                            activity.commentCount = detailBean.getRows3();
                            detailLoaded = true;
                        }
                        break;
                    }
                }
            }
        }


        // The limit check runs whenever a verify code exists, even if the detail requests above
        // failed; the stored VerifyCode is sent as auth, and a null answer leaves limitBuyInfo
        // null.
        if (GlobalApplication.hasVerifyCode()) {
            AppUtils.refreshLoginUser(activity);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);

            Bundle aData6 = new Bundle();
            aData6.putString("webTag", "Goods");
            aData6.putString("action", "checkLimitBuyForUser");
            aData6.putString("codeID", String.valueOf(activity.codeID));
            aData6.putString("auth", pref.getString("VerifyCode", ""));
            activity.limitBuyInfo = HttpComm.requestCheckLimitBuyForUser(aData6);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        // Resetting to 0 re-arms the countdown sequence that GoodsDetailHandler drives through
        // pendingCode.
        activity.pendingCode = 0;
        // Both checks are needed: code 0 alone does not prove that the required rows were present.
        if (detailBean != null && detailBean.getCode() == 0 && detailLoaded) {
            activity.raffleHandler.sendEmptyMessage(1);

            if (activity.isSale != 0) {
                // Without a limit answer, a check task starts only for code type 3 and only if
                // buyTask is null, so a second check is not started while one exists.
                if (activity.limitBuyInfo == null) {
                    if (GlobalApplication.hasVerifyCode()
                            && detailBean.getRows2().getCodeType() == 3
                            && activity.buyTask == null) {
                        activity.buyTask = new LimitBuyCheckTask(activity, detailBean.getRows2().getCodeID(), activity.purchaseCallback);
                        activity.buyTask.execute();
                    }
                } else {
                    // Buttons are enabled when the limit is 0 or above the count bought: limit 3
                    // with 2 bought enables them, limit 3 with 3 bought disables them.
                    if ((0 == activity.limitBuyInfo.getCodeLimitBuy())
                            || (activity.limitBuyInfo.getCodeLimitBuy() > activity.limitBuyInfo.getBuyNum())) {
                        activity.buyNowButton.setEnabled(true);
                        activity.addToCartButton.setEnabled(true);
                    } else {
                        activity.buyNowButton.setEnabled(false);
                        activity.addToCartButton.setEnabled(false);
                    }
                }
            }
        } else {
            activity.raffleHandler.sendEmptyMessage(0);
        }
        activity.loadTask = null;
        // Stamps the pull-to-refresh header with the current time and ends the refresh gesture;
        // refreshScroll may be null, so it is checked first.
        if (activity.refreshScroll != null) {
            activity.refreshScroll
                    .getLoadingLayoutProxy()
                    .setLastUpdatedLabel(activity.getString(R.string.pull_to_refresh_last_update_label)
                            + TimeUtils.currentTime());
            activity.refreshScroll.onRefreshComplete();
        }
    }
}
