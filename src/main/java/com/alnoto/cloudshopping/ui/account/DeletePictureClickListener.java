/*
 * Handles the delete button of the picture viewer's confirm dialog. It removes the shown picture
 * from the pager and closes the viewer once no pictures are left.
 */
package com.alnoto.cloudshopping.ui.account;

import android.view.View;

import com.alnoto.cloudshopping.view.GlobalDialog;

class DeletePictureClickListener implements View.OnClickListener{
    final EditPictureActivity activity;
    private final GlobalDialog dialog;

    DeletePictureClickListener(EditPictureActivity activity, GlobalDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        if(activity.viewPager.getAdapter().getCount() > 0){

            int currentItem = activity.viewPager.getCurrentItem();
            // Pager positions map through newPictureIndexes into picturePaths; for example,
            // position 1 with indexes [0, 2, 3] refers to path 2.
            int newPictureIndex = activity.newPictureIndexes.get(currentItem);


            // The path is marked "delete" rather than removed, so the indexes held for the other
            // pictures still point at the right entries.
            activity.picturePaths.set(newPictureIndex, "delete");
            activity.newPictureIndexes.remove(currentItem);

            activity.adapter.notifyDataSetChanged();

            this.dialog.dismiss();

            // The size check runs after the removal, so deleting the last remaining picture ends
            // the activity.
            if(activity.newPictureIndexes.size() <= 0){
                activity.finish();
            }

        }

    }

}
