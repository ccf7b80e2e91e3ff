/*
 * One click handler shared by the views of a friend-request row, dispatching on the clicked view's
 * ID. The name and photo open that user's personal page. The accept and reject buttons send the
 * same apply task with a different decision flag. Their callbacks use the stored position to drop
 * the row.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.FriendApplyTask2;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;

class FriendRequestClickListener implements View.OnClickListener {
    final FriendRequestsAdapter adapter;
    private int fromUserId;
    private int toUserId;
    private String userWeb;
    int position;

    public FriendRequestClickListener(FriendRequestsAdapter adapter, int fromUserId, int toUserId, String userWeb, int position) {
        this.adapter = adapter;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.userWeb = userWeb;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_title:
            case R.id.iv_photo:
                intent = new Intent(adapter.activity, PersonalPageActivity.class);
                intent.putExtra("userWeb", userWeb);
                adapter.activity.startActivity(intent);
                break;
            case R.id.btn_reject:
                // Flag 0 means reject and 1 means accept here, matching the callback each task is
                // given.
                new FriendApplyTask2(adapter.activity, fromUserId, toUserId, 0, new RejectRequestCallback(this)).execute();
                break;
            case R.id.btn_accept:
                new FriendApplyTask2(adapter.activity, fromUserId, toUserId, 1, new AcceptRequestCallback(this)).execute();
                break;
        }
    }
}
