/*
 * A form for creating or editing one contact address. newInstance packs the address and the
 * isFirst flag into the arguments and sets the result listener; onCreate reads them back, builds
 * editedAddress with originalAddress.cloneObject() and starts the top-level area load.
 * onViewCreated binds and fills the views. onClick then copies the typed text into editedAddress
 * and branches by view id into validation and saving, deletion, or the area pickers. The callback
 * and listener classes of this package write straight into this fragment's package-visible fields,
 * and onDestroy cancels any task still running.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.AreaLoadTask;
import com.alnoto.cloudshopping.task.ContactDeleteTask;
import com.alnoto.cloudshopping.task.SaveAddressTask;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.KeyboardWatcher;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.object.Area;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.SlideButton;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.List;

public class AddressEditFragment extends BaseFragment implements
		View.OnClickListener, View.OnFocusChangeListener {

	public static final String FRAGMENT_TAG = "AddressEditFragment";

	/**
	 * Views and state are package-visible because the callback and listener classes in this
	 * package read and write them directly.
	 */
	TitleBar titleBar;
	TextView nameError;
	EditText nameEdit;
	EditText mobileEdit;
	EditText areaEdit;
	TextView districtLabel;
	EditText districtEdit;
	EditText addressEdit;
	EditText zipEdit;
	LinearLayout defaultLayout;
	SlideButton defaultSwitch;
	Button submitButton;

	/**
	 * The address passed in the arguments, or null when creating. It is the baseline for the
	 * unchanged check on submit and supplies the contact id for deletion.
	 */
	Address originalAddress;
	/**
	 * The working address the form writes into. It is created empty in onViewCreated when there is
	 * no original, and replaced outright whenever an area is picked.
	 */
	Address editedAddress;

	/**
	 * Token of the last EditText whose focus changed; onPause uses it to hide the soft keyboard.
	 */
	IBinder windowToken;

	/**
	 * Top-level areas from the type 1 load, handed to the first area picker; null until that load
	 * succeeds.
	 */
	List<Area> areaList;
	/**
	 * Areas from the type 4 load for the chosen city, handed to the district picker.
	 */
	List<Area> districtList;

	/**
	 * While this is true, a submit with no district starts a district load instead of saving.
	 * AreaLoadCallback clears it when that load returns code 1, so the replayed submit goes on to
	 * the remaining checks.
	 */
	boolean areaLoaded;
	/**
	 * When true, the default switch is hidden and the flag is passed on to SaveAddressTask.
	 */
	boolean isFirst;

	SaveAddressTask saveTask;
	ContactDeleteTask deleteTask;
	AreaLoadTask areaTask;
	AddressResultListener listener;
	KeyboardWatcher keyboardWatcher;

	/**
	 * The listener is kept only in a field, not in the arguments bundle, so it lives on this
	 * instance alone.
	 */
	public static AddressEditFragment newInstance(Address address,
			boolean isFirst, AddressResultListener listener) {

		AddressEditFragment fragment = new AddressEditFragment();
		Bundle args = new Bundle();
		args.putParcelable("address", address);
		args.putBoolean("isFirst", isFirst);
		fragment.setArguments(args);
		fragment.setListener(listener);

		return fragment;
	}

	private void setListener(AddressResultListener listener) {
		this.listener = listener;
	}

	@Override
	public String getLogTag() {
		return "AddressEditFragment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without arguments both keep their defaults: a null address, which means creating, and
		// isFirst false.
		if (getArguments() != null) {
			originalAddress = getArguments().getParcelable("address");
			isFirst = getArguments().getBoolean("isFirst", false);
		}

		// editedAddress comes from cloneObject so that the form's edits can be checked against
		// originalAddress with compareData on submit.
		if (originalAddress != null) {
			editedAddress = originalAddress.cloneObject();
		}

		if (areaTask != null) {
			areaTask.cancel(true);
			areaTask = null;
		}
		// Type 1 load; AreaLoadCallback stores its rows in areaList for the first area picker.
		areaTask = new AreaLoadTask(1, 1, new AreaLoadCallback(this));
		areaTask.execute();
		areaLoaded = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_address_edit, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		titleBar = (TitleBar) view.findViewById(R.id.titlebar);
		// Clicks on the left icon reach onClick, whose R.id.left case goes back.
		titleBar.setLeftIcon(258, this);

		nameError = (TextView) view.findViewById(R.id.address_edit_name_error);
		nameEdit = (EditText) view.findViewById(R.id.address_edit_name);
		mobileEdit = (EditText) view.findViewById(R.id.address_edit_mobile);
		areaEdit = (EditText) view.findViewById(R.id.address_edit_area);
		districtLabel = (TextView) view
				.findViewById(R.id.address_edit_district_label);
		districtEdit = (EditText) view
				.findViewById(R.id.address_edit_district_input);
		addressEdit = (EditText) view.findViewById(R.id.address_edit_input);
		zipEdit = (EditText) view.findViewById(R.id.address_edit_zip);
		defaultLayout = (LinearLayout) view
				.findViewById(R.id.address_edit_default_layout);
		defaultSwitch = (SlideButton) view.findViewById(R.id.address_edit_default);

		// An address counts as default only when contactDefault is exactly 1; having no address
		// means not default.
		boolean isDefault = originalAddress == null ? false
				: originalAddress.getContactDefault() == 1;

		// A default address, or the first one being added, never shows the switch, so its default
		// flag cannot be changed here.
		if (isDefault || isFirst) {
			defaultLayout.setVisibility(View.GONE);

		} else {

			// Only a saved address (contact id above 0) gets this title text with this fragment as
			// its listener. Its click reaches the title_text case of onClick, which offers
			// deletion.
			if (originalAddress != null && originalAddress.getContactID() > 0) {
				titleBar.setTitleText(0,
						getString(R.string.account_address_edit), this);
				titleBar.setArrowVisible(false);
			}

			defaultLayout.setVisibility(View.VISIBLE);
			defaultSwitch.setOnToggleListener(new DefaultSwitchListener(this));
		}

		submitButton = (Button) view.findViewById(R.id.address_edit_submit);
		submitButton.setOnClickListener(this);

		// A non-null editedAddress means an existing address is being edited, so the right text
		// reads save and the form is filled. Otherwise the right text reads new and an empty
		// Address starts the form.
		if (editedAddress != null) {
			titleBar.setRightText(0,
					getResources().getString(R.string.address_edit_save));
			fillForm(editedAddress);
		} else {
			titleBar.setRightText(0,
					getResources().getString(R.string.address_edit_new));
			editedAddress = new Address();
		}

		nameEdit.setOnFocusChangeListener(this);
		mobileEdit.setOnFocusChangeListener(this);
		areaEdit.setOnFocusChangeListener(this);
		addressEdit.setOnFocusChangeListener(this);
		zipEdit.setOnFocusChangeListener(this);

		// The area and district fields open pickers on click. onClick never copies area values
		// from text, so they change only through AddressSelectCallback.
		areaEdit.setOnClickListener(this);
		districtEdit.setOnClickListener(this);

		// The watcher hides the submit button while the soft keyboard is open; see
		// SlideAnimationListener.
		keyboardWatcher = new KeyboardWatcher(view);
		keyboardWatcher.addListener(new SlideAnimationListener(this));

		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Builds the area line from the A, B and C names, skipping nulls and putting a space before B
	 * and C. A "X", B null and C "Z" give "X Z", while a null A with B "Y" gives " Y". The
	 * district row shows only when the D name is non-empty. This runs at view creation and again
	 * after every area pick.
	 */
	public void fillForm(Address address) {

		nameEdit.setText(address.getContactName());
		mobileEdit.setText(address.getContactMobile());
		StringBuilder builder = new StringBuilder();
		if (address.getAreaAName() != null) {
			builder.append(address.getAreaAName());
		}
		if (address.getAreaBName() != null) {
			builder.append(" ").append(address.getAreaBName());
		}
		if (address.getAreaCName() != null) {
			builder.append(" ").append(address.getAreaCName());
		}
		areaEdit.setText(builder);
		if (address.getAreaDName() == null
				|| "".equals(address.getAreaDName())) {
			districtLabel.setVisibility(View.GONE);
			districtEdit.setVisibility(View.GONE);
		} else {
			districtEdit.setText(address.getAreaDName());
			districtLabel.setVisibility(View.VISIBLE);
			districtEdit.setVisibility(View.VISIBLE);
		}
		addressEdit.setText(address.getContactAddress());
		zipEdit.setText(address.getContactZip());
		defaultSwitch.setChecked(1 == address.getContactDefault());
	}

	@Override
	public void onClick(View v) {
		// Typed fields are copied before the switch on every click, including back and the
		// pickers, so the address handed to a picker carries the current text.
		editedAddress.setContactName(nameEdit.getText().toString());
		editedAddress.setContactMobile(mobileEdit.getText().toString());
		editedAddress.setContactAddress(addressEdit.getText().toString());
		editedAddress.setContactZip(zipEdit.getText().toString());

		switch (v.getId()) {
		case R.id.address_edit_submit:

			// Only existing addresses take this path. Non-empty detail text flagged by
			// isInvalidNickname is refused first; an unchanged address then just goes back without
			// saving.
			if (originalAddress != null) {
				if (editedAddress.getContactAddress() != null
						&& !"".equals(editedAddress.getContactAddress())
						&& StringUtils.isInvalidNickname(editedAddress
								.getContactAddress())) {
					AppUtils.showLongToast(v.getContext(),
							getString(R.string.address_error_invalid_text));
					return;
				}
				if (editedAddress.compareData(originalAddress)) {
					boolean result = originalAddress == editedAddress;
					AppLog.logInfo(getLogTag(),
							new StringBuilder("result: ").append(result)
									.toString());

					getActivity().onBackPressed();
					return;
				}
			}

			// "".endsWith(s) is true only when s is empty, so this is an emptiness check:
			// "".endsWith("a") is false.
			if (editedAddress.getContactName() == null
					|| "".endsWith(editedAddress.getContactName())) {
				AppUtils.showLongToast(
						v.getContext(),
						getResources().getString(R.string.address_error_name));
				return;
			} else {
				// When isValidChineseName(name, true) returns true, the inline error under the
				// name is shown and submit stops; passing the check hides it again.
				if (StringUtils.isValidChineseName(
						editedAddress.getContactName(), true)) {
					nameError.setVisibility(View.VISIBLE);
					return;
				}
				nameError.setVisibility(View.GONE);
			}

			if (editedAddress.getContactMobile() == null
					|| "".endsWith(editedAddress.getContactMobile())) {
				AppUtils.showLongToast(v.getContext(),
						getString(R.string.address_error_mobile));
				return;
			} else {
				// The mobile number must be non-empty and accepted by isMobileNumber; both
				// failures show the same toast.
				if (!StringUtils.isMobileNumber(editedAddress
						.getContactMobile())) {
					AppUtils.showLongToast(v.getContext(),
							getString(R.string.address_error_mobile));
					return;
				}
			}

			// The area counts as missing only when the A, B and C names are all empty; filling any
			// one level lets submit continue.
			if ((editedAddress.getAreaAName() == null || "".endsWith(editedAddress
					.getAreaAName()))
					&& (editedAddress.getAreaBName() == null || "".endsWith(editedAddress
							.getAreaBName()))
					&& (editedAddress.getAreaCName() == null || "".endsWith(editedAddress
							.getAreaCName()))) {
				AppUtils.showLongToast(v.getContext(),
						getString(R.string.address_error_area));
				return;
			}

			// With no usable district (an empty name, or an id of 0 or less) while areaLoaded is
			// set, a type 4 load starts for the city id and submit stops. AreaLoadCallback then
			// either stores districtList and shows the district row, or on code 1 clears
			// areaLoaded, hides the row and calls onClick(submitButton) again, which then passes
			// this check.
			if ((editedAddress.getAreaDName() == null
					|| editedAddress.getAreaDName().equals("") || editedAddress
					.getAreaDID() <= 0) && areaLoaded) {
				// load areas

				if (areaTask != null) {
					areaTask.cancel(true);
					areaTask = null;
				}
				areaTask = new AreaLoadTask(editedAddress.getAreaCID(), 4,
						new AreaLoadCallback(this));
				areaTask.execute();
				return;
			}

			if ((editedAddress.getAreaDName() == null
					|| editedAddress.getAreaDName().equals("") || editedAddress
					.getAreaDID() <= 0) && districtList != null && areaLoaded) {
				AppUtils.showLongToast(v.getContext(),
						getString(R.string.address_error_area_incomplete));
			}

			if (editedAddress.getContactAddress() == null
					|| "".equals(editedAddress.getContactAddress())) {
				AppUtils.showLongToast(v.getContext(),
						getString(R.string.address_error_detail));
				return;
			}

			if (StringUtils.isInvalidNickname(editedAddress.getContactAddress())) {
				AppUtils.showLongToast(v.getContext(),
						getString(R.string.address_error_invalid_text));
				return;
			}

			// Detail length must be 3 to 30 characters inclusive: 2 is refused, 3 and 30 pass, and
			// 31 is refused.
			if (editedAddress.getContactAddress().length() > 30) {
				AppUtils.showLongToast(v.getContext(),
						getString(R.string.address_error_addr_length));
				return;
			}

			if (editedAddress.getContactAddress().length() < 3) {
				AppUtils.showLongToast(v.getContext(),
						getString(R.string.address_error_addr_min_length));
				return;
			}

			// A save still running is cancelled so that only one save is in flight;
			// SaveCallback.onFinished also clears saveTask.
			if (saveTask != null) {
				saveTask.cancel(true);
				saveTask = null;
			}

			saveTask = new SaveAddressTask(editedAddress, isFirst,
					new SaveCallback(this));

			saveTask.execute();
			break;

		case R.id.left:
			getActivity().onBackPressed();
			break;

		case R.id.title_text:
			// originalAddress is set whenever this case can fire, because the title listener is
			// only attached for a saved address. Default addresses cannot be deleted.
			if (originalAddress.getContactID() > 0) {
				if (originalAddress.getContactDefault() == 1) {
					AppUtils.showLongToast(getActivity(),
							getString(R.string.address_default_cannot_delete));
					return;
				}

				final GlobalDialog dialog = new GlobalDialog(getActivity());
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				dialog.setTitleText(getString(R.string.address_delete_confirm));
				// The positive button is labelled cancel and only dismisses; the negative button
				// confirms and starts the deletion.
				dialog.setPositiveButton(getString(R.string.dialog_cancel),
						new DismissClickListener(this, dialog));
				dialog.setNegativeButton(getString(R.string.btn_confirm_2),
						new DeleteClickListener(this, dialog));
			}
			break;

		case R.id.address_edit_area:
			
			// Opens the level 1 picker with areaList, which is still null if the type 1 load has
			// not returned.
			AreaSelectDialog.newInstance(1, 1, areaList, editedAddress,
					new AddressSelectCallback(this)).show(getFragmentManager(),
					"AreaSelectDialogFragment");
			break;

		case R.id.address_edit_district_input:
			// show last picker
			if (editedAddress.getAreaCID() > 0
					&& editedAddress.getAreaCName() != null
					&& !"".equals(editedAddress.getAreaCName())) {

				// Reached only once a city is chosen (a C id above 0 and a non-empty C name); the
				// picker lists districtList for that city.
				AreaSelectDialog.newInstance(4,
						editedAddress.getAreaCID(), districtList,
						editedAddress, new AddressSelectCallback(this)).show(
						getFragmentManager(), "AreaSelectDialogFragment");
			} else {
				AppUtils.showLongToast(getActivity(),
						getString(R.string.address_error_area_incomplete));
			}
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		if (v instanceof EditText) {
			windowToken = v.getWindowToken();
		}
	}

	@Override
	public void onDestroy() {

		// Every task this fragment started is cancelled and released when the fragment is
		// destroyed.
		if (saveTask != null) {
			saveTask.cancel(true);
			saveTask = null;
		}

		if (areaTask != null) {
			areaTask.cancel(true);
			areaTask = null;
		}

		if (deleteTask != null) {
			deleteTask.cancel(true);
			deleteTask = null;
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		// HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly. Nothing is hidden when no
		// text field has changed focus yet.
		if (windowToken != null) {
			((InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
		}

		super.onPause();
	}

}
