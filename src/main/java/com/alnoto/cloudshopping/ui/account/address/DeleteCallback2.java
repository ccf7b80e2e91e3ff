/*
 * Reports a ContactDeleteTask's progress and result back to AddressFragment. It shows toasts on
 * start and on error, and on success removes the deleted contact from the fragment's list. On
 * finish or cancel it clears the fragment's deleteTask and hides the loading indicator. The
 * fragment is held weakly, and activity-level calls run only on a BaseFragmentActivity host.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class DeleteCallback2 implements OrderPaperListener {
    final WeakReference<AddressFragment> fragmentRef;

    public DeleteCallback2(AddressFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    /**
     * The bundle is not read, so onSuccess can call this with null.
     */
    public void onError(Bundle bundle) {
        if ((this.fragmentRef.get() != null)
                && (((AddressFragment) this.fragmentRef.get()).getActivity() != null)
                && ((((AddressFragment) this.fragmentRef.get()).getActivity() instanceof BaseFragmentActivity))) {
            ((BaseFragmentActivity) ((AddressFragment) this.fragmentRef.get()).getActivity()).showToast(((AddressFragment) this.fragmentRef.get()).getString(R.string.delete_address_cancel));
        }
    }

    public void onFinished() {
        if ((this.fragmentRef.get() != null)
                && (((AddressFragment) this.fragmentRef.get()).getActivity() != null)
                && ((((AddressFragment) this.fragmentRef.get()).getActivity() instanceof BaseFragmentActivity))) {
            ((AddressFragment) this.fragmentRef.get()).deleteTask = null;
            ((BaseFragmentActivity) ((AddressFragment) this.fragmentRef.get()).getActivity()).hideLoading();
        }
    }

    /**
     * A cancelled delete is cleaned up the same way as a finished one.
     */
    public void onCancelled() {
        onFinished();
    }

    public void onStart2() {
        if ((this.fragmentRef.get() != null)
                && (((AddressFragment) this.fragmentRef.get()).getActivity() != null)
                && ((((AddressFragment) this.fragmentRef.get()).getActivity() instanceof BaseFragmentActivity))) {
            ((BaseFragmentActivity) ((AddressFragment) this.fragmentRef.get()).getActivity()).showToast(((AddressFragment) this.fragmentRef.get()).getString(R.string.delete_address_commiting));
        }
    }

    @Override
    public void onSuccess(Bundle bundle) {
        if ((this.fragmentRef.get() != null)
                && (((AddressFragment) this.fragmentRef.get()).getActivity() != null)) {
            // The bundle carries a CodeBean under "result" and the contact ID under "id". Code 0
            // counts as success; any other code, or a missing result, leads to the error toast.
            Serializable result = bundle.getSerializable("result");
            if ((result != null)
                    && (((CodeBean) result).getCode() == 0)) {
                if ((((AddressFragment) this.fragmentRef.get()).addresses != null)
                        && (((AddressFragment) this.fragmentRef.get()).addresses
                        .size() > 0)) {
                    int i = bundle.getInt("id");
                    // Each entry with that ID is removed, and the list is re-sorted and redrawn.
                    for (int j = 0;
                         j < ((AddressFragment) this.fragmentRef.get()).addresses
                                 .size(); ++j) {
                        Address address = ((AddressFragment) this.fragmentRef
                                .get()).addresses.get(j);
                        if (address.getContactID() == i) {
                            ((AddressFragment) this.fragmentRef.get()).addresses
                                    .remove(j);
                            ((AddressFragment) this.fragmentRef.get())
                                    .refreshAddressList();
                        }
                    }
                }
            } else {
                onError(null);
            }
        }
    }
}
