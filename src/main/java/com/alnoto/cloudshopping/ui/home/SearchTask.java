/*
 * Runs a keyword search for SearchActivity. The keyword is URL-encoded in the constructor and the
 * first 20 results are fetched in the background. onPostExecute stores the results, moves the
 * keyword to the top of the search history and shows the results in a GoodsSearchFragment.
 * SearchCancelListener can cancel the task through the activity's searchTask field.
 */
package com.alnoto.cloudshopping.ui.home;

import android.support.v4.app.FragmentTransaction;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.AllGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BeanParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

class SearchTask extends BackgroundTask<Void, Void, Void>
{
    private AllGoodsBean bean;
    private ArrayList<Goods> goods;
    final SearchActivity owner;
    private String encodedKeyword;
    private String keyword;

    public SearchTask(SearchActivity owner, String keyword)
    {
        super();
        this.owner = owner;
        try
        {
            // If UTF-8 encoding throws, both keyword fields stay null.
            String encoded = URLEncoder.encode(keyword, "utf-8");
            this.encodedKeyword = encoded;
            this.keyword = keyword;
            return;
        }
        catch (UnsupportedEncodingException e)
        {
        }
    }

    @Override
    protected Void doInBackground(Void[] params)
    {
        // A null or empty reply leaves bean null, which onPostExecute reports with an error toast.
        String resultJson = HttpComm.doGet(ApiParams.getSearchListParams(this.encodedKeyword, 1, 20, 1, 1));
        if ((resultJson == null) || ("".equals(resultJson)))
            return null;
        this.bean = BeanParser.parseAllGoods(resultJson);
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        // A destroyed activity gets no updates at all, and even hideLoading is skipped.
        if (this.owner.isActivityDestroyed())
            return;
        if (this.bean != null)
        {
            switch (this.bean.getCode())
            {
            // Code 0 uses the rows, and pageIndex receives the count. Code 1 yields an empty
            // list and still opens the fragment. Other codes only hide the loading.
            case 0:
                this.goods = ((ArrayList) this.bean.getRows());
                this.owner.pageIndex = this.bean.getCount();
                break;
            case 1:
                this.owner.pageIndex = 0;
                this.goods = new ArrayList<>();
                break;
            default:
                break;
            }
        }
        else
        {
            AppUtils.showLongToast(this.owner, this.owner.getString(2131361916));
        }
        // goods stays null for a null bean or an unhandled code, so no fragment is shown then.
        if (this.goods != null)
        {
            this.owner.goodsList = this.goods;
            this.owner.lastKeyword = this.keyword;
            ArrayList<String> history = ShoppingDao.getInstance().getSearchHistory();
            int index = history.indexOf(this.owner.lastKeyword);
            // Move the keyword to the top of the search history
            if (index < 0)
            {
                ShoppingDao.getInstance().addSearchHistory(this.owner.lastKeyword);
                history.add(0, this.owner.lastKeyword);
            }
            else if (index > 0)
            {
                ShoppingDao.getInstance().deleteSearchHistory(this.owner.lastKeyword);
                ShoppingDao.getInstance().addSearchHistory(this.owner.lastKeyword);
                history.remove(index);
                history.add(0, this.owner.lastKeyword);
            }
            FragmentTransaction transaction = this.owner.getSupportFragmentManager().beginTransaction();
            // The fragment receives the rows, the count held in pageIndex and the keyword; the
            // back stack entry lets back restore the previous content of layout_content.
            transaction.replace(R.id.layout_content, GoodsSearchFragment.newInstance(this.owner.goodsList, this.owner.pageIndex, this.owner.lastKeyword));
            transaction.addToBackStack(null);
            this.owner.commitOrDefer(transaction);
        }
        this.owner.hideLoading();
    }
}
