/*
 * Performs the first load of PersonalPageActivity. In the background it refreshes the login user,
 * then fetches the user's info and the first 20 rows of each of the three tabs (purchase records,
 * obtained goods, posts), one request after another. onPostExecute copies each successfully parsed
 * result into the activity, appends the rows to the tab lists, refreshes the list for initialTab
 * and hides the loading indicator. The totals stored here are what PersonalPageLoadMoreTask
 * compares against to decide whether another page exists.
 */
package com.alnoto.cloudshopping.ui.home;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.bean.PersonalObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PersonalPurchaseRecordBean;
import com.alnoto.cloudshopping.bean.PersonalShaidanBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BeanParser;

import java.util.ArrayList;

class PersonalPageLoadTask extends BackgroundTask<Void, Void, Void>
{
    private PersonalInfoBean infoBean;
    private PersonalPurchaseRecordBean recordBean;
    private PersonalObtainedGoodsBean obtainedBean;
    private PersonalShaidanBean shaidanBean;
    final PersonalPageActivity owner;

    PersonalPageLoadTask(PersonalPageActivity owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void[] params)
    {
        try
        {
            // The login user is refreshed first, before the stored VerifyCode is read from the
            // default shared preferences and sent with the info request; a missing VerifyCode is
            // sent as an empty string.
            AppUtils.refreshLoginUser(this.owner);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.owner);
            String infoJson = HttpComm.doGet(ApiParams.getUserInfoParams(this.owner.userWeb, prefs.getString("VerifyCode", "")));
            if ((infoJson != null) && (!"".equals(infoJson)))
                this.infoBean = BeanParser.parsePersonalInfo(infoJson);
            // Rows 1 to 20 of tab 0; a null or empty reply returns at once, so the obtained-goods
            // and post requests are skipped and their beans stay null.
            String recordJson = HttpComm.doGet(ApiParams.getUserPageBuyRafPostsParams(0, this.owner.userWeb, 1, 20, 1));
            if ((recordJson == null) || ("".equals(recordJson)))
                return null;
            this.recordBean = BeanParser.parsePurchaseRecord(recordJson);
            String obtainedJson = HttpComm.doGet(ApiParams.getUserPageBuyRafPostsParams(1, this.owner.userWeb, 1, 20, 1));
            if ((obtainedJson == null) || ("".equals(obtainedJson)))
                return null;
            this.obtainedBean = BeanParser.parseObtainedGoods(obtainedJson);
            // Because this is the last request, an empty post reply only leaves shaidanBean null.
            String shaidanJson = HttpComm.doGet(ApiParams.getUserPageBuyRafPostsParams(2, this.owner.userWeb, 1, 20, 1));
            if ((shaidanJson != null) && (!"".equals(shaidanJson)))
                this.shaidanBean = BeanParser.parseShaidan(shaidanJson);
            return null;
        }
        catch (Exception e)
        {
        }
        // Any exception during the requests or parsing is swallowed; beans parsed before it stay
        // set and are still applied in onPostExecute.
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        try
        {
            ArrayList postRows = null;
            if (this.infoBean != null)
            {
                switch (this.infoBean.getCode())
                {
                case 0:
                    // Only code 0 replaces userInfo; the header is drawn in the friend state when
                    // isFriend equals 1.
                    this.owner.userInfo = this.infoBean;
                    this.owner.updateHeader(this.owner.userInfo.getIsFriend() == 1);
                    break;
                default:
                    break;
                }
            }
            ArrayList goodsRows = null;
            if (this.recordBean != null)
            {
                switch (this.recordBean.getCode())
                {
                case 0:
                    // Code 0 copies the rows and stores count as the tab total, which
                    // PersonalPageLoadMoreTask checks against the list size to stop paging.
                    goodsRows = new ArrayList();
                    goodsRows.addAll(this.recordBean.getRows());
                    this.owner.totalGoods = this.recordBean.getCount();
                    break;
                default:
                    break;
                }
                // Any non-null message becomes the empty hint here, even an empty one, whereas the
                // load-more path ignores empty messages.
                if (this.recordBean.getMsg() != null)
                    this.owner.emptyHintGoods = this.recordBean.getMsg();
            }
            if (goodsRows != null)
            {
                // An existing list is appended to; if there is none, the new list becomes the
                // tab's list.
                if (this.owner.goodsList != null)
                    this.owner.goodsList.addAll(goodsRows);
                else
                    this.owner.goodsList = goodsRows;
                this.owner.footerLoader.showLoading();
            }
            ArrayList shareRows = null;
            if (this.obtainedBean != null)
            {
                switch (this.obtainedBean.getCode())
                {
                case 0:
                    shareRows = new ArrayList();
                    shareRows.addAll(this.obtainedBean.getRows());
                    this.owner.totalShares = this.obtainedBean.getCount();
                    break;
                default:
                    break;
                }
                if (this.obtainedBean.getMsg() != null)
                    this.owner.emptyHintShares = this.obtainedBean.getMsg();
            }
            if (shareRows != null)
            {
                if (this.owner.shareList != null)
                    this.owner.shareList.addAll(shareRows);
                else
                    this.owner.shareList = shareRows;
                this.owner.footerLoader.showLoading();
            }
            if (this.shaidanBean != null)
            {
                switch (this.shaidanBean.getCode())
                {
                case 0:
                    postRows = new ArrayList();
                    postRows.addAll(this.shaidanBean.getRows());
                    this.owner.totalPosts = this.shaidanBean.getCount();
                    break;
                default:
                    break;
                }
                if (this.shaidanBean.getMsg() != null)
                    this.owner.emptyHintPosts = this.shaidanBean.getMsg();
            }
            if (postRows != null)
            {
                if (this.owner.postList != null)
                    this.owner.postList.addAll(postRows);
                else
                    this.owner.postList = postRows;
                this.owner.footerLoader.showLoading();
            }
            // Only the current tab's list is refreshed here; PersonalPageTabListener refreshes the
            // others when they are selected.
            this.owner.refreshList(this.owner.initialTab);
            this.owner.hideLoading();
        }
        catch (Exception e)
        {
            // Errors while applying the results are only printed as a stack trace.
            e.printStackTrace();
        }
    }
}
