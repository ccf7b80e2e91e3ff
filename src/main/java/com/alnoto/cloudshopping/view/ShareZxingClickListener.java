/*
 * Click handler for ShareZxingDialog: the container closes the dialog, and the two share icons
 * call ShareHelper.shareToPlatform with the dialog's URL, a bundled image and two text resources.
 * The two icons differ only in the platform code passed, 0 or 1, and clicks on any other view id
 * are ignored.
 */
package com.alnoto.cloudshopping.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.ShareHelper;

class ShareZxingClickListener implements View.OnClickListener {

    final ShareZxingDialog dialog;
    
    ShareZxingClickListener(ShareZxingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by the clicked view's id, so one instance can serve all three views.
        final int id = v.getId();
        switch (id) {
            // 关闭
            case R.id.share_container:
                // cancel rather than dismiss, so any cancel listener on the dialog also runs.
                dialog.cancel();
                break;
            // 分享给微信好友
            case R.id.share_icon_a:
                // The image is decoded from resources again on each click.
                Bitmap friendBitmap = BitmapFactory.decodeResource(
                        dialog.context.getResources(), 2130838413);
                ShareHelper.shareToPlatform(
                        dialog.context,
                        0,
                        dialog.shareUrl,
                        friendBitmap,
                        dialog.context.getResources()
                        .getString(2131362598).toString(),
                        dialog.context.getResources()
                        .getString(2131362599).toString());
                break;
            // 分享到朋友圈
            case R.id.share_icon_b:
                Bitmap circleBitmap = BitmapFactory.decodeResource(
                        dialog.context.getResources(), 2130838413);
                // Same call as the one above except for platform code 1.
                ShareHelper.shareToPlatform(
                        dialog.context,
                        1,
                        dialog.shareUrl,
                        circleBitmap,
                        dialog.context.getResources()
                        .getString(2131362598).toString(),
                        dialog.context.getResources()
                        .getString(2131362599).toString());
                break;
            default:
                break;
        }
    }
}
