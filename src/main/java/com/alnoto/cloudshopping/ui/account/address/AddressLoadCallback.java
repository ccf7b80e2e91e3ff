/*
 * Receives AddressListTask results for AddressFragment and turns them into the fragment's view
 * state, writing any loaded rows into its addresses list. It holds the fragment weakly. Each
 * method does nothing once the fragment is gone or detached from its activity.
 */
package com.alnoto.cloudshopping.ui.account.address;

import com.alnoto.cloudshopping.bean.AddressBean;
import com.alnoto.cloudshopping.task.AddressListCallback;

import java.lang.ref.WeakReference;

public class AddressLoadCallback implements AddressListCallback {
    final WeakReference<AddressFragment> fragmentRef;

    public AddressLoadCallback(AddressFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    /**
     * Shows the fragment's own loading dialog, which setViewState later dismisses.
     */
    public void showLoading() {
        if ((this.fragmentRef.get() != null)
                && (((AddressFragment) this.fragmentRef.get()).getActivity() != null)) {
            ((AddressFragment) this.fragmentRef.get()).showLoadingDialog();
        }
    }

    /**
     * A cancelled load shows state 0 and also releases the task reference through hideLoading.
     */
    public void onCancelled() {
        if ((this.fragmentRef.get() != null)
                && (((AddressFragment) this.fragmentRef.get()).getActivity() != null)) {
            ((AddressFragment) this.fragmentRef.get())
                    .setViewState(0);
            hideLoading();
        }
    }

    public void onFailure(int code) {
        if ((this.fragmentRef.get() != null)
                && (((AddressFragment) this.fragmentRef.get()).getActivity() != null)) {
            ((AddressFragment) this.fragmentRef.get())
                    .setViewState(0);
        }
    }

    /**
     * Outcomes: a null bean or a nonzero code gives state 0. Code 0 with null rows gives state 4.
     * Code 0 with rows fills the list and gives state 1, or state 4 when the rows are empty.
     */
    public void onSuccess(int code, AddressBean bean) {
        if ((this.fragmentRef.get() == null)
                || (((AddressFragment) this.fragmentRef.get()).getActivity() == null))
            return;
        if (bean != null) {
            if (bean.getCode() == 0) {
                if (bean.getRows() == null) {
                    ((AddressFragment) this.fragmentRef.get())
                            .setViewState(4);
                    return;
                }
                // An existing list is refilled in place rather than replaced, which keeps the same
                // object the adapter was built from.
                if (((AddressFragment) this.fragmentRef.get()).addresses != null) {
                    ((AddressFragment) this.fragmentRef.get()).addresses
                            .clear();
                    ((AddressFragment) this.fragmentRef.get()).addresses
                            .addAll(bean.getRows());
                } else {
                    ((AddressFragment) this.fragmentRef.get()).addresses = bean
                            .getRows();
                }
                if ((((AddressFragment) this.fragmentRef.get()).addresses != null)
                        && (((AddressFragment) this.fragmentRef.get()).addresses
                        .size() > 0))
                    ((AddressFragment) this.fragmentRef.get())
                            .setViewState(1);
                else {
                    ((AddressFragment) this.fragmentRef.get())
                            .setViewState(4);
                }
            } else {
                onFailure(0);
            }
        } else
            onFailure(0);
    }

    /**
     * Besides closing dialogs, this clears addressLoadTask so loadAddresses can start a new load
     * instead of only showing the dialog.
     */
    public void hideLoading() {
        if ((this.fragmentRef.get() != null)
                && (((AddressFragment) this.fragmentRef.get()).getActivity() != null)) {
            ((AddressFragment) this.fragmentRef.get()).dismissAllDialogs();
            ((AddressFragment) this.fragmentRef.get()).addressLoadTask = null;
        }
    }
}
