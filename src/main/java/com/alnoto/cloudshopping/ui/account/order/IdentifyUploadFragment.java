/*
 * Builds the identity-upload screen for an order: a header with the receiver's name and ID number,
 * a tip chosen from goodsLabel and identifyState, and one IdentifyItemView per entry whose sort ID
 * is 2, 3 or 4. All inputs travel through newInstance's arguments and are read back in onCreate so
 * that onViewCreated can build the views; only the destroy listener is a plain field. The created
 * item views are kept in items, so hasAnyChecked can ask whether any is uploading and onDestroy
 * can cancel their tasks before telling the listener.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.OrderIdentify;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.view.IdentifyItemView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class IdentifyUploadFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = "IdentifyUploadFragment";
	TitleBar titleBar;
	TextView tipView;
	LinearLayout container;
	TextView headerView;
	List<OrderIdentify> identifies;
	String receiptorName;
	String idNum;
	String errorTips;
	int goodsLabel;
	int identifyState;
	/**
	 * Set directly rather than through arguments, so it is null after the fragment is recreated by
	 * the system.
	 */
	OnFragmentDestroyedListener listener;
	/**
	 * Item views added in onViewCreated, in the order of identifies; the list is created once in
	 * onCreate.
	 */
	List<IdentifyItemView> items;

	public static IdentifyUploadFragment newInstance(int goodsLabel, int identifyState, String errorTips,
			String receiptorName, String idNum, List<OrderIdentify> list, OnFragmentDestroyedListener listener) {
		IdentifyUploadFragment fragment = new IdentifyUploadFragment();
		Bundle args = new Bundle();
		// The key is spelled "goodsLable" here and in onCreate, and both must match.
		args.putInt("goodsLable", goodsLabel);
		args.putString("receiptorName", receiptorName);
		args.putString("idNum", idNum);
		args.putString("errorTips", errorTips);
		args.putInt("identifyState", identifyState);
		args.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
		fragment.setArguments(args);
		fragment.setListener(listener);
		return fragment;
	}

	/**
	 * Does nothing if tip is null or tipView is not yet bound. In error mode the text is prefixed
	 * with the identity-error string and every CR and LF is removed, so "a\r\nb" ends as the
	 * prefix followed by "ab". A warning icon item_info_icon_size square goes at the left, and
	 * both views get error backgrounds. Otherwise the icon and background are cleared. Both modes
	 * then apply the same paddings and show the tip.
	 */
	private void showTip(String tip, boolean error) {
		if (tip != null && tipView != null) {
			Drawable d;
			int pic = getResources().getDimensionPixelSize(R.dimen.item_info_icon_size);

			if (error) {
				d = getResources().getDrawable(R.drawable.ic_warning);
				d.setBounds(0, 0, pic, pic);
				tipView.setCompoundDrawables(d, null, null, null);
				tipView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(2131230838));
				tipView.setBackgroundResource(R.drawable.risk_holder);
				tipView.setTextColor(getResources().getColor(R.color.text_major));
				headerView.setBackgroundResource(R.drawable.ic_red_holder);
				StringBuilder builder = new StringBuilder(getString(R.string.message_identity_error));
				builder.append(tip);
				tip = builder.toString().replaceAll("\r|\n", "");
			} else {
				tipView.setCompoundDrawables(null, null, null, null);
				tipView.setCompoundDrawablePadding(0);
				tipView.setBackgroundResource(android.R.color.transparent);
				tipView.setTextColor(getResources().getColor(R.color.text_major));
				headerView.setBackgroundResource(R.drawable.ic_common_holder_new);
			}
			
			int largePadding = getResources().getDimensionPixelSize(R.dimen.margin_xlarge);
			int normalPadding = getResources().getDimensionPixelSize(R.dimen.margin_medium);
			headerView.setPadding(largePadding, normalPadding, largePadding, normalPadding);
			tipView.setPadding(largePadding, largePadding, largePadding, largePadding);
			tipView.setText(tip);
			tipView.setVisibility(View.VISIBLE);
		}
	}

	private void showTipResource(int id, boolean error) {
		showTip(getString(id), error);
	}

	public void setListener(OnFragmentDestroyedListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns true as soon as one item reports isUploading; returns false for a null or empty
	 * list.
	 */
	public boolean hasAnyChecked() {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i) != null && items.get(i).isUploading()) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	/**
	 * Cancels each item's tasks but keeps the items in the list.
	 */
	public void resetItems() {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i) != null) {
					items.get(i).cancelTasks();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			getActivity().onBackPressed();
			break;
		default:
			// do nothing
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			identifies = getArguments().getParcelableArrayList("list");
			goodsLabel = getArguments().getInt("goodsLable");
			receiptorName = getArguments().getString("receiptorName");
			idNum = getArguments().getString("idNum");
			errorTips = getArguments().getString("errorTips");
			identifyState = getArguments().getInt("identifyState");
		}
		if (items == null) {
			items = new ArrayList<IdentifyItemView>();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_update_identify, container, false);
	}

	@Override
	public void onDestroy() {
		// Tasks are cancelled before the listener hears of the destroy.
		resetItems();
		if (listener != null) {
			listener.onFragmentDestroyed();
		}
		super.onDestroy();
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		titleBar = (TitleBar) view.findViewById(R.id.layout_titlebar);
		titleBar.setRightText(0, getResources().getString(R.string.button_help));
		titleBar.setLeftIcon(258, this);
		container = (LinearLayout) view.findViewById(R.id.layout_identify_container);
		headerView = (TextView) view.findViewById(R.id.text_tip);
		tipView = (TextView) view.findViewById(R.id.text_identify_tip);

		StringBuilder builder = new StringBuilder();
		builder.append(getString(R.string.text_format_receive_name));
		if (receiptorName != null) {
			builder.append(receiptorName);
		}
		// Example: name A and ID 123 give the receive-name label, then A, then "(", the identity
		// hint, 123 and ")". The ID part is skipped when idNum is null or empty.
		if (idNum != null && !"".equals(idNum)) {
			builder.append("(").append(getString(R.string.hint_identity)).append(idNum).append(")");
		}

		if (builder.toString() != null && builder.toString().length() > 0) {
			headerView.setText(builder.toString());
			headerView.setVisibility(View.VISIBLE);
		} else {
			headerView.setVisibility(View.GONE);
		}

		// goodsLabel 2, 3 and 4 show a tip; any other value hides it. In each of those cases
		// errorTips is shown as an error only when it is non-empty and identifyState is 2.
		// Otherwise label 2 shows tip_ums_and_id, 4 shows tip_ums_or_id, and 3 shows
		// text_dialog_clear_order_hint.
		switch (goodsLabel) {
		case 2:
		case 4:
			if (errorTips != null && !"".equals(errorTips) && 2 == identifyState) {
				showTip(errorTips, true);
			} else {
				if (goodsLabel == 2) {
					showTipResource(R.string.tip_ums_and_id, false);
				} else {
					showTipResource(R.string.tip_ums_or_id, false);
				}
			}
			break;
		case 3:
			if (errorTips != null && !"".equals(errorTips) && 2 == identifyState) {
				showTip(errorTips, true);
			} else {
				showTipResource(R.string.text_dialog_clear_order_hint, false);
			}
			break;
		default:
			tipView.setVisibility(View.GONE);
			break;
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.margin_large), 0, 0);

		if (identifies != null && identifies.size() > 0) {
			for (int i = 0; i < identifies.size(); i++) {
				OrderIdentify identify = identifies.get(i);
				// Entries with other sort IDs get no item view. identifyState 1 or 3 disables
				// every item and 4 makes every item editable; any other state gives neither.
				if (4 == identify.getIsortID()
						|| 2 == identify.getIsortID()
						|| 3 == identify.getIsortID()) {
					IdentifyItemView item;
					boolean isDisabled = (1 == identifyState) || (3 == identifyState);
					boolean canEdit = 4 == identifyState;
					item = new IdentifyItemView(getActivity(), identify, isDisabled, canEdit);
					item.setTitle(identify.getIsortName());
					// Index childCount - 1 inserts before the container's last child, keeping that
					// child at the end. With an empty container the index is -1, which appends.
					container.addView(item, container.getChildCount() - 1, params);
					items.add(item);
				}
			}
		}
		super.onViewCreated(view, savedInstanceState);
	}
}
