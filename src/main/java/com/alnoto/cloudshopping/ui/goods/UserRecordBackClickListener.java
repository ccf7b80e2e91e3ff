/*
 * Finishes UserRecordActivity when its back control is clicked, closing that screen.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.view.View;

class UserRecordBackClickListener implements View.OnClickListener {
    final UserRecordActivity userRecordActivity;

    UserRecordBackClickListener(UserRecordActivity activity) {
        userRecordActivity = activity;
    }

    public void onClick(View view) {
        userRecordActivity.finish();
    }
}
