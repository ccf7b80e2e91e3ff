/*
 * Appends the next page of friends to the my-friends search screen. When no more rows come back,
 * it tells the user the bottom is reached and removes the loading footer. onFinished clears
 * loadMoreTask so another load may start.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.FriendsPageListener;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.ArrayList;

class LoadMoreResultCallback implements FriendsPageListener {
    final SearchMyFriendsActivity activity;

    LoadMoreResultCallback(SearchMyFriendsActivity searchmyfriendsactivity)
    {
        activity = searchmyfriendsactivity;
    }

    @Override
    public void onCancelled()
    {
    }

    @Override
    public void onFinished()
    {
        activity.loadMoreTask = null;
    }

    @Override
    public void onNoResult()
    {
        AppUtils.showLongToast(activity, activity.getString(R.string.global_error_network));
    }

    @Override
    public void onResult(FriendsBean friendsbean)
    {
        if(friendsbean != null && friendsbean.getCode() == 0)
            if(friendsbean.getRows() != null && friendsbean.getRows().size() > 0)
            {
                // A null list is replaced by a new one so the page can still be appended.
                if(activity.results == null)
                    activity.results = new ArrayList();
                // Rows are appended rather than substituted, so earlier pages stay in place.
                for(int i = 0; i < friendsbean.getRows().size(); i++)
                    activity.results.add((Friend)friendsbean.getRows().get(i));

                activity.adapter.notifyDataSetChanged();
            } else
            if((friendsbean == null || friendsbean.getRows() != null && friendsbean.getRows().size() == 0 || friendsbean != null && friendsbean.getCode() == 0 && friendsbean.getCount() == 0) && activity.resultList.getFooterViewsCount() > 0)
            {
                AppUtils.showLongToast(activity, activity.getString(R.string.view_text_this_is_bottom));
                // removeFooterView is called only when the list's adapter is the header and footer
                // wrapper that ListView uses once a footer exists.
                if(activity.resultList.getAdapter() instanceof HeaderViewListAdapter)
                {
                    activity.resultList.removeFooterView(activity.footerView);
                    activity.adapter.notifyDataSetChanged();
                }
            }
    }

    @Override
    public void onStart()
    {
    }
}
