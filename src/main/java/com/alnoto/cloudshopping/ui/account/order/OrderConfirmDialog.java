/*
 * Shows a full-screen order summary to confirm: receiver, phone and address, the goods image,
 * name, price and attributes, an optional remark, the identity number, and identity photos.
 * newInstance packs everything into the arguments and onCreate reads them back. onCreateDialog
 * inflates the layout and binds the view fields, and onActivityCreated runs after both to fill
 * those views. Confirm and cancel dismiss the dialog and then call the OrderConfirmListener;
 * onDismiss cancels photo loads still running in IdentifyPhotoView children.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.object.OrderIdentify;
import com.alnoto.cloudshopping.ui.base.BaseDialogFragment;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

	public static final String TAG = "OrderConfirmDialogFragment";
	public static String confirmDataKey = "OrderConfirmData";

	MyObtainedGoods goods;

	Address address;

	List<OrderIdentify> identifies;

	String attrs;

	String remark;

	TextView receiverView;

	TextView phoneView;

	TextView addressView;

	TextView identityView;

	RoundedImageView goodsImage;

	TextView goodsNameView;

	TextView priceView;

	TextView attrsView;

	View remarkDivider;

	TextView remarkView;

	Button confirmButton;
	
	Button cancelButton;
	
	LinearLayout photoContainer;
	
	View divider;

	/**
	 * Set directly, not through arguments, so onClick checks it for null.
	 */
	OrderConfirmListener listener;

	/**
	 * When true, the identity number is masked with StringUtils.maskIdCard before it is shown.
	 */
	boolean needStar;

	public static OrderConfirmDialog newInstance(MyObtainedGoods goods, Address address, List<OrderIdentify> list,
			boolean needStar, String attrs, String remark, OrderConfirmListener listener) {
		OrderConfirmDialog fragment = new OrderConfirmDialog();
		Bundle args = new Bundle();
		args.putSerializable("goods", goods);
		args.putParcelable("addr", address);
		args.putParcelableArrayList("ids", (ArrayList<? extends Parcelable>) list);
		args.putString("attrs", attrs);
		args.putString("remark", remark);
		args.putBoolean("needStar", needStar);
		fragment.setArguments(args);
		fragment.setListener(listener);
		return fragment;
	}

	public void setListener(OrderConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public Dialog getDialog() {
		return super.getDialog();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The receiver line is the receive-name label followed by the contact name.
		if (address != null) {
			String s = getString(R.string.text_format_receive_name);

			StringBuilder builder = new StringBuilder();
			builder.append(s).append(address.getContactName());
			receiverView.setText(builder);
			phoneView.setText(address.getContactMobile());
			addressView.setText(StringUtils.formatAddress(address));
		}
		if (goods != null) {
			if (goods.getGoodsPic() != null) {
				ImageLoaderHelper.displayImage(goodsImage, 2, goods.getGoodsPic());
			}

			if (goods.getGoodsSName() != null) {
				// The period label from format_period_num is put in front of the short goods name.
				String period = getString(R.string.format_period_num, goods.getCodePeriod());
				goodsNameView.setText(new StringBuilder(period).append(goods.getGoodsSName()));
			}

			// Always shows two decimals after the text_price label: 5 shows as 5.00 and 12.5 as
			// 12.50.
			DecimalFormat df = new DecimalFormat("##0.00");
			priceView.setText(new StringBuilder(getResources().getString(R.string.text_price)).append(df.format(goods
					.getCodePrice())));
		}
		// A null attrs hides the attribute line; an empty one still shows it.
		if (attrs != null) {
			attrsView.setText(attrs);
			attrsView.setVisibility(View.VISIBLE);
		} else {
			attrsView.setVisibility(View.GONE);
		}
		if (remark != null && !"".equals(remark)) {
			String remarkLabel = getString(R.string.hint_order_remark);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// The text is the label, an ideographic space and the remark. The colour span covers
			// only the label's characters, for example 0 to 4 for a four-character label.
			builder.append(remarkLabel).append("\u3000").append(remark);
			builder.setSpan(new ColorSpan(getResources().getColor(R.color.brownish_grey)), 0, remarkLabel.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			remarkView.setText(builder);
			remarkView.setVisibility(View.VISIBLE);
			remarkDivider.setVisibility(View.VISIBLE);
		} else {
			remarkDivider.setVisibility(View.GONE);
			remarkView.setVisibility(View.GONE);
		}

		if (identifies != null && identifies.size() > 0) {
			// count is the number of photo entries (isortType 2), and it decides below whether
			// photos share the row equally.
			int count = 0;
			//calculate how many photos there are
			for (int i = 0; i < identifies.size(); i++) {
				OrderIdentify identify = identifies.get(i);
				if (identify != null && 2 == identify.getIsortType()) {
					count++;
				}
			}
			for (int i = 0; i < identifies.size(); i++) {
				OrderIdentify identify = identifies.get(i);
				// Sort ID 1 is the identity number text; 2, 3 and 4 each add a photo view; any
				// other ID is skipped.
				switch (identify.getIsortID()) {
				case 1:
					// A null number hides the identity line.
					if (identify.getIdentityContent() != null) {
						identityView.setVisibility(View.VISIBLE);
						String id;
						if (needStar) {
							id = StringUtils.maskIdCard(identify.getIdentityContent());
						} else {
							id = identify.getIdentityContent();
						}
						String s = getString(R.string.text_format_identity);
						StringBuilder builder = new StringBuilder(s).append(id);
						identityView.setText(builder);
					} else {
						identityView.setVisibility(View.GONE);
					}
					break;
				case 2:
				case 3:
				case 4:
					IdentifyPhotoView  photoView  = new IdentifyPhotoView(getActivity());
					// Goods identity state 1 or 3 passes blurred, and 4 passes starred; either
					// makes the photo load at sample size 2.
					photoView.bind(identify, (1 == goods.getIdentidyState() || 3 == goods.getIdentidyState()),
							(4 == goods.getIdentidyState()));
					LinearLayout.LayoutParams params;
					// With two or more photos each gets width 0 and weight 1, so two photos take
					// half the row each; a single photo keeps its own width. Every photo after the
					// first gets a left margin of margin_large.
					if(count > 1) {
						params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
					} else {
						params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
					}
					if(photoContainer.getChildCount() > 0) {
						params.setMargins(getActivity().getResources().getDimensionPixelSize(R.dimen.margin_large), 0, 0, 0);
					}
					photoContainer.addView(photoView,params);
					photoContainer.setVisibility(View.VISIBLE);
				}
			}
			
		}
		
		// The divider stays only if the identity text or at least one photo is shown.
		if(identityView.getVisibility() != View.VISIBLE && photoContainer.getVisibility() != View.VISIBLE) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			if (getDialog() != null) {
				getDialog().dismiss();
				if (listener != null) {
					listener.onCancel();
				}
			}
			break;
		case R.id.confirm:
			if (getDialog() != null) {
				// The listener runs only when a dialog exists, and only after the dialog has been
				// dismissed.
				getDialog().dismiss();
				if (listener != null) {
					listener.onConfirm(getDialog());
				}
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (getArguments() != null) {
			// goods stays null when this argument is absent.
			Serializable serializable = getArguments().getSerializable("goods");
			if (serializable != null) {
				goods = (MyObtainedGoods) serializable;
			}
			address = (Address) getArguments().getParcelable("addr");
			identifies = getArguments().getParcelableArrayList("ids");
			attrs = getArguments().getString("attrs");
			remark = getArguments().getString("remark");
			needStar = getArguments().getBoolean("needStar");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.FullScreen_Dialog);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.pop_bg);
		dialog.setTitle(null);
		// Inflating with the decor view as root attaches the layout to the window and returns that
		// root, so the lookups below search the whole dialog.
		View view = dialog.getLayoutInflater().inflate(R.layout.layout_obtain_dialog,
				(ViewGroup) dialog.getWindow().getDecorView());
		receiverView = (TextView) view.findViewById(R.id.text_receiptor);
		phoneView = (TextView) view.findViewById(R.id.text_phone);
		addressView = (TextView) view.findViewById(R.id.text_address);
		divider = view.findViewById(R.id.divider1);
		identityView = (TextView) view.findViewById(R.id.text_identity);
		photoContainer = (LinearLayout) view.findViewById(R.id.layout_container);
		goodsImage = (RoundedImageView) view.findViewById(R.id.image_goods);
		goodsNameView = (TextView) view.findViewById(R.id.text_goods_name);
		priceView = (TextView) view.findViewById(R.id.text_price);
		attrsView = (TextView) view.findViewById(R.id.text_attr);
		remarkDivider = view.findViewById(R.id.divider2);
		remarkView = (TextView) view.findViewById(R.id.text_remark);
		confirmButton = (Button) view.findViewById(R.id.confirm);
		cancelButton = (Button) view.findViewById(R.id.cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Cancels each photo view's pending image task so that none reports into a dismissed
		// dialog.
		if(photoContainer != null && photoContainer.getChildCount() > 0) {
			for(int i = 0 ; i < photoContainer.getChildCount() ; i++) {
				View v = photoContainer.getChildAt(i);
				if(v != null && v instanceof IdentifyPhotoView) {
					((IdentifyPhotoView)v).cancelLoad();
				}
			}
		}
		super.onDismiss(dialog);
	}

}
