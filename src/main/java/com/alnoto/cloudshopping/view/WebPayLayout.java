/*
 * A vertical list of payment choices with one WebPayItemView for each type in
 * CheckPayTypeBean.PAY_TYPE_LIST that the bean reports open. Each item's view id and index equal
 * its pay type. rebuildItems creates the items with their icons, checks them from checkedId or
 * from the bean's default pay, and gives the first, middle and last rows their own backgrounds and
 * gaps. The layout is the click listener of every item, and after any click at most one item is
 * checked, its type held in checkedId or 0 when none is checked. getCheckedId reports the choice,
 * and setPayTypeBean rebuilds the list for a new bean.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CheckPayTypeBean;
import com.alnoto.cloudshopping.util.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: WebPayLayout
 * @Description: 网页支付选择列表
 */
public class WebPayLayout extends LinearLayout implements View.OnClickListener {
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;
	/**
	 * Returned to callers by getDefaultCheckedId, while the layout itself starts with checkedId at
	 * 0.
	 */
	private static final int DEFAULT_CHECKED_ID = 2;
	/**
	 * Holds the items in display order; it is refilled by rebuildItems and read by onClick,
	 * getCheckedId and the setters.
	 */
	public List<WebPayItemView> itemViews = new ArrayList<WebPayItemView>();
	/**
	 * The pay type of the selected item, or 0 when none is selected; it is compared against item
	 * ids, which equal pay types.
	 */
	private int checkedId;

	private int background = R.drawable.pay_bg;

	private int firstItemBackground = R.drawable.gdt_list_selector_mid;

	private int lastItemBackground = R.drawable.gdt_list_selector;

	private int middleItemBackground = R.drawable.gdt_list_selector_normal;

	private CheckPayTypeBean payTypeBean;

	public WebPayLayout(Context context) {
		this(context, null);
	}

	public WebPayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A bean is built with true before the first build, and rebuildItems lists only the types
		// that bean reports open.
		payTypeBean = new CheckPayTypeBean(true);
		initBackground();
		setOrientation(LinearLayout.VERTICAL);
		rebuildItems();
	}

	public static int getDefaultCheckedId() {
		return DEFAULT_CHECKED_ID;
	}

	private void initBackground() {
		setBackgroundResource(background);
		int padding = getContext().getResources().getDimensionPixelSize(
				R.dimen.general_margin);
		this.setPadding(padding, padding, padding, padding);
	}

	private void rebuildItems() {
		// Old rows are removed first so a rebuild does not add duplicates.
		if (getChildCount() > 0) {
			this.removeAllViews();
			if (this.itemViews != null && this.itemViews.size() > 0) {
				this.itemViews.clear();
			}
		}

		for (int i = 0; i < CheckPayTypeBean.PAY_TYPE_LIST.length; i++) {
			// A null bean, which setPayTypeBean can pass in, lists every type.
			if (payTypeBean == null
					|| payTypeBean.isOpen(CheckPayTypeBean.PAY_TYPE_LIST[i])) {

				WebPayItemView itemView = new WebPayItemView(getContext());
				itemView.setIndex(CheckPayTypeBean.PAY_TYPE_LIST[i]);
				itemView.setOnClickListener(this);
				// Setting the id to the pay type lets onClick and getCheckedId match items to
				// checkedId.
				itemView.setId(CheckPayTypeBean.PAY_TYPE_LIST[i]);

				if (checkedChangeListener != null) {
					itemView.setOnCheckedListener(checkedChangeListener);
				}

				switch (CheckPayTypeBean.PAY_TYPE_LIST[i]) {
				case 1:
					itemView.setIconAndChecked(R.drawable.alipay_icon,
							checkedId == 1 ? true : false);
					break;
				case 2:
					itemView.setIconAndChecked(R.drawable.weixin_icon,
							checkedId == 2 ? true : false);
					// For types 2, 3, 6 and 10 the bean's default pay overrides the checkedId
					// match: a matching default makes this item checkedId and checks it, while a
					// mismatch unchecks it. For example, checkedId 3 with default newWeiXin ends
					// with item 3 unchecked and checkedId set to 2, in either list order.
					if (payTypeBean != null
							&& "newWeiXin".equals(payTypeBean.getDefaultPay())) {
						checkedId = itemView.getId();
						itemView.setChecked(true);
					} else {
						itemView.setChecked(false);
					}
					break;
				case 3:
					itemView.setIconAndChecked(R.drawable.unionpay_icon,
							checkedId == 3 ? true : false);
					if (payTypeBean != null
							&& "unionpay".equals(payTypeBean.getDefaultPay())) {
						checkedId = itemView.getId();
						itemView.setChecked(true);
					} else {
						itemView.setChecked(false);
					}
					break;
				case 4:
					itemView.setIconAndChecked(R.drawable.shop_icon,
							checkedId == 4 ? true : false);
					break;
				case 5:
					itemView.setIconAndChecked(R.drawable.paypal_icon,
							checkedId == 5 ? true : false);
					break;
				case 6:
					itemView.setIconAndChecked(R.drawable.cmb_icon,
							checkedId == 6 ? true : false);
					if (payTypeBean != null
							&& "merchantsBank".equals(payTypeBean.getDefaultPay())) {
						checkedId = itemView.getId();
						itemView.setChecked(true);
					} else {
						itemView.setChecked(false);
					}
					break;
				case 7:
					itemView.setIconAndChecked(R.drawable.submarine_icon,
							checkedId == 7 ? true : false);
					break;
				case 8:
					itemView.setIconAndChecked(R.drawable.credit_card_icon,
							checkedId == 8 ? true : false);
					break;
				case 9:
					itemView.setIconAndChecked(R.drawable.ebank_icon,
							checkedId == 9 ? true : false);
					break;
				case 10:
					itemView.setIconAndChecked(R.drawable.wangyin_icon,
							checkedId == 10 ? true : false);
					if (payTypeBean != null
							&& "wangYin".equals(payTypeBean.getDefaultPay())) {
						checkedId = itemView.getId();
						itemView.setChecked(true);
					} else {
						itemView.setChecked(false);
					}
					break;

				default:
					break;
				}
				itemViews.add(itemView);
				this.addView(itemView);
			}

		}

		// Backgrounds are set by place in the list, and a single item takes the first-row
		// background.
		for (int i = 0; i < itemViews.size(); i++) {
			if (i == 0) {
				itemViews.get(i).setBackgroundResource(firstItemBackground);
			} else if (i == itemViews.size() - 1) {
				itemViews.get(i).setBackgroundResource(lastItemBackground);
			} else {
				itemViews.get(i).setBackgroundResource(middleItemBackground);
			}

			// Every item except the last gets a bottom margin of general_margin, which forms the
			// gap between rows.
			if (i >= 0 && i < itemViews.size() - 1) {
				LayoutParams item_layoutParams = (LayoutParams) itemViews.get(i)
						.getLayoutParams();
				item_layoutParams.setMargins(0, 0, 0, getContext()
						.getResources()
						.getDimensionPixelSize(R.dimen.general_margin));
				itemViews.get(i).setLayoutParams(item_layoutParams);
			}
		}
	}

	/**
	 * Returns checkedId when the item with that id is checked and 0 when it is unchecked; when no
	 * item has that id, for example because its type is closed, checkedId is returned unchanged.
	 */
	public int getCheckedId() {
		for (int i = 0; i < itemViews.size(); i++) {
			WebPayItemView itemView = itemViews.get(i);
			if (itemView != null) {
				if (itemView.getId() == checkedId) {
					if (itemView.isChecked()) {
						return checkedId;
					} else {
						return 0;
					}
				}
			}
		}
		return checkedId;
	}

	/**
	 * This only stores the value; item check marks follow it at the next rebuild.
	 */
	public void setCheckedId(int checkedId) {
		this.checkedId = checkedId;
	}

	/**
	 * Values of 0 or below keep the current drawable. Item backgrounds are applied again at once,
	 * and their margins are left as they are.
	 */
	public void setBackgrounds(int background, int firstItemBackground,
			int middleItemBackground, int lastItemBackground) {
		if (background > 0)
			this.background = background;

		if (firstItemBackground > 0)
			this.firstItemBackground = firstItemBackground;

		if (middleItemBackground > 0)
			this.middleItemBackground = middleItemBackground;

		if (lastItemBackground > 0)
			this.lastItemBackground = lastItemBackground;

		this.setBackgroundResource(this.background);

		for (int i = 0; i < itemViews.size(); i++) {
			if (i == 0) {
				itemViews.get(i).setBackgroundResource(this.firstItemBackground);
			} else if (i == itemViews.size() - 1) {
				itemViews.get(i).setBackgroundResource(this.lastItemBackground);
			} else {
				itemViews.get(i).setBackgroundResource(
						this.middleItemBackground);
			}
		}
	}

	/**
	 * The listener is kept so that items created by a later rebuild also receive it.
	 */
	public void setOnCheckedChangeListener(
			CompoundButton.OnCheckedChangeListener checkedChangeListener) {
		this.checkedChangeListener = checkedChangeListener;
		for (int i = 0; i < itemViews.size(); i++) {
			itemViews.get(i).setOnCheckedListener(this.checkedChangeListener);
		}
	}

	/**
	 * A rebuild happens only while a bean is held, so once null has been set, later calls are
	 * ignored.
	 */
	public void setPayTypeBean(CheckPayTypeBean payTypeBean) {
		if (this.payTypeBean != null) {
			this.payTypeBean = payTypeBean;
			rebuildItems();
		}
	}

	public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
		return this.checkedChangeListener;
	}

	@Override
	public void onClick(View v) {
		boolean isCheck = false;
		for (int i = 0; i < itemViews.size(); i++) {
			WebPayItemView view = itemViews.get(i);
			AppLog.logLine("view.getId(): " + view.getId() + " : "
					+ "v.getId(): " + v.getId());
			if (view != null) {
				// Clicking the checked item unchecks it and resets checkedId to 0, while clicking
				// another item checks it and stores its index; every other item is unchecked.
				if (view.getId() == v.getId()) {
					if (view.isChecked()) {
						setCheckedId(0);
						view.setChecked(false);
					} else {
						setCheckedId(view.getIndex());
						view.setChecked(true);
						isCheck = true;
					}
				} else {
					view.setChecked(false);
				}
			}
		}

		// isCheck stays false when the click unchecked an item or matched none, so checkedId ends
		// at 0.
		if (!isCheck) {
			setCheckedId(0);
		}
	}
}
