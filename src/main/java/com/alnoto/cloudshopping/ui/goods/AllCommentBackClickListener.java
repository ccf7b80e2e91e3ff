/*
 * Closes the comment screen when its back control is clicked, by finishing the AllCommentActivity
 * it was built with.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class AllCommentBackClickListener implements View.OnClickListener {
    final AllCommentActivity allCommentActivity;

    AllCommentBackClickListener(AllCommentActivity activity) {
        allCommentActivity = activity;
    }

    public void onClick(View view) {
        allCommentActivity.finish();
    }
}
