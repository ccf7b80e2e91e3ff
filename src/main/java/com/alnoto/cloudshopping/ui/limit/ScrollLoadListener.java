/*
 * Pauses image loading while the goods list moves and loads the next page when scrolling stops at
 * the bottom. PauseOnScrollListener pauses the ImageLoader on touch scroll and fling, as its two
 * flags say. This subclass also mirrors the scroll state into activity.paused and, once idle, may
 * start a LimitGoodsLoadTask.
 */
package com.alnoto.cloudshopping.ui.limit;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.task.LimitGoodsLoadTask;

// 滚动事件监听
class ScrollLoadListener extends PauseOnScrollListener {
    final LimitedGoodsActivity activity;

    ScrollLoadListener(LimitedGoodsActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                activity.paused = false;
                // 到底后自动加载新数据
                if (view.getLastVisiblePosition() == view.getCount() - 1 && activity.goodsCount - activity.goodsList.size() > 0 && activity.goodsLoadTask == null) {
                    // Requests positions size+1 to min(size+10, goodsCount). With 20 loaded and
                    // goodsCount 25 it asks for 21 to 25; with goodsCount 100 it asks for 21 to
                    // 30.
                    activity.goodsLoadTask = new LimitGoodsLoadTask(activity.pullListener, activity.goodsList.size() + 1
                                    , (activity.goodsList.size() + 10 >= activity.goodsCount) ? activity.goodsCount : (activity.goodsList.size() + 10));
                    activity.goodsLoadTask.execute();
                }
                break;

            default:
                // Touch scrolling and flinging both land here.
                activity.paused = true;
                break;
        }
        // The superclass is called after activity.paused is set, so image loading is paused or
        // resumed as usual.
        super.onScrollStateChanged(view, scrollState);
    }
}
