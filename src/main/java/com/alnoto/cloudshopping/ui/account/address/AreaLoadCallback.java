/*
 * Applies AreaLoadTask results to an AddressEditFragment held through a weak reference, and drops
 * them once the fragment is gone. Code 0 with rows stores them, type 1 into areaList and type 4
 * into districtList, refilling an existing list in place. Code 1 on a type 4 load hides the
 * district row and replays the submit click with areaLoaded false. The cancel, loading and empty
 * callbacks do nothing.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.AreaBean;
import com.alnoto.cloudshopping.task.AreaCallback;
import com.alnoto.cloudshopping.util.AppUtils;

import java.lang.ref.WeakReference;

class AreaLoadCallback implements AreaCallback {

	final WeakReference<AddressEditFragment> fragmentRef;

	public AreaLoadCallback(AddressEditFragment fragment) {
		this.fragmentRef = new WeakReference<AddressEditFragment>(fragment);
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void onEmpty() {
	}

	@Override
	public void onSuccess(int type, AreaBean bean) {

		if (fragmentRef.get() != null && bean != null) {
			if (bean.getCode() == 0 && bean.getRows() != null) {

				if (type == 1) {

					if (fragmentRef.get().areaList == null) {
						fragmentRef.get().areaList = bean.getRows();
					} else {
						fragmentRef.get().areaList.clear();
						fragmentRef.get().areaList.addAll(bean.getRows());
					}
				} else if (type == 4) {
					// Turns the submit-time district check back on, since an earlier code 1 result
					// may have switched it off.
					fragmentRef.get().areaLoaded = true;
					String text = fragmentRef.get().districtEdit.getText()
							.toString();

					if (fragmentRef.get().districtList == null) {
						fragmentRef.get().districtList = bean.getRows();
					} else {
						fragmentRef.get().districtList.clear();
						fragmentRef.get().districtList.addAll(bean.getRows());
					}

					// An empty district field after loading means the user still has to pick a
					// district, so the row is shown and a toast asks to complete the area; nothing
					// is saved.
					if (text == null || "".equals(text)) {
						fragmentRef.get().districtLabel
								.setVisibility(View.VISIBLE);
						fragmentRef.get().districtEdit
								.setVisibility(View.VISIBLE);

						if (fragmentRef.get().getActivity() != null) {
							AppUtils.showLongToast(fragmentRef.get()
									.getActivity(), fragmentRef.get()
									.getString(
											R.string.address_error_area_incomplete));
						}
					}
				}
			} else if (bean.getCode() == 1) {
				if (type == 4) {
					// Clearing areaLoaded before replaying the click lets the submit skip the
					// district step and go on to the detail checks.
					fragmentRef.get().areaLoaded = false;
					fragmentRef.get().districtLabel.setVisibility(View.GONE);
					fragmentRef.get().districtEdit.setVisibility(View.GONE);
					fragmentRef.get().onClick(fragmentRef.get().submitButton);

				}
			}
		}
	}

}
