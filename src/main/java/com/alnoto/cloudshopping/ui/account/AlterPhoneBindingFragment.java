/*
 * Screen for entering the new phone number. It sets up the title bar and the number field. On
 * submit it validates the number, shows a loading dialog and starts AlterPhoneBindingTask, which
 * reads phoneEdit and this fragment's arguments and moves on to the verify screen. The back icon
 * uses the hosting activity's back handling.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

public class AlterPhoneBindingFragment extends BaseFragment implements
		View.OnClickListener {

	private static final String TAG = "AlterPhoneBindingFragmant";

	private TitleBar titleBar;
	private Button submitButton;
	/**
	 * Package-private so AlterPhoneBindingTask can read the entered number in both its background
	 * and UI steps.
	 */
	EditText phoneEdit;

	public void initViews(View root) {
		titleBar = (TitleBar) root.findViewById(R.id.titleBar_alterphone);
		titleBar.setRightText(0, "绑定手机");
		titleBar.setLeftIcon(
				258, this);
		phoneEdit = (EditText) root.findViewById(R.id.edt_bind_phone);
		submitButton = (Button) root
				.findViewById(R.id.btn_bind_phone_submit);
		submitButton.setOnClickListener(this);
		// Focus is requested so the number field is active when the screen appears.
		phoneEdit.setFocusable(true);
		phoneEdit.setFocusableInTouchMode(true);
		phoneEdit.requestFocus();
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_bind_phone_submit:
			// Only a number that passes checkMobileNumber starts the task; otherwise nothing is
			// sent.
			if (StringUtils.checkMobileNumber(getActivity(), phoneEdit.getText()
					.toString())) {
				showLoadingDialog(getResources().getString(2131361876), false, true);
				new AlterPhoneBindingTask(this).execute();
			}
			break;
		case R.id.left:
			((BaseFragmentActivity) getActivity()).onBackPressed();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(2130903122, container, false);
		initViews(layout);
		return layout;
	}

	@Override
	public void onPause() {
		PageTracker.pageEnd(TAG);
		super.onPause();
	}

	@Override
	public void onResume() {
		PageTracker.pageStart(TAG);
		super.onResume();
	}

}
