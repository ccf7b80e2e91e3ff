/*
 * Handles the choice made in the avatar source dialog. Position 0 starts the camera writing to a
 * new file on external storage, and position 1 opens the image picker. Their results return to the
 * activity under request codes 2 and 3. Any other position does nothing, and the dialog is
 * dismissed for every position.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.BottomItemSelectDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class AvatarItemClickListener implements AdapterView.OnItemClickListener {
    private final BottomItemSelectDialog dialog;
    final EditInfoActivity activity;

    AvatarItemClickListener(EditInfoActivity activity, BottomItemSelectDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        if (position == 0) {
            
            Intent intentc = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // mkdirs also creates missing parent folders, and its result is not checked, so an
            // existing folder is simply reused.
            File dirc = new File(Environment.getExternalStorageDirectory().getPath() + "/yyg/photo/");
            dirc.mkdirs();// 创建照片的存储目录
            long curtime = System.currentTimeMillis();
            // The file name is the capture time as year, month, day, hour on the 12-hour clock
            // (hh), minute and second.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss");
            String timeStr = sdf.format(new Date(curtime));
            // The path is kept on the activity because the camera writes the photo there through
            // EXTRA_OUTPUT rather than returning it.
            activity.photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yyg/photo/"
                    + timeStr + ".jpg";
            intentc.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file://" + activity.photoPath));
            activity.startActivityForResult(intentc, 2);
        }
        else if (position == 1) {
            // If no app can handle ACTION_PICK, starting it throws, and a failure toast is shown
            // instead.
            try {
                // 打开系统相片选择窗口
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, 3);

            }
            catch (Exception e) {
                AppUtils.showLongToast(activity, activity.getString(R.string.iamge_choose_select_failed));
            }
        }

        dialog.dismiss();
    }
}
