/*
 * Fetches the next page of one tab of a user's personal page and appends it to that tab's list in
 * PersonalPageActivity. mode selects the tab: 0 is purchase records (goodsList), 1 is obtained
 * goods (shareList) and 2 is posts (postList). doInBackground fills only the bean for that mode.
 * onPostExecute then merges it on the main thread, but only if the user is still on that tab.
 * PersonalPageScrollListener starts this task when the list comes to rest at its end, after
 * setting the tab's loading flag.
 */
package com.alnoto.cloudshopping.ui.home;

import com.alnoto.cloudshopping.bean.PersonalObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PersonalPurchaseRecordBean;
import com.alnoto.cloudshopping.bean.PersonalShaidanBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.BeanParser;

import java.util.ArrayList;

class PersonalPageLoadMoreTask extends BackgroundTask<Void, Void, Void>
{
    private PersonalPurchaseRecordBean recordBean;
    private PersonalObtainedGoodsBean obtainedBean;
    private PersonalShaidanBean shaidanBean;
    final PersonalPageActivity owner;
    private int mode;

    public PersonalPageLoadMoreTask(PersonalPageActivity owner, int mode)
    {
        super();
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(Void[] params)
    {
        switch (this.mode)
        {
        case 0:
        {
            // Rows are numbered from 1, so with 20 rows loaded the next page asks for rows 21 to
            // 40.
            int start = 1 + this.owner.goodsList.size();
            int end = 20 + this.owner.goodsList.size();
            // A request is made only while the start row does not exceed the total.
            if (start <= this.owner.totalGoods)
            {
                // When the page would run past the total, the end row is capped at total + 1: with
                // 20 rows loaded and totalGoods 30, start is 21 and end becomes 31.
                String json = HttpComm.doGet(ApiParams.getUserPageBuyRafPostsParams(0, this.owner.userWeb, start,
                        end > this.owner.totalGoods ? 1 + this.owner.totalGoods : end, 1));
                // If the response is null or empty, the bean stays null and onPostExecute adds
                // nothing for this tab.
                if ((json != null) && (!"".equals(json)))
                    this.recordBean = BeanParser.parsePurchaseRecord(json);
                break;
            }
            // Once start passes the total, no request is made; a bean with code 1 and the current
            // empty hint is built instead, so onPostExecute adds no rows and keeps the hint.
            this.recordBean = new PersonalPurchaseRecordBean();
            this.recordBean.setCode(1);
            this.recordBean.setMsg(this.owner.emptyHintGoods);
            break;
        }
        case 1:
        {
            int start = 1 + this.owner.shareList.size();
            int end = 20 + this.owner.shareList.size();
            if (start <= this.owner.totalShares)
            {
                String json = HttpComm.doGet(ApiParams.getUserPageBuyRafPostsParams(1, this.owner.userWeb, start,
                        end > this.owner.totalShares ? 1 + this.owner.totalShares : end, 1));
                if ((json != null) && (!"".equals(json)))
                    this.obtainedBean = BeanParser.parseObtainedGoods(json);
                break;
            }
            this.obtainedBean = new PersonalObtainedGoodsBean();
            this.obtainedBean.setCode(1);
            this.obtainedBean.setMsg(this.owner.emptyHintShares);
            break;
        }
        case 2:
        {
            int start = 1 + this.owner.postList.size();
            int end = 20 + this.owner.postList.size();
            if (start <= this.owner.totalPosts)
            {
                String json = HttpComm.doGet(ApiParams.getUserPageBuyRafPostsParams(2, this.owner.userWeb, start,
                        end > this.owner.totalPosts ? 1 + this.owner.totalPosts : end, 1));
                if ((json != null) && (!"".equals(json)))
                    this.shaidanBean = BeanParser.parseShaidan(json);
                break;
            }
            this.shaidanBean = new PersonalShaidanBean();
            this.shaidanBean.setCode(1);
            this.shaidanBean.setMsg(this.owner.emptyHintPosts);
            break;
        }
        default:
            break;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        // Results for a tab the user has left are dropped, because mode no longer equals
        // initialTab.
        if (this.mode != this.owner.initialTab)
            return;
        ArrayList<Goods> newGoods = null;
        if (this.recordBean != null)
        {
            switch (this.recordBean.getCode())
            {
            case 0:
                // Only code 0 supplies rows; any other code leaves newGoods null.
                newGoods = (ArrayList) this.recordBean.getRows();
                break;
            default:
                break;
            }
            // A non-empty message replaces the tab's empty hint, whatever the code.
            if ((this.recordBean.getMsg() != null) && (!this.recordBean.getMsg().equals("")))
                this.owner.emptyHintGoods = this.recordBean.getMsg();
        }
        if (newGoods != null)
        {
            this.owner.goodsList.addAll(newGoods);
            this.owner.footerLoader.showLoading();
        }
        // For a given mode only one of the three beans is non-null, so at most one of these blocks
        // changes a list.
        ArrayList<Goods> newShares = null;
        if (this.obtainedBean != null)
        {
            switch (this.obtainedBean.getCode())
            {
            case 0:
                newShares = (ArrayList) this.obtainedBean.getRows();
                break;
            default:
                break;
            }
            if ((this.obtainedBean.getMsg() != null) && (!this.obtainedBean.getMsg().equals("")))
                this.owner.emptyHintShares = this.obtainedBean.getMsg();
        }
        if (newShares != null)
        {
            this.owner.shareList.addAll(newShares);
            this.owner.footerLoader.showLoading();
        }
        ArrayList<PostSingle> newPosts = null;
        if (this.shaidanBean != null)
        {
            switch (this.shaidanBean.getCode())
            {
            case 0:
                newPosts = (ArrayList) this.shaidanBean.getRows();
                break;
            default:
                break;
            }
            if ((this.shaidanBean.getMsg() != null) && (!this.shaidanBean.getMsg().equals("")))
                this.owner.emptyHintPosts = this.shaidanBean.getMsg();
        }
        if (newPosts != null)
        {
            this.owner.postList.addAll(newPosts);
            this.owner.footerLoader.showLoading();
        }
        // Once the merge is done, control returns to the activity together with the mode.
        if (this.mode == this.owner.initialTab)
            this.owner.onLoadFinished(this.mode);
    }
}
