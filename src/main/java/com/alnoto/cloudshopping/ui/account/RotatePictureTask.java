/*
 * Asks the server to rotate one picture in the viewer and swaps in the returned image. The
 * constructor captures the pager position, its picturePaths index and the current path. The
 * background step sends the file name, and on code 0 the path is replaced and the viewer is
 * reshown at that position. A cancelable wait dialog is shown meanwhile, and cancelling it ends
 * the activity.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.UpLoadPicBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

class RotatePictureTask extends BackgroundTask<Void, Void, Void> {
    final EditPictureActivity activity;
    int position;
    int picId;
    String picUrl;
    UpLoadPicBean result;

    public RotatePictureTask(EditPictureActivity activity, int position) {
        this.activity = activity;
        this.position = position;
        picId = activity.newPictureIndexes.get(this.position);
        picUrl = activity.picturePaths.get(picId);
    }

    @Override
    protected Void doInBackground(Void... params) {

        Bundle bundle = new Bundle();
        bundle.putString("webTag", "Post");
        bundle.putString("action", "rotatePic");

        if(picUrl != null){
            // The name is the last path segment with every "a" removed; for example,
            // ".../a123.jpg" sends "123.jpg". A null path sends no name.
            bundle.putString("picName", picUrl.substring(picUrl.lastIndexOf("/")+1).replace("a", ""));
        }


        result = HttpComm.requestUploadPic(bundle);

        return null;
    }

    @Override
    protected void onPreExecute() {

        activity.showCancelableDialog(activity.getResources().getString(R.string.alipay_preparing), true, true, new CancelRotateListener(this));

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void v) {
        activity.hideLoading();

        if(result != null && result.getCode() == 0){

            picUrl = "http://file.store.example/Temp/"+result.getZoomName();

            activity.picturePaths.set(picId, picUrl);
            activity.showWithIndex(position);
        }

        // saving is cleared whether or not the rotation succeeded.
        activity.saving = false;

        super.onPostExecute(v);
    }

}
