/*
 * Shows the progress of one won-goods order: a status banner, the delivery address, the
 * identity-number entry, the uploaded-proof checkboxes, a goods summary and buttons that depend on
 * the order state. onCreate reads the goods from the arguments. onViewCreated binds the views,
 * draws everything from those goods with refreshViews, and then starts a logistics task and a
 * paper/attribute task, each built around this fragment. handleOrderPaper takes a Bundle result,
 * updates the goods state and fills the identifies and attrs lists. checkIdentifies,
 * refreshIdentifyState and onConfirm later read those lists. A submission goes from the submit
 * click through checkIdentifies and OrderConfirmDialog to onConfirm, which starts
 * UpdateOrderPaperTask.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.GridLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.OrderInfoBean;
import com.alnoto.cloudshopping.bean.OrderPaperAndAttrBean;
import com.alnoto.cloudshopping.task.OrderEndTask;
import com.alnoto.cloudshopping.task.OrderLogisticsTask;
import com.alnoto.cloudshopping.task.OrderPaperTask;
import com.alnoto.cloudshopping.task.UpdateOrderPaperTask;
import com.alnoto.cloudshopping.ui.account.order.callback.OrderIdentifySubmitCallback;
import com.alnoto.cloudshopping.ui.account.order.callback.OrderInfoCallback;
import com.alnoto.cloudshopping.ui.account.order.callback.OrderPaperUnitCallback;
import com.alnoto.cloudshopping.ui.account.order.callback.OrderPostCheckCallback;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.IdCardValidator;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.KeyboardWatcher;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.ViewLayoutUtils;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.object.OrderByAttr;
import com.alnoto.cloudshopping.object.OrderIdentify;
import com.alnoto.cloudshopping.ui.account.ReleasePostSingleActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.view.CallDialog;
import com.alnoto.cloudshopping.view.DrawableCenterTextView;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.ShareTypeListDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click and focus listener. It also passes itself to IdentifyUploadFragment and
 * OrderConfirmDialog, and implements the destroyed and confirm callbacks that those pieces can
 * call back into.
 */
public class OrderProgressFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, OnFragmentDestroyedListener, OrderConfirmListener {
	
	public static final String TAG = "OrderProgressFragment";
	/**
	 * Key of the boolean extra that onActivityResult reads from the post-release activity's result
	 * Intent.
	 */
	public static final String ORDER_IS_POSTED_KEY = "order_isPosted";
	/**
	 * Request code used when starting ReleasePostSingleActivity; onActivityResult acts only on
	 * results carrying this code.
	 */
	public static final int REQUEST_POST_CODE = 10;
	
	// 头部
	public static final String GOODS_KEY = "goods";	// 中奖商品
	TitleBar titleBar;
	/**
	 * Order being shown. Its order, identify and post fields drive refreshViews. handleOrderPaper
	 * and onActivityResult change it and send it back to the host activity as the "goodsInfo"
	 * result extra.
	 */
	public MyObtainedGoods goods;
	
	// 第一栏
	OrderInfoBean orderInfo;
	TextView statusText;	// 状态文本
	public LinearLayout progressLayout;
	public TextView progressText;
	public TextView detailsLink;
	
	// 第二栏
	LinearLayout addressLayout;
	TextView contactName;
	TextView contactMobile;
	TextView contactAddress;
	
	public GridLayout identifyGrid;
	public TextView identifyTitle;
	public EditText identityInput;
	
	TextView deltaText;
	
	// 第三栏
	LinearLayout uploadLayout;
	TextView stateText;
	GridLayout checkBoxGrid;
	TextView failReasonText;
	
	// 第四栏
	RelativeLayout goodsLayout;
	RoundedImageView goodsImage;
	TextView goodsNameText;
	TextView priceText;
	TextView orderNoText;
	TextView sortText;
	TextView shipRemarkText;
	DrawableCenterTextView callButton;
	
	// 底部
	LinearLayout buttonContainer;
	Button shareButton;
	Button expressButton;
	Button confirmReceiptButton;
	Button submitButton;
	
	Button postButton;
	Button shareAfterButton;
	
	/**
	 * Each task started here is cancelled and set to null before it is replaced, and again in
	 * onDestroy, so a stale task of the same kind keeps no reference past a restart.
	 */
	public OrderLogisticsTask orderPaperTask;
	public OrderEndTask extraTask;
	public OrderPaperTask loadAttrTask;
	public UpdateOrderPaperTask identifyTask;
	
	/**
	 * Captured in onFocusChange from the last focused EditText; hideKeyboard does nothing while
	 * this is still null.
	 */
	IBinder windowToken;
	KeyboardWatcher viewHelper;
	
	OrderInfoCallback orderPaperListener;
	OrderPaperUnitCallback attrListener;
	public OrderPostCheckCallback extraListener;
	public OrderIdentifySubmitCallback identifyListener;
	
	/**
	 * Rebuilt from the server's rows1 in handleOrderPaper and null until the first successful
	 * response. checkIdentifies and onConfirm both guard against null or empty.
	 */
	List<OrderIdentify> identifies;
	List<OrderByAttr> attrs;
	/**
	 * Handed to IdentifyUploadFragment only when the goods need checking; also decides whether the
	 * fail-reason banner shows.
	 */
	String failReason;
	String shipRemark;
	
	/**
	 * Created in onCreate and filled by showAddress; passed on to the confirm dialog and the
	 * upload fragment.
	 */
	Address address;
	
	/**
	 * 创建订单进度页面
	 */
	public static final OrderProgressFragment newInstance(MyObtainedGoods goods){
		// The goods travel as a Serializable argument so onCreate can read them back after the
		// fragment is recreated.
		OrderProgressFragment fragment = new OrderProgressFragment();
		Bundle args = new Bundle();
		args.putSerializable(GOODS_KEY, goods);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public String getLogTag() {
		return TAG;
	} 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_progress, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		titleBar = (TitleBar) view.findViewById(R.id.order_progress_titlebar);
		titleBar.setRightText(0, getResources().getString(R.string.customer_service));
		titleBar.setLeftIcon(258, this);
		
		statusText = (TextView) view.findViewById(R.id.order_progress_status);
		progressLayout = (LinearLayout) view.findViewById(R.id.order_progress_expand);
		progressText = (TextView) view.findViewById(R.id.order_progress_text);
		detailsLink = (TextView) view.findViewById(R.id.order_progress_details);
		
		addressLayout = (LinearLayout) view.findViewById(R.id.order_progress_address_layout);
		contactName = (TextView) view.findViewById(R.id.order_progress_contact_name);
		contactMobile = (TextView) view.findViewById(R.id.order_progress_contact_mobile);
		contactAddress = (TextView) view.findViewById(R.id.order_progress_contact_address);
		
		deltaText = (TextView) view.findViewById(R.id.order_progress_identity_delta_info);
		
		identifyGrid = (GridLayout) view.findViewById(R.id.order_progress_identity_grid);
		identifyTitle = (TextView) view.findViewById(R.id.order_progress_identity_tip);
		identityInput = (EditText) view.findViewById(R.id.order_progress_identity_input);
		identityInput.setOnFocusChangeListener(this);
		
		uploadLayout = (LinearLayout) view.findViewById(R.id.order_progress_upload_layout);
		stateText = (TextView) view.findViewById(R.id.order_progress_state);
		checkBoxGrid = (GridLayout) view.findViewById(R.id.order_progress_check_box_grid);
		failReasonText = (TextView) view.findViewById(R.id.order_progress_fail_reason);
		// 设置失败原因提示
		int padding = getResources().getDimensionPixelSize(R.dimen.fail_reason_icon_size);
		// setCompoundDrawables draws a drawable using the bounds it already has, so the icon is
		// sized here to a square of fail_reason_icon_size first; without bounds it would not show.
		Drawable drawable = getResources().getDrawable(R.drawable.rect_error);
		drawable.setBounds(0, 0, padding, padding);
		failReasonText.setCompoundDrawables(drawable, null, null, null);
		
		goodsLayout = (RelativeLayout) view.findViewById(R.id.order_progress_goods_item);
		goodsImage = (RoundedImageView) view.findViewById(R.id.order_progress_goods_image);
		goodsNameText = (TextView) view.findViewById(R.id.order_progress_goods_name);
		priceText = (TextView) view.findViewById(R.id.order_progress_goods_price);
		orderNoText = (TextView) view.findViewById(R.id.order_progress_order_no);
		sortText = (TextView) view.findViewById(R.id.order_progress_sort);
		shipRemarkText = (TextView) view.findViewById(R.id.order_progress_ship_remark);
		callButton = (DrawableCenterTextView) view.findViewById(R.id.order_unit_call_kf);
		int iconSize = getResources().getDimensionPixelSize(R.dimen.account_list_drawable_width);
		Drawable call = getResources().getDrawable(R.drawable.ic_tel);
		// Same bounds rule as the fail-reason icon: the phone icon is squared to
		// account_list_drawable_width before it is attached.
		call.setBounds(0, 0, iconSize, iconSize);
		callButton.setCompoundDrawables(call, null, null, null);
		
		buttonContainer = (LinearLayout) view.findViewById(R.id.order_progress_button_layout);
		shareButton = (Button) view.findViewById(R.id.share_order);
		expressButton = (Button) view.findViewById(R.id.order_express_details);
		confirmReceiptButton = (Button) view.findViewById(R.id.confirm_order_receipt);
		
		postButton = (Button) view.findViewById(R.id.release_order_post);
		shareAfterButton = (Button) view.findViewById(R.id.share_order_after);
		submitButton = (Button) view.findViewById(R.id.submit_new_identifies);
		viewHelper = new KeyboardWatcher(view);
		viewHelper.addListener(new OrderProgressListener(this));
		
		identityInput.setOnKeyListener(new OrderSearchKeyListener(this));
		uploadLayout.setOnClickListener(this);
		detailsLink.setOnClickListener(this);
		progressLayout.setOnClickListener(this);
		callButton.setOnClickListener(this);
		goodsLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		expressButton.setOnClickListener(this);
		confirmReceiptButton.setOnClickListener(this);
		postButton.setOnClickListener(this);
		shareAfterButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Draws the page from the passed-in goods before any server data arrives. This needs goods
		// to have been supplied through newInstance, because refreshViews reads it at once.
		refreshViews();
		
		// onViewCreated runs again each time the view is recreated, for example when coming back
		// from the back stack. Any earlier load is cancelled, and the listener object is reused.
		if (orderPaperTask != null) {
			orderPaperTask.cancel(true);
			orderPaperTask = null;
		}
		if (orderPaperListener == null) {
			orderPaperListener = new OrderInfoCallback(this);
		}
		orderPaperTask = new OrderLogisticsTask(orderPaperListener);
		// The logistics task takes the order number as its single string argument.
		orderPaperTask.execute(new String[]{String.valueOf(goods.getOrderNo())});
		
		if (loadAttrTask != null) {
			loadAttrTask.cancel(true);
			loadAttrTask = null;
		}
		if (attrListener == null) {
			attrListener = new OrderPaperUnitCallback(this);
		}
		// The paper/attribute task receives the goods object itself rather than just an order
		// number.
		loadAttrTask = new OrderPaperTask(goods, attrListener);
		loadAttrTask.execute(new Void[0]);
		
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// If the arguments or the goods key are missing, goods stays null.
		if (getArguments() != null) {
			Serializable s = getArguments().getSerializable(GOODS_KEY);
			if (s != null) {
				goods = (MyObtainedGoods) s;
			}
		}
		// address is always non-null after this, so showAddress and the click handlers can fill or
		// read it.
		address = new Address();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// Each listener is cleared together with its task, so the next onViewCreated builds a
		// fresh one.
		if (orderPaperTask != null) {
			orderPaperTask.cancel(true);
			orderPaperTask = null;
			orderPaperListener = null;
		}
		if (extraTask != null) {
			extraTask.cancel(true);
			extraTask = null;
			extraListener = null;
		}
		if (loadAttrTask != null) {
			loadAttrTask.cancel(true);
			loadAttrTask = null;
			attrListener = null;
		}
		if (identifyTask != null) {
			identifyTask.cancel(true);
			identifyTask = null;
			identifyListener = null;
		}
		super.onDestroy();
	}

	/**
	 * 处理订单详情请求返回
	 * @param data
	 */
	public void handleOrderPaper(Bundle data){
		// A result that arrives after the fragment is detached is dropped, so the views are not
		// touched.
		if (isDetached()) {
			return;
		}
		if (data != null) {
			// The result is looked up under the fixed key "GetOrderPaperAndAttrTask"; a missing
			// entry or a null Bundle ends the call with no change.
			OrderPaperAndAttrBean orderPaper = data.getParcelable("GetOrderPaperAndAttrTask");
			if (orderPaper != null) {
				// Code 0 fills the page, code 1 hides the identity grid and upload section, and
				// any other code changes nothing.
				if (orderPaper.getCode() == 0) {
					boolean isStateUpdate = false;
					// The state is compared field by field. Only a real change pushes the goods
					// back through setResult and redraws the buttons and banner.
					if (orderPaper.getOrderState() != goods.getOrderState()) {
						goods.setOrderState(orderPaper.getOrderState());
						isStateUpdate = true;
					}
					if (orderPaper.getIdentidyState() != goods.getIdentidyState()) {
						goods.setIdentidyState(orderPaper.getIdentidyState());
						isStateUpdate = true;
					}
					
					if (isStateUpdate) {
						Intent data0=new Intent();
						data0.putExtra("goodsInfo", goods);
						// Uses the same result code 1 and "goodsInfo" extra as onActivityResult,
						// so the caller sees the new state.
						getActivity().setResult(1, data0);
						refreshViews();
					}
					
					failReason = orderPaper.getFailReson();
					String deltaNumber = orderPaper.getDeltaNumber();
					shipRemark = orderPaper.getShipRemark();
					showShipRemark(shipRemark);
					// Example: rows A (selected), B, C (selected) give "A,C". Null rows hide
					// sortText. An empty list clears attrs but leaves sortText's visibility as it
					// was.
					if (orderPaper.getRows() != null) {
						if (attrs == null) {
							attrs = new ArrayList<OrderByAttr>();
						}else{
							attrs.clear();
						}
						StringBuilder attrBuilder = new StringBuilder();
						if (orderPaper.getRows().size() > 0) {
							attrs.addAll(orderPaper.getRows());
							for (int i = 0; i < attrs.size(); i++) {
								OrderByAttr item = attrs.get(i);
								if (item != null) {
									if (item.getSortName() != null) {
										// 已选的属性
										if (1 == item.getIsSelectSort()) {
											if (attrBuilder.length() != 0) {
												attrBuilder.append(",");
											}
											attrBuilder.append(item.getSortName());
										}
									}
								}
							}
							
							if (attrBuilder != null && attrBuilder.length() > 0) {
								sortText.setText(attrBuilder);
								sortText.setVisibility(View.VISIBLE);
							}else{
								sortText.setVisibility(View.GONE);
							}
						}
					}else{
						sortText.setVisibility(View.GONE);
					}
					// Each non-null item is routed by its isort type: type 0 handles ids 1 and 9,
					// type 2 handles ids 2, 3 and 4 as checkboxes, and every other type or id is
					// skipped.
					if (orderPaper.getRows1() != null) {
						if (identifies == null) {
							identifies = new ArrayList<OrderIdentify>();
						}else {
							identifies.clear();
						}
						
						if (orderPaper.getRows1().size() > 0) {
							identifies.addAll(orderPaper.getRows1());
							for (int i = 0; i < identifies.size(); i++) {
								OrderIdentify item = identifies.get(i);
								if (item != null) {
									int type = item.getIsortType();
									switch (type) {
									case 0:
										if (1 == item.getIsortID()) {
											// The net effect: the row shows unless the order state
											// is 2, the identify state is not 2 and the stored
											// content is null or empty. Example: state 2, identify
											// 1, content "" stays hidden; the same with content
											// "x" shows.
											if(!(goods.getOrderState() == 2 && goods.getIdentidyState() != 2) || 
													(item.getIdentityContent() != null && (item.getIdentityContent() == null || !"".equals(item.getIdentityContent())))){
												identifyGrid.setVisibility(View.VISIBLE);
												String content = item.getIdentityContent();
												// The stored value is shown masked. Later checks
												// treat text containing '*' as the unchanged stored
												// value rather than new input.
												identityInput.setText(StringUtils.maskIdCard(content));
												
												// Editable when no check is needed, or when a check
												// is needed and this item's check state is 1.
												// Otherwise the input keeps its layout defaults.
												if ((goods.getNeedCheck() == 0) || (1 == goods.getNeedCheck() && 1 == item.getCheckState())) {
													// 身份证号码输入框可用
													identityInput.setEnabled(true);
													identityInput.setFocusable(true);
													identityInput.setFocusableInTouchMode(true);
													identityInput.setClickable(true);
													// 显示编辑按钮
													int padding0 = getResources().getDimensionPixelSize(R.dimen.multi_click_area_size);
													Drawable edit = getResources().getDrawable(R.drawable.ic_edit);
													edit.setBounds(0, 0, padding0, padding0);
													identityInput.setCompoundDrawables(null, null, edit, null);
												}
											}
										}
										
										// Id 9 only shows the delta line, and only when both the
										// item name and deltaNumber are non-empty.
										if (item.getIsortName() != null && item.getIsortType() == 0 && 9 == item.getIsortID()) {
											if (item.getIsortName() != null && !"".equals(item.getIsortName()) &&
													deltaNumber != null && !"".equals(deltaNumber)) {
												deltaText.setVisibility(View.VISIBLE);
												SpannableStringBuilder deltaBuilder = new SpannableStringBuilder(getString(R.string.goods_short, item.getIsortName(), deltaNumber));
												ColorSpan deltaSpan = new ColorSpan(getResources().getColor(R.color.text_green));
												// Colors the first name.length() characters. This
												// covers the name only if goods_short places its
												// first argument at the start. Example: name "Size"
												// colors characters 0 to 4.
												deltaBuilder.setSpan(deltaSpan, 0, item.getIsortName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
												deltaText.setText(deltaBuilder);
											}
										}
										break;
									case 2:
										if((4 == item.getIsortID()
												|| 2 == item.getIsortID()
												|| 3 == item.getIsortID())){
											if (!(goods.getOrderState() == 2 && goods.getIdentidyState() != 2) || 
													(item.getIdentityContent() != null && (item.getIdentityContent() == null || !"".equals(item.getIdentityContent())))) {
												int padding0 = getResources().getDimensionPixelSize(R.dimen.sql_padding);
												int padding1 = getResources().getDimensionPixelSize(R.dimen.list_item_photo_size);
												CheckBox box = new CheckBox(getActivity());
												// The checkbox id is set to the isort id so
												// refreshIdentifyState can match each box back to
												// its item.
												box.setId(item.getIsortID());
												
												// Check state 1 gets the check_off drawable; every
												// other state gets check_off_disable.
												if (1 == item.getCheckState() ) {
													box.setButtonDrawable(R.drawable.check_off);
												}else{
													box.setButtonDrawable(R.drawable.check_off_disable);
												}
												// The left padding is 2dp converted to pixels, for
												// example 6px at a density of 3.0; the other sides
												// come from dimension resources.
												box.setPadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, getResources().getDisplayMetrics()), padding0, padding0, padding1);
												box.setText(item.getIsortName());
												box.setGravity(Gravity.CENTER_VERTICAL);
												box.setMaxLines(1);
												box.setEllipsize(TextUtils.TruncateAt.END);
												box.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px26));
												box.setTextColor(getResources().getColor(R.color.less_dark_text));
												// The boxes are display only; they are changed by
												// tapping uploadLayout, which opens the upload
												// fragment.
												box.setClickable(false);
												box.setEnabled(false);
												
												// A box is ticked exactly when its item has
												// non-empty content.
												if (item.getIdentityContent() != null && !"".equals(item.getIdentityContent())) {
													box.setChecked(true);
												}else{
													box.setChecked(false);
												}
												checkBoxGrid.addView(box, ViewLayoutUtils.createGridLayoutParams());
											}
										}
										break;
									default:
										break;
									}
								}
							}
						}
					}
					
					// The upload section is shown only if at least one proof checkbox exists in
					// the grid.
					if (checkBoxGrid.getChildCount() <= 0) {
						uploadLayout.setVisibility(View.GONE);
					}else{
						uploadLayout.setVisibility(View.VISIBLE);
					}
					
					// 上传不合格原因
					if (failReasonText != null && !"".equals(failReason) && (1 == goods.getNeedCheck() && 2 == goods.getIdentidyState())) {
						// Reached when the goods need checking, the identify state is 2 and
						// failReason is not the empty string.
						failReasonText.setVisibility(View.VISIBLE);
						// Strips CR and LF from the joined text so the reason stays on one line.
						failReasonText.setText(new StringBuilder(getString(R.string.account_order_details_identity_fail_reason)).append(failReason).toString()
								.replaceAll("\r|\n", ""));

						// 修改背景提示
						if (uploadLayout != null && uploadLayout.getVisibility() == View.VISIBLE) {
							// The red border goes to the upload section if it is visible,
							// otherwise to the identity grid.
							uploadLayout.setBackgroundResource(R.drawable.white_red_corners_box);
						} else if (identifyGrid != null && identifyGrid.getVisibility() == View.VISIBLE) {
							identifyGrid.setBackgroundResource(R.drawable.white_red_corners_box);
						}
						// 禁用提交按钮
						submitButton.setEnabled(false);
						// Submit stays disabled here; refreshIdentifyState later sets it from
						// checkIdentifies(false).
						identityInput.addTextChangedListener(new TextChangeWatcher(this));
					}else{
						failReasonText.setVisibility(View.GONE);
						// 提交按钮可用
						submitButton.setEnabled(true);
					}
				}else if (orderPaper.getCode() == 1) {
					identifyGrid.setVisibility(View.GONE);
					uploadLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 显示进度文本
	 * @param spannable
	 * @param isBottomButtonsShown
	 */
	public void showProgress(SpannableStringBuilder spannable, boolean isBottomButtonsShown) {
		// Shows the progress block and the button container, and hides the details link; the
		// boolean parameter does not affect what is shown.
		progressText.setText(spannable);
		progressLayout.setVisibility(View.VISIBLE);
		detailsLink.setVisibility(View.GONE);
		buttonContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置订单物流信息
	 * @param orderInfo
	 */
	public void setOrderInfo(OrderInfoBean orderInfo) {
		this.orderInfo = orderInfo;
	}
	
	/**
	 * 显示商品备注
	 * @param shipRemark
	 */
	public void showShipRemark(String shipRemark) {
		// A null or empty remark hides the line. Otherwise the remark is formatted with the
		// goods_ship_remark label through goods_short.
		if (shipRemark == null || "".equals(shipRemark)) {
			shipRemarkText.setVisibility(View.GONE);
		}else {
			String note = getString(R.string.goods_ship_remark);
			SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.goods_short, note, shipRemark));
			shipRemarkText.setText(spannable);
			shipRemarkText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 显示收货地址信息
	 * @param name
	 * @param mobile
	 * @param address
	 */
	public void showAddress(String name, String mobile, String address) {
		// The values are kept in address as well as shown, because the confirm dialog and the
		// upload fragment read them from there.
		if (this.address == null) {
			this.address = new Address();
		}
		this.address.setContactName(name);
		this.address.setContactMobile(mobile);
		this.address.setContactAddress(address);
		
		contactName.setText(new StringBuffer(getString(R.string.my_address)).append(name));
		contactMobile.setText(mobile);
		contactAddress.setText(address);
		addressLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Returns true when identifies is null or empty. With isHint false it shows no toasts, which
	 * refreshIdentifyState relies on to set the submit button quietly.
	 */
	public boolean checkIdentifies(boolean isHint) {
		if (identifies != null && identifies.size() > 0) {
			
			// 检查本人身份证号码
			String idCard = null;
			// The typed number is checked only if the grid is visible and the input enabled.
			// Otherwise idCard stays null and the id-1 pass below is skipped.
			if (identifyGrid != null && identifyGrid.getVisibility() == View.VISIBLE && identityInput.isEnabled()) {
				idCard = identityInput.getText().toString();
				if (idCard != null) {
					// Examples: "" fails; "1234" fails validation and has no '*', so it fails;
					// "12**34" skips validation because '*' is past index 0; "*123" has '*' at
					// index 0 and is still validated.
					if ("".equals(idCard) || (idCard.indexOf("*") <= 0 && !IdCardValidator.isValid(idCard))) {
						if (isHint) {
							// The input's hint text is reused as the error message.
							AppUtils.showLongToast(getActivity(), identityInput.getHint().toString());
						}
						return false;
					}
				}
			}
			
			if (idCard != null) {
				// 身份证验证
				for (int i = 0; i < identifies.size(); i++) {
					OrderIdentify item = identifies.get(i);
					if (item != null) {
						// For the type-0, id-1 item in check state 1: masked text means the number
						// was not re-entered, and invalid text fails. Valid text is written into
						// the item and its check state set to 3, which is a real change even when
						// isHint is false.
						if (item.getIsortType() == 0 && item.getCheckState() == 1 && item.getIsortID() == 1) {
							if (idCard != null && idCard.indexOf("*") != -1) {
								if (isHint) {
									AppUtils.showLongToast(getActivity(), getString(R.string.identity_needs_verified, item.getIsortName()));
								}
								return false;
							}else if (idCard == null || "".equals(idCard) || !IdCardValidator.isValid(idCard)) {
								if (isHint) {
									AppUtils.showLongToast(getActivity(), getString(R.string.identity_needs_verified, item.getIsortName()));
								}
								return false;
							}else if (idCard != null && !"".equals(idCard) && IdCardValidator.isValid(idCard)) {
								// 去掉身份证编辑按钮，保存输入内容
								identityInput.setCompoundDrawables(null, null, null, null);
								item.setIdentityContent(idCard);
								item.setCheckState(3);
								break;
							}
						}
					}
				}
			}
			
			// 检查其他证明
			for (int i = 0; i < identifies.size(); i++) {
				OrderIdentify item = identifies.get(i);
				if (item != null) {
					if (1 == item.getCheckState() || item.getIdentityContent() == null || "".equals(item.getIdentityContent())) {
						if (isHint && getActivity() != null) {
							String message = null;
							if (2 == item.getIsortType()) {
								message = getString(R.string.check_box_has_been_verified_edit, item.getIsortName());
							}else if (item.getIsortType() == 0){
								message = getString(R.string.identity_needs_verified, item.getIsortName());
							}
							AppUtils.showLongToast(getActivity(), message);
						}
						return false;
					}
				}
			}
		}
		
		// On success the fail-reason banner is hidden.
		if (View.GONE != failReasonText.getVisibility()) {
			failReasonText.setVisibility(View.GONE);
		}
		return true;
	}

	/**
	 * 刷新视图
	 */
	public void refreshViews() {
		// 显示订单交易状态
		boolean needCheck = false;
		// Goods need checking only when needCheck equals 1; any other value is treated as no
		// check.
		if (1 == goods.getNeedCheck()) {
			needCheck = true;
		}
		showOrderStatus(goods.getOrderState(), goods.getIdentidyState(), needCheck);
		
		// 显示商品信息
		if (goods != null) {
			if (goods.getGoodsSName() != null) {
				// The name is prefixed with order_progress_goods_name formatted with the code
				// period.
				goodsNameText.setText(new StringBuilder(getString(R.string.order_progress_goods_name,
						goods.getCodePeriod())).append(goods.getGoodsSName()));
			}
			if (goods.getGoodsPic() != null) {
				// 设置商品图片
				ImageLoaderHelper.displayImage(goodsImage, 2, goods.getGoodsPic());
			}
			
			// The "##0.00" pattern keeps at least one integer digit and exactly two decimals.
			// Example: 5 becomes "5.00" and 1234.5 becomes "1234.50".
			DecimalFormat orderPriceFormat = new DecimalFormat("##0.00");
			priceText.setText(new StringBuilder(getResources().getString(R.string.main_capital)).append(orderPriceFormat.format(goods.getCodePrice())));
			orderNoText.setText(new StringBuilder(getResources().getString(R.string.order_no)).append(goods.getOrderNo()));
		}
		
		// 显示订单按钮
		switch (goods.getOrderState()) {
		case 2:
			// In state 2 the submit button replaces the after-share button only when a check is
			// needed and the identify state is 2.
			if (1 == goods.getNeedCheck() && 2 == goods.getIdentidyState()) {
				submitButton.setVisibility(View.VISIBLE);
				shareAfterButton.setVisibility(View.GONE);
			}else {
				shareAfterButton.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.GONE);
			}
			shareButton.setVisibility(View.GONE);
			expressButton.setVisibility(View.GONE);
			confirmReceiptButton.setVisibility(View.GONE);
			postButton.setVisibility(View.GONE);
			break;
		case 3:
			shareButton.setVisibility(View.VISIBLE);
			expressButton.setVisibility(View.VISIBLE);
			confirmReceiptButton.setVisibility(View.VISIBLE);
			
			postButton.setVisibility(View.GONE);
			shareAfterButton.setVisibility(View.GONE);
			break;
		case 4:
		case 10:
			shareAfterButton.setVisibility(View.VISIBLE);
			// The post button is visible only when the goods report that posting is allowed; the
			// click handler checks this again.
			if (goods.isCanPost()) {
				postButton.setVisibility(View.VISIBLE);
			}else{
				postButton.setVisibility(View.GONE);
			}
			expressButton.setVisibility(View.GONE);
			confirmReceiptButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			break;
		default:
			shareAfterButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			expressButton.setVisibility(View.GONE);
			confirmReceiptButton.setVisibility(View.GONE);
			postButton.setVisibility(View.GONE);
			break;
		}
		
		// 更新本人证明输入框显示
		if (2 == goods.getOrderState() && 1 == goods.getNeedCheck()) {
			if (3 == goods.getIdentidyState()) {
				String content = identityInput.getText().toString();
				identityInput.setText(StringUtils.maskIdCard(content));
				// 设置身份证号输入框不可用
				identityInput.setEnabled(false);
				identityInput.setFocusable(false);
				identityInput.setFocusableInTouchMode(false);
				identityInput.setClickable(false);
				identityInput.setCompoundDrawables(null, null, null, null);
			}
		}
	}

	/**
	 * 显示订单交易状态
	 * @param orderState
	 * @param identifyState
	 * @param isAuth
	 */
	@SuppressWarnings("deprecation")
	private void showOrderStatus(final int orderState, final int identifyState, final boolean isAuth) {
		// stateText keeps this default title unless the identify state is 2.
		String status = getResources().getString(R.string.account_order_progress_title);
		String progressTitle = null;
		String progress = null;
		Drawable icon = null;
		
		switch (orderState) {
		case 2:
			// When no check is needed or the identify state is 4, one message is used. Otherwise
			// it depends on the identify state: 0, 1 and 3 share a waiting message, 2 uses the
			// failure message, and other values set none.
			if (!isAuth || 4 == identifyState) {
				progressTitle = getString(R.string.account_order_progress_lottery_by_self_progress_title);
				progress = getString(R.string.account_order_progress_lottery_by_self_progress);
				icon = getResources().getDrawable(R.drawable.ic_order_goods_terminated);
			} else {
				switch (identifyState) {
				case 0:
				case 1:
				case 3:
					progressTitle = getString(R.string.account_order_progress_wait_for_identify_title);
					progress = getString(R.string.account_order_progress_wait_for_identify);
					icon = getResources().getDrawable(R.drawable.ic_order_wait_for_identify);
					break;
				case 2:
					status = getResources().getString(R.string.account_order_progress_title_identify_fail);
					progressTitle = getString(R.string.account_order_progress_identify_fail_title);
					progress = getString(R.string.account_order_progress_identify_fail);
					icon = getResources().getDrawable(R.drawable.ic_order_identify_fail);
					break;
				}
			}
			break;
		case 3:
			progressTitle = getString(R.string.account_order_progress_goods_are_shipped_title);
			progress = getString(R.string.account_order_progress_goods_are_shipped);
			icon = getResources().getDrawable(R.drawable.ic_order_goods_are_shipping);
			break;
		case 4:
		case 10:
			progressTitle = getString(R.string.account_order_progress_goods_are_waiting_title);
			progress = getString(R.string.account_order_progress_goods_are_waiting);
			icon = getResources().getDrawable(R.drawable.ic_order_goods_are_waiting);
			break;
		}
		
		stateText.setText(status);
		// With no title or progress text (an unknown state), the status banner is hidden.
		if (progressTitle != null && progress != null) {
			statusText.setVisibility(View.VISIBLE);
			SpannableStringBuilder progressSpan = new SpannableStringBuilder(progressTitle);
			progressSpan.append("\n").append(progress);
			// 设置进度标题属性大小
			final int titleSize = getResources().getDimensionPixelSize(R.dimen.font_third_size);
			// Size and bold cover only the title, before the "\n". Example: title "Shipped" styles
			// characters 0 to 7 and leaves the body plain.
			progressSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, progressTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			// 设置进度标题粗体
			progressSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, progressTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			// 设置状态框属性
			if (statusText != null) {
				statusText.setText(progressSpan);
				if (icon != null) {
					// The icon gets its intrinsic size as bounds, because setCompoundDrawables
					// draws a drawable using the bounds it already has.
					icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
					statusText.setCompoundDrawables(null, null, icon, null);
				}
			}
		}else {
			statusText.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		// 收起键盘
		if (windowToken != null) {
			// Uses the token from the last focused EditText, so hiding works even after focus has
			// moved elsewhere.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Re-syncs each proof checkbox with the item whose isort id matches, then sets submit from a
	 * silent checkIdentifies. That check can also commit a valid typed identity number into its
	 * item.
	 */
	public void refreshIdentifyState() {
		if (checkBoxGrid.getVisibility() == View.VISIBLE) {
			if (checkBoxGrid.getChildCount() > 0) {
				for (int i = 0; i < checkBoxGrid.getChildCount(); i++) {
					View view = checkBoxGrid.getChildAt(i);
					if (view != null) {
						if (view instanceof CheckBox) {
							for (int j = 0; j < identifies.size(); j++) {
								OrderIdentify identity = identifies.get(j);
								if (((CheckBox) view).getId() == identity.getIsortID()) {
									// Check state 1 switches to the off drawable and leaves the
									// checked mark as it was; other states update both the
									// drawable and the checked mark.
									if (1 == identity.getCheckState()) {
										((CheckBox) view).setButtonDrawable(R.drawable.check_off);
									}else {
										((CheckBox) view).setButtonDrawable(R.drawable.check_off_disable);
										if (identity.getIdentityContent() != null && !"".equals(identity.getIdentityContent())) {
											((CheckBox) view).setChecked(true);
										}else {
											((CheckBox) view).setChecked(false);
										}
									}
									break;
								}
							}
						}
					}
				}
			}
		}
		submitButton.setEnabled(checkIdentifies(false));
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (view instanceof EditText) {
			// The token is recorded on both focus gain and focus loss.
			windowToken = view.getWindowToken();
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFragmentDestroyed() {
		// Re-syncs the checkboxes and the submit button from identifies when the destroyed
		// callback fires.
		refreshIdentifyState();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on REQUEST_POST_CODE with RESULT_OK and a non-null Intent. The post button is
		// disabled when the extra says the post was released.
		if (REQUEST_POST_CODE == requestCode && Activity.RESULT_OK == resultCode) {
			if (data != null) {
				boolean isReleased = data.getBooleanExtra(ORDER_IS_POSTED_KEY, false);
				postButton.setEnabled(!isReleased);
				// The post flags are set whatever the extra holds, then sent back as "goodsInfo"
				// and redrawn.
				goods.setIsPost(1);
				goods.setIsPostSingle(0);
				// 返回发布状态
				Intent data0 = new Intent();
				data0.putExtra("goodsInfo", goods);
				getActivity().setResult(1, data0);
				refreshViews();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfirm(Dialog dialog) {
		// Any earlier submission task is cancelled so only the latest confirm sends data.
		if (identifyTask != null) {
			identifyTask.cancel(true);
			identifyTask = null;
		}
		if (identifyListener == null) {
			identifyListener = new OrderIdentifySubmitCallback(this);
		}
		StringBuilder isSortID = new StringBuilder();
		StringBuilder identifyContent = new StringBuilder();
		if (identifies != null && identifies.size() > 0) {
			for (int i = 0; i < identifies.size(); i++) {
				OrderIdentify item = identifies.get(i);
				if (item != null) {
					// Items with id 9 or check state 2 are left out. Content is added only when
					// non-null, so the id list can be longer than the content list.
					if (item.getIsortID() != 9 && 2 != item.getCheckState()) {
						if (isSortID.toString().length() != 0) {
							isSortID.append(",");
						}
						isSortID.append(item.getIsortID());
						if (item.getIdentityContent() != null) {
							if (identifyContent.toString().length() != 0) {
								identifyContent.append(",");
							}
							identifyContent.append(item.getIdentityContent());
						}
					}
				}
			}
			try {
				// Example: items (1, "x"), (2, "img") and (9, …) give "1,2" and "x,img", sent
				// URL-encoded as "1%2C2" and "x%2Cimg". The task runs only if both lists are
				// non-empty.
				if (!(isSortID.toString() == null || "".equals(isSortID.toString()) || identifyContent.toString() == null || "".equals(identifyContent.toString()))) {
					identifyTask = new UpdateOrderPaperTask(identifyListener);
					identifyTask.execute(new String[] { String.valueOf(goods.getOrderNo()), URLEncoder.encode(isSortID.toString(), "UTF-8"), URLEncoder.encode(identifyContent.toString(), "UTF-8") });
				}
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this branch is not
				// expected to run.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			getActivity().onBackPressed();
			break;
		case R.id.order_progress_goods_item:
			// 转向商品详情
			Intent intent = new Intent();
            intent.setClass(v.getContext(), GoodsDetailActivity.class);
            // The goods detail screen is opened by the goods' code id.
            intent.putExtra("codeID", goods.getCodeID());
            startActivity(intent);
			break;
		case R.id.share_order:
		case R.id.share_order_after:
			// 分享
			if (getActivity() != null) {
				// The share dialog gets the title, the buy-count message, the goods name with its
				// period, the code id and an image path ending in goodsPic.
				ShareTypeListDialog listDialog = new ShareTypeListDialog(getActivity(), 
						getString(R.string.share_title), 
						0, 
						String.format(getString(R.string.share_wechat_content), goods.getCoderUserBuyCount()), 
						new StringBuilder(getString(R.string.order_progress_goods_name, goods.getCodePeriod())).append(goods.getGoodsSName()).toString(), 
						String.valueOf(goods.getCodeID()), 
						"http://mimg.shop.example/GoodsPic/pic-200-200/" + goods.getGoodsPic());
				listDialog.show();
			}
			break;
		case R.id.order_express_details:
		case R.id.order_progress_expand:
		case R.id.order_progress_details:
			// The keyboard is hidden before this fragment is hidden. The express fragment is added
			// over the content with a back-stack entry, so Back returns here.
			hideKeyboard();
			// 查看物流详情
			commitTransaction(getFragmentManager()
					.beginTransaction()
					.hide(this)
					.add(android.R.id.content, ExpressDetailsFragment.newInstance(goods, orderInfo), "ExpressDetailsFragment")
					.addToBackStack(null));
			break;
		case R.id.confirm_order_receipt:
			// Confirming receipt is offered only in state 3. The positive button is wired to
			// DismissDialogListener and the negative button to ConfirmOrderListener.
			if (goods.getOrderState() == 3) {
				GlobalDialog dialog = new GlobalDialog(getActivity());
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				dialog.setTitleText(getString(R.string.confirm_order_receipt_title));
				dialog.setPositiveButton(getString(R.string.confirm_order_receipt_positive), new DismissDialogListener(this, dialog));
				dialog.setNegativeButton(getString(R.string.confirm_order_receipt_negative), new ConfirmOrderListener(this, dialog));
			}
			break;
		case R.id.order_unit_call_kf:
			CallDialog callDialog = new CallDialog(getActivity());
			callDialog.setCanceledOnTouchOutside(false);
			callDialog.show();
			callDialog.setPositiveButton(getString(R.string.stay_tuned), new OrderUnitDialogDismissListener(this, callDialog));
			callDialog.setNegativeButton(getString(R.string.tel_num), new OrderUnitCallDialogListener(this, callDialog));
			break;
		case R.id.release_order_post:// 发布晒单
			if (getActivity() != null) {
				// Posting is handled only in states 4 and 10. If posting is not allowed, an info
				// dialog is shown and the method returns early.
				if (goods != null && (4 == goods.getOrderState() || 10 == goods.getOrderState())) {
					// 发晒单条件未达成
					if (!goods.isCanPost()) {
						// 无法达成晒单条件提示
						GlobalDialog dialog = new GlobalDialog(getActivity());
						dialog.setCanceledOnTouchOutside(true);
						dialog.show();
						dialog.setTitleText(getString(R.string.post_goods_validity_title));
						dialog.setPositiveButton(getString(R.string.ok), new CancelDialogListener(this, dialog));
						return;
					}
					Intent it = new Intent(getActivity(), ReleasePostSingleActivity.class);
					it.putExtra("postFlag", 14);
					it.putExtra("codeID", goods.getCodeID());
					// The post activity's result comes back to onActivityResult under
					// REQUEST_POST_CODE.
					startActivityForResult(it, REQUEST_POST_CODE);
				}
			}
			break;
		case R.id.submit_new_identifies:// 修改验证提交
			// If the input contains '*', the masked stored number was kept and isVerified is true.
			// The confirm dialog opens only when the identify state is 2, and its confirm leads to
			// onConfirm.
			if (checkIdentifies(true)) {
				String content = identityInput.getText().toString();
				boolean isVerified = false;
				if (content != null) {
					if (content.indexOf("*") > -1) {
						isVerified = true;
					}
				}
				if (2 == goods.getIdentidyState()) {
					OrderConfirmDialog.newInstance(goods, address, identifies, isVerified, sortText.getText().toString(), shipRemark, this).show(getActivity().getSupportFragmentManager(), "OrderConfirmDialogFragment");
				}
			}
			break;
		case R.id.order_progress_upload_layout:
			// The upload fragment gets the current input text, the fail reason only when checking
			// is on, and the contact name or "" when there is no address.
			String idCard = identityInput.getText().toString();
			// 隐藏键盘
			hideKeyboard();
			// 上传证明或修改证明
			commitTransaction(getFragmentManager()
					.beginTransaction()
					.hide(this)
					.add(android.R.id.content,  
							IdentifyUploadFragment.newInstance(goods.getGoodsLableID(), 
							goods.getIdentidyState(), goods.getNeedCheck() == 1? failReason: null, address != null? address.getContactName(): "", idCard, identifies, this), "IdentifyUploadFragment")
					.addToBackStack(null));
			break;
		default:
			break;
		}
	}
}
