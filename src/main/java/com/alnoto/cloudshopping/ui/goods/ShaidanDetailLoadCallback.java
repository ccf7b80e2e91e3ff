/*
 * Takes the combined result of loading one post and its replies, stores both on
 * ShaidanDetailActivity, and asks it to draw state 1. A failure with state 0 draws state 0
 * instead, and onStart does nothing.
 */
package com.alnoto.cloudshopping.ui.goods;

import com.alnoto.cloudshopping.bean.PostReplyBean;
import com.alnoto.cloudshopping.bean.PostSingleDetailBean;
import com.alnoto.cloudshopping.task.PostDetailCallback;

class ShaidanDetailLoadCallback implements PostDetailCallback {
    final ShaidanDetailActivity shaidanDetailActivity;

    ShaidanDetailLoadCallback(ShaidanDetailActivity activity) {
        shaidanDetailActivity = activity;
    }

    @Override
    public void onFailure(int state) {
        if (state == 0)
            shaidanDetailActivity.showDetail(0);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(int state, PostSingleDetailBean detailBean,
            PostReplyBean replyBean) {
        if (state == 1) {
            // Each part is stored only when its bean is present, so a missing bean leaves the
            // activity's earlier value in place while the view is still redrawn.
            if (detailBean != null) {
                shaidanDetailActivity.detail = detailBean.getRows();
            }
            if (replyBean != null) {
                shaidanDetailActivity.replies = replyBean.getRows();
            }
            shaidanDetailActivity.showDetail(1);
        }
    }
}
