/*
 * Applies AreaLoadTask results to an AreaSelectDialog. A successful page of areas becomes the
 * dialog's list and current level. A code-1 answer at level 4 closes the pick through AreaHandler,
 * and any other code shows a toast and closes the dialog. Loading is shown through the hosting
 * BaseFragmentActivity, and the dialog is held weakly and checked before use.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.os.Message;

import com.alnoto.cloudshopping.bean.AreaBean;
import com.alnoto.cloudshopping.task.AreaCallback;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.SelectDialog;

import java.lang.ref.WeakReference;

class AreaLoadCallback2 implements AreaCallback {
    final WeakReference<AreaSelectDialog> dialogRef;

    public AreaLoadCallback2(AreaSelectDialog dialog) {
        this.dialogRef = new WeakReference(dialog);
    }

    /**
     * Only a BaseFragmentActivity host shows a loading indicator; other hosts show none.
     */
    public void showLoading() {
        if ((this.dialogRef.get() != null)
                && (((AreaSelectDialog) this.dialogRef.get())
                .getActivity() != null)
                && ((((AreaSelectDialog) this.dialogRef.get())
                .getActivity() instanceof BaseFragmentActivity))) {
            ((BaseFragmentActivity) ((AreaSelectDialog) this.dialogRef.get())
                                     .getActivity()).showLoading();
        }
    }

    /**
     * For code 0 with rows, type is updated before the list so AreaHandler reads the next pick at
     * the level now shown. Rows are copied into an existing list in place, and SelectDialog is
     * given them to redraw. Code 0 with null rows changes nothing.
     */
    public void onSuccess(int type, AreaBean bean) {
        if ((this.dialogRef.get() != null) && (bean != null)) {
            if (bean.getCode() == 0) {
                if (bean.getRows() != null) {
                    ((AreaSelectDialog) this.dialogRef.get()).type = type;
                    if (((AreaSelectDialog) this.dialogRef.get()).areas == null) {
                        ((AreaSelectDialog) this.dialogRef.get()).areas = bean
                                .getRows();
                    } else {
                        ((AreaSelectDialog) this.dialogRef.get()).areas.clear();
                        ((AreaSelectDialog) this.dialogRef.get()).areas
                                .addAll(bean.getRows());
                    }
                    if ((((AreaSelectDialog) this.dialogRef.get())
                            .getDialog() instanceof SelectDialog)) {
                        ((SelectDialog) ((AreaSelectDialog) this.dialogRef.get())
                                .getDialog())
                                .setAreas(
                                        ((AreaSelectDialog) this.dialogRef.get()).areas);
                    }
                }
            } else if (bean.getCode() == 1) {
                // Code 1 is acted on only for level 4, where it posts a message with no obj, and
                // AreaHandler then finishes the address at level 3. For levels 1 to 3, code 1 is
                // ignored.
                if (type == 4) {
                    ((AreaSelectDialog) this.dialogRef.get()).type = type;
                    if (((AreaSelectDialog) this.dialogRef.get()).handler != null) {
                        Message message = new Message();
                        message.what = 27;
                        ((AreaSelectDialog) this.dialogRef.get()).handler
                                .sendMessage(message);
                    }
                }
            } else {
                onEmpty();
            }
        }
    }

    /**
     * Cancellation leaves the dialog unchanged.
     */
    public void onCancelled() {
    }

    /**
     * Shows a toast, then dismisses the dialog and removes it from its fragment manager, so the
     * pick ends without any call to the listener.
     */
    public void onEmpty() {
        if (this.dialogRef.get() != null) {
            if (((AreaSelectDialog) this.dialogRef.get()).getActivity() != null) {
                AppUtils.showLongToast(((AreaSelectDialog) this.dialogRef.get())
                                               .getActivity(), ((AreaSelectDialog) this.dialogRef.get()).getString(2131361925));
            }
            if (((AreaSelectDialog) this.dialogRef.get()) != null) {
                ((AreaSelectDialog) this.dialogRef.get()).dismiss();
                ((AreaSelectDialog) this.dialogRef.get()).getFragmentManager()
                                                         .beginTransaction()
                                                         .remove((AreaSelectDialog) this.dialogRef.get()).commit();
            }
        }
    }

    public void hideLoading() {
        if ((this.dialogRef.get() != null)
                && (((AreaSelectDialog) this.dialogRef.get())
                .getActivity() != null)
                && ((((AreaSelectDialog) this.dialogRef.get())
                .getActivity() instanceof BaseFragmentActivity))) {
            ((BaseFragmentActivity) ((AreaSelectDialog) this.dialogRef.get())
                                     .getActivity()).hideLoading();
        }
    }
}
