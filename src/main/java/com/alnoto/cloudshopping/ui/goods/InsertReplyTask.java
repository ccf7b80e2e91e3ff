/*
 * Submits a reply to a post in the background and applies the server's answer on
 * AllCommentActivity. doInBackground sends the logged-in user id, the stored verify code, the post
 * id and the URL-encoded text. onPostExecute branches on the result code. On success it prepends
 * the new reply to the list, clears the input and broadcasts the reply. Code 8 offers a dialog,
 * and other codes show toasts. isSubmitting is cleared at the end on every outcome.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.InsertPostReplyBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.PostReply;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.GlobalDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class InsertReplyTask extends BackgroundTask<Void, Void, Void> {
    final AllCommentActivity allCommentActivity;
    /**
     * Stays null if encoding throws or the request returns nothing; onPostExecute then shows the
     * generic failure toast.
     */
    private InsertPostReplyBean insertReplyBean;
    private String replyText;

    public InsertReplyTask(AllCommentActivity activity, String replyText) {
        allCommentActivity = activity;
        this.replyText = replyText;
    }

    /**
     * 广播更新帖子评论和日期
     */
    public void broadcastReplyUpdate(PostReply newReply) {
        Intent broadCastIntent = new Intent();
        broadCastIntent.setAction("com.alnoto.cloudshopping.ui.goods.UPDATE_POST");
        broadCastIntent.putExtra("comment", newReply);
        // The post id here comes from the activity's postId field, while the request itself reads
        // the intent's postID extra.
        broadCastIntent.putExtra("postID", allCommentActivity.postId);
        broadCastIntent.putExtra("type", 1);
        allCommentActivity.sendBroadcast(broadCastIntent);
    }

    @Override
    protected Void doInBackground(Void... params){
        try {
            String str = this.replyText;
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this.allCommentActivity
                    .getBaseContext());
            AppUtils.refreshLoginUser(this.allCommentActivity.getBaseContext());
            Bundle bundle = new Bundle();
            bundle.putString("webTag", "post");
            bundle.putString("action", "insertPostReply");
            // A missing stored user id is sent as 0.
            bundle.putString("userID", String.valueOf(preference.getInt("loginUserID", 0)));
            bundle.putString("auth", preference.getString("VerifyCode", ""));
            bundle.putString("postid", String.valueOf(this.allCommentActivity.getIntent().getIntExtra("postID", 0)));
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // expected to run in practice.
            bundle.putString("originalContent", URLEncoder.encode(str, "UTF-8"));
            insertReplyBean = HttpComm.requestInsertPostReply(bundle);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result) {
        if (insertReplyBean != null) {
            switch (insertReplyBean.getCode()) {
            case 0:
                AppUtils.showTextToastOnMainThread(this.allCommentActivity.getBaseContext(),
                        this.allCommentActivity.getString(2131362045));
                PostReply newReply = new PostReply();
                // When hasContent is "0" the locally typed text is shown; any other value uses the
                // server's reply content.
                String strReplyContent = "0".equals(insertReplyBean.getHasContent()) ? replyText
                        : insertReplyBean.getReplyContent();
                newReply.setReplyContent(strReplyContent);

                newReply.setUsername(insertReplyBean.getReplyUserName());
                newReply.setUserPhoto(insertReplyBean.getUserPhoto());
                newReply.setUserWeb(insertReplyBean.getUserWeb());
                newReply.setReplyTime(insertReplyBean.getReplyTime());
                // The new reply is only inserted when the list, adapter and list view all exist;
                // either way the input is cleared and the broadcast is sent.
                if (this.allCommentActivity.postReplies != null && this.allCommentActivity.adapter != null
                        && this.allCommentActivity.listView != null) {
                    this.allCommentActivity.postReplies.add(0, newReply);
                    this.allCommentActivity.adapter.notifyDataSetChanged();
                    // setSelection(0) scrolls back to the top, where the new reply now sits.
                    this.allCommentActivity.listView.setSelection(0);
                }
                this.allCommentActivity.commentEdit.setText("");
                broadcastReplyUpdate(newReply);
                break;
            case 8:
                // Code 8 opens a two-button dialog: the positive button just dismisses it, and the
                // negative button opens SafeCenterActivity through ReplyDialogLoginListener.
                final GlobalDialog replyDialog = new GlobalDialog(this.allCommentActivity);
                replyDialog.show();
                replyDialog.setTitleText(this.allCommentActivity.getString(2131362050));
                replyDialog.setPositiveButton(this.allCommentActivity.getString(2131361883), new ReplyDialogDismissListener(this,
                        replyDialog));
                replyDialog.setNegativeButton(this.allCommentActivity.getString(2131362051), new ReplyDialogLoginListener(this,
                        replyDialog));
                break;
            case 3:
                AppUtils.showTextToastOnMainThread(this.allCommentActivity, this.allCommentActivity.getString(2131362044));
                break;
            case 4:
                AppUtils.showTextToastOnMainThread(this.allCommentActivity, this.allCommentActivity.getString(2131362046));
                break;
            // Only -353 shows text from the server itself; the other codes map to fixed string
            // resources.
            case -353:
                AppUtils.showLongToast(this.allCommentActivity, insertReplyBean.getTips());
                break;
            case -355:
                AppUtils.showLongToast(this.allCommentActivity, this.allCommentActivity.getString(2131362047));
                break;
            case -359:
                AppUtils.showLongToast(this.allCommentActivity, this.allCommentActivity.getString(2131362049));
                break;
            case -358:
                AppUtils.showLongToast(this.allCommentActivity, this.allCommentActivity.getString(2131362048));
                break;
            case 5:
                AppUtils.showLongToast(this.allCommentActivity, this.allCommentActivity.getString(2131362052));
                break;
            default:
                AppUtils.showTextToastOnMainThread(this.allCommentActivity.getBaseContext(), this.allCommentActivity.getString(2131362053));
                break;
            }

        } else {
            // A null bean gets the same toast as an unknown code.
            AppUtils.showTextToastOnMainThread(this.allCommentActivity.getBaseContext(), this.allCommentActivity.getString(2131362053));
        }
        // Reset on every path, so the user can submit again after any answer.
        this.allCommentActivity.isSubmitting = false;
    }
}
