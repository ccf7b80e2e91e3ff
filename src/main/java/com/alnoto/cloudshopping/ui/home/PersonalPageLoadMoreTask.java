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

/**
 * Fetches the next page of one list and appends it if that tab is still shown. Mode matches
 * initialTab values 0, 1 and 2.
 */
class PersonalPageLoadMoreTask extends BackgroundTask<Void, Void, Void>
{
    private PersonalPurchaseRecordBean recordBean;
    private PersonalObtainedGoodsBean obtainedBean;
    private PersonalShaidanBean shaidanBean;
    final PersonalPageActivity owner;
    private int mode;

    public PersonalPageLoadMoreTask(PersonalPageActivity paramPersonalPageActivity, int paramInt)
    {
        super();
        this.owner = paramPersonalPageActivity;
        this.mode = paramInt;
    }

    @Override
    protected Void doInBackground(Void[] paramArrayOfVoid)
    {
        switch (this.mode)
        {
        case 0:
        {
            // The next range is size+1 to size+20. Example: with 20 loaded and total 45, rows 21
            // to 40 are requested. With 40 loaded, the end of 60 exceeds 45 and becomes 46. The
            // list must be non-null.
            int i = 1 + this.owner.goodsList.size();
            int j = 20 + this.owner.goodsList.size();
            // A request is made only while the start row does not exceed the total.
            if (i <= this.owner.totalGoods)
            {
                String str = HttpComm.doGet(ApiParams.getUserPageBuyRafPostsParams(0, this.owner.userWeb, i,
                        j > this.owner.totalGoods ? 1 + this.owner.totalGoods : j, 1));
                if ((str != null) && (!"".equals(str)))
                    this.recordBean = BeanParser.parsePurchaseRecord(str);
                break;
            }
            // With no rows left, a code-1 bean carries the stored empty hint, so nothing is
            // appended.
            this.recordBean = new PersonalPurchaseRecordBean();
            this.recordBean.setCode(1);
            this.recordBean.setMsg(this.owner.emptyHintGoods);
            break;
        }
        case 1:
        {
            // Same paging as mode 0, against totalShares.
            int i = 1 + this.owner.shareList.size();
            int j = 20 + this.owner.shareList.size();
            if (i <= this.owner.totalShares)
            {
                String str = HttpComm.doGet(ApiParams.getUserPageBuyRafPostsParams(1, this.owner.userWeb, i,
                        j > this.owner.totalShares ? 1 + this.owner.totalShares : j, 1));
                if ((str != null) && (!"".equals(str)))
                    this.obtainedBean = BeanParser.parseObtainedGoods(str);
                break;
            }
            this.obtainedBean = new PersonalObtainedGoodsBean();
            this.obtainedBean.setCode(1);
            this.obtainedBean.setMsg(this.owner.emptyHintShares);
            break;
        }
        case 2:
        {
            // Same paging as mode 0, against totalPosts.
            int i = 1 + this.owner.postList.size();
            int j = 20 + this.owner.postList.size();
            if (i <= this.owner.totalPosts)
            {
                String str = HttpComm.doGet(ApiParams.getUserPageBuyRafPostsParams(2, this.owner.userWeb, i,
                        j > this.owner.totalPosts ? 1 + this.owner.totalPosts : j, 1));
                if ((str != null) && (!"".equals(str)))
                    this.shaidanBean = BeanParser.parseShaidan(str);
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
    protected void onPostExecute(Void paramVoid)
    {
        // Results for a tab the user has left are dropped, onLoadFinished included.
        if (this.mode != this.owner.initialTab)
            return;
        // Only the bean matching mode can be set, so at most one list grows per run.
        ArrayList<Goods> localArrayList1 = null;
        if (this.recordBean != null)
        {
            switch (this.recordBean.getCode())
            {
            case 0:
                // getRows must return an ArrayList, or the cast throws.
                localArrayList1 = (ArrayList) this.recordBean.getRows();
                break;
            default:
                break;
            }
            // Unlike the initial load, an empty message keeps the stored hint.
            if ((this.recordBean.getMsg() != null) && (!this.recordBean.getMsg().equals("")))
                this.owner.emptyHintGoods = this.recordBean.getMsg();
        }
        if (localArrayList1 != null)
        {
            this.owner.goodsList.addAll(localArrayList1);
            this.owner.footerLoader.showLoading();
        }
        ArrayList<Goods> localArrayList2 = null;
        if (this.obtainedBean != null)
        {
            switch (this.obtainedBean.getCode())
            {
            case 0:
                localArrayList2 = (ArrayList) this.obtainedBean.getRows();
                break;
            default:
                break;
            }
            if ((this.obtainedBean.getMsg() != null) && (!this.obtainedBean.getMsg().equals("")))
                this.owner.emptyHintShares = this.obtainedBean.getMsg();
        }
        if (localArrayList2 != null)
        {
            this.owner.shareList.addAll(localArrayList2);
            this.owner.footerLoader.showLoading();
        }
        ArrayList<PostSingle> localArrayList3 = null;
        if (this.shaidanBean != null)
        {
            switch (this.shaidanBean.getCode())
            {
            case 0:
                localArrayList3 = (ArrayList) this.shaidanBean.getRows();
                break;
            default:
                break;
            }
            if ((this.shaidanBean.getMsg() != null) && (!this.shaidanBean.getMsg().equals("")))
                this.owner.emptyHintPosts = this.shaidanBean.getMsg();
        }
        if (localArrayList3 != null)
        {
            this.owner.postList.addAll(localArrayList3);
            this.owner.footerLoader.showLoading();
        }
        // Also runs when the response was empty or unparsable.
        if (this.mode == this.owner.initialTab)
            this.owner.onLoadFinished(this.mode);
    }
}
