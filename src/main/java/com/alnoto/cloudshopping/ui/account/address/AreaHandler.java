/*
 * Handles area picks for AreaSelectDialog, which hands this handler to its SelectDialog, and steps
 * an address through four area levels. Each message carries an area ID in arg1 and its name in
 * obj; the dialog's type says which level the pick belongs to. Picks at levels 1 to 3 store the
 * choice and start an AreaLoadTask for the next level, whose AreaLoadCallback2 updates type and
 * the shown list. A level 4 pick reports the address to the AreaSelectListener and removes the
 * dialog.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.os.Handler;
import android.os.Message;

import com.alnoto.cloudshopping.task.AreaLoadTask;
import com.alnoto.cloudshopping.util.AppLog;

import java.lang.ref.WeakReference;

class AreaHandler extends Handler {
    final WeakReference<AreaSelectDialog> dialogRef;

    public AreaHandler(AreaSelectDialog dialog) {
        this.dialogRef = new WeakReference(dialog);
    }

    public void handleMessage(Message message) {
        AppLog.logInfo(((AreaSelectDialog) this.dialogRef.get()).getLogTag(), "msg.what: " + message.what);
        if (message != null) {
            int i = message.arg1;
            String str = (String) message.obj;
            // Any load still running is cancelled first, so only the load for this pick can update
            // the list.
            if (((AreaSelectDialog) this.dialogRef.get()).areaLoadTask != null) {
                ((AreaSelectDialog) this.dialogRef.get()).areaLoadTask.cancel(true);
                ((AreaSelectDialog) this.dialogRef.get()).areaLoadTask = null;
            }
            // A level 1 pick resets the names and IDs of levels B to D, because they belonged to
            // the old choice. It then loads level 2 under the picked ID.
            if (((AreaSelectDialog) this.dialogRef.get()).type == 1) {
                if (str != null) {
                    ((AreaSelectDialog) this.dialogRef.get()).address.setAreaAName(str);
                    ((AreaSelectDialog) this.dialogRef.get()).address.setAreaBName(null);
                    ((AreaSelectDialog) this.dialogRef.get()).address.setAreaCName(null);
                    ((AreaSelectDialog) this.dialogRef.get()).address.setAreaDName(null);
                    ((AreaSelectDialog) this.dialogRef.get()).address.setAreaAID(i);
                    ((AreaSelectDialog) this.dialogRef.get()).address.setAreaBID(0);
                    ((AreaSelectDialog) this.dialogRef.get()).address.setAreaCID(0);
                    ((AreaSelectDialog) this.dialogRef.get()).address.setAreaDID(0);
                    ((AreaSelectDialog) this.dialogRef.get()).areaLoadTask = new AreaLoadTask(i, 2, ((AreaSelectDialog) this.dialogRef.get()).loadCallback);
                    ((AreaSelectDialog) this.dialogRef.get()).areaLoadTask.execute(new Void[0]);
                }
            } else {
                // Level 2 and level 3 picks store only their own level and load the next one.
                if (((AreaSelectDialog) this.dialogRef.get()).type == 2) {
                    if (str != null) {
                        ((AreaSelectDialog) this.dialogRef.get()).address.setAreaBName(str);
                        ((AreaSelectDialog) this.dialogRef.get()).address.setAreaBID(i);
                        ((AreaSelectDialog) this.dialogRef.get()).areaLoadTask = new AreaLoadTask(i, 3, ((AreaSelectDialog) this.dialogRef.get()).loadCallback);
                        ((AreaSelectDialog) this.dialogRef.get()).areaLoadTask.execute(new Void[0]);
                    }
                } else {
                    if (((AreaSelectDialog) this.dialogRef.get()).type == 3) {
                        if (str != null) {
                            ((AreaSelectDialog) this.dialogRef.get()).address.setAreaCName(str);
                            ((AreaSelectDialog) this.dialogRef.get()).address.setAreaCID(i);
                            ((AreaSelectDialog) this.dialogRef.get()).areaLoadTask = new AreaLoadTask(i, 4, ((AreaSelectDialog) this.dialogRef.get()).loadCallback);
                            ((AreaSelectDialog) this.dialogRef.get()).areaLoadTask.execute(new Void[0]);
                        }
                    } else if (((AreaSelectDialog) this.dialogRef.get()).type == 4) {
                        // Final level: the listener gets type 4 with the completed address, and
                        // the dialog is dismissed and removed from its fragment manager.
                        if (str != null) {
                            ((AreaSelectDialog) this.dialogRef.get()).address.setAreaDName(str);
                            ((AreaSelectDialog) this.dialogRef.get()).address.setAreaDID(i);
                            if (((AreaSelectDialog) this.dialogRef.get()).selectListener != null) {
                                ((AreaSelectDialog) this.dialogRef.get()).selectListener.onAreaSelected(((AreaSelectDialog) this.dialogRef.get()).type, ((AreaSelectDialog) this.dialogRef.get()).address);
                            }
                            if (((AreaSelectDialog) this.dialogRef.get()) != null) {
                                ((AreaSelectDialog) this.dialogRef.get()).dismiss();
                                ((AreaSelectDialog) this.dialogRef.get()).getFragmentManager().beginTransaction().remove((AreaSelectDialog) this.dialogRef.get()).commit();
                            }
                        } else {
                            ((AreaSelectDialog) this.dialogRef.get()).address.setAreaDName(null);
                            ((AreaSelectDialog) this.dialogRef.get()).address.setAreaDID(0);
                            // A message without a name arrives here when AreaLoadCallback2 gets
                            // code 1 for level 4. Level D is cleared, and the listener is told the
                            // address ends at level 3.
                            if (((AreaSelectDialog) this.dialogRef.get()).selectListener != null) {
                                ((AreaSelectDialog) this.dialogRef.get()).selectListener.onAreaSelected(3, ((AreaSelectDialog) this.dialogRef.get()).address);
                            }
                            if (((AreaSelectDialog) this.dialogRef.get()) != null) {
                                ((AreaSelectDialog) this.dialogRef.get()).dismiss();
                                ((AreaSelectDialog) this.dialogRef.get()).getFragmentManager().beginTransaction().remove((AreaSelectDialog) this.dialogRef.get()).commit();
                            }
                        }
                    }
                }
            }
        }
        super.handleMessage(message);
    }
}
