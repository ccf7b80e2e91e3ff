/*
 * Hides the soft keyboard whenever a touch starts on the view it is attached to, using the submit
 * button's window token to name the window.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AllCommentTouchListener implements View.OnTouchListener {
    final AllCommentActivity allCommentActivity;

    AllCommentTouchListener(AllCommentActivity activity) {
        allCommentActivity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        default:
            break;
        case MotionEvent.ACTION_DOWN: {// 0
            InputMethodManager imm = (InputMethodManager) allCommentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(allCommentActivity.submitButton.getWindowToken(), 0);
        }
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls or clicks as
        // usual.
        return false;
    }
}
