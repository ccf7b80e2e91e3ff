/*
 * Order progress screen for a won item: the item arrives as the goodsInfo extra, and loadOrderData
 * shows a loading indicator and starts an OrderProgressTask. refreshView(1) then draws the step
 * timeline, courier rows, address, item details and the action bar from steps, orderAddress and
 * goods, while refreshView(0) shows the empty view; both hide the loading indicator. The single
 * action button either confirms receipt or opens posting, depending on the order state and
 * postSingleState. Leaving the screen always hands goods back to the caller as the activity
 * result.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.ShareHelper;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.object.Expressage;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.object.OrderAddress;
import com.alnoto.cloudshopping.object.OrderStep;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.List;

/**
 * 
 * @ClassName: OrderProgressActivity
 * @Description: 订单进度
 */
@SuppressLint("InflateParams")
public class OrderProgressActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Shown only after a successful refresh and hidden when the empty view is shown.
	 */
	ScrollView contentScroll;
	public static final String TAG = "OrderProgressActivity";

	TitleBar titleBar;
	EmptyView emptyView;

	LinearLayout deliveryContainer;

	TextView addressText;
	LinearLayout stepsPanel;
	LinearLayout stepsContainer;

	RelativeLayout goodsRow;
	RoundedImageView goodsImage;
	TextView goodsNameText, luckyCodeText, revealTimeText;

	LinearLayout confirmBar;
	Button actionButton;

	TextView shareHintText;
	LinearLayout shareWechatButton;
	LinearLayout shareWeiboButton;

	// views_end

	public MyObtainedGoods goods;

	public List<Address> addresses;
	/**
	 * Read by refreshView(1), showSteps and showDelivery, so they must be set before
	 * refreshView(1) runs.
	 */
	public OrderAddress orderAddress;
	public List<OrderStep> steps;

	// datas_end

	public int postSingleState;
	
	/**
	 * Flag 1 renders the loaded order and flag 0 shows the empty view; any other flag changes no
	 * views but still hides the loading indicator.
	 */
	private void refreshView(int flag) {
		switch (flag) {
		case 1:
			showSteps();
			showDelivery();

			addressText.setText("配送地址：" + orderAddress.getOrderBuyer()
					+ "  " + orderAddress.getOrderMobile() + "  "
					+ orderAddress.getOrderAddress() + "  "
					+ orderAddress.getOrderShipTime());

			// Checked in order: state 2 or 12 hides the bar, state 3 offers "确认收货" (confirm
			// receipt), and any other state offers "去晒单" (go post) only when isPostSingle is -1;
			// for example, state 5 with isPostSingle -1 shows the post button.
			if (2 == goods.getOrderState()) {
				confirmBar.setVisibility(View.GONE);
			} else if (3 == goods.getOrderState()) {
				actionButton.setText("确认收货");
				confirmBar.setVisibility(View.VISIBLE);
			} else if (12 == goods.getOrderState()) {
				confirmBar.setVisibility(View.GONE);
			} else if (-1 == goods.getIsPostSingle()) {
				actionButton.setText("去晒单");
				confirmBar.setVisibility(View.VISIBLE);
			} else {
				confirmBar.setVisibility(View.GONE);
			}

			ImageLoaderHelper.displayImage(goodsImage, 2,
					goods.getGoodsPic());
			goodsNameText.setText("(第" + goods.getCodePeriod() + "云)"
					+ StringUtils.normalizePunctuation(goods.getGoodsSName()));
			luckyCodeText.setText("幸运云购码:" + goods.getCodeRNO());
			revealTimeText.setText("揭晓时间:" + goods.getCodeRTime());
			contentScroll.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			break;
		case 0:
			emptyView.setVisibility(View.VISIBLE);
			confirmBar.setVisibility(View.GONE);
			contentScroll.setVisibility(View.GONE);
			break;
		}

		this.hideLoading();
	}

	/**
	 * Each call shows the loading indicator and starts a new task; onClick calls it again to
	 * reload.
	 */
	private void loadOrderData() {
		showLoading(getResources().getString(R.string.loading));
		new OrderProgressTask(this, this)
				.start();
	}

	@Override
	public String getPageName() {
		return TAG;
	}

	private void initViews() {
		contentScroll = (ScrollView) findViewById(R.id.scroll_content);

		titleBar = (TitleBar) this.findViewById(R.id.title_bar);
		titleBar.setTitle(0, "订单进度");
		titleBar.setLeftButton(258, this);

		emptyView = (EmptyView) findViewById(R.id.view_empty);
		// The retry click arrives in onClick, where R.id.button_goPay reloads the order.
		emptyView.setRetryListener(this);

		deliveryContainer = (LinearLayout) findViewById(R.id.container_delivery);

		addressText = (TextView) findViewById(R.id.txt_shippingAddress);
		stepsPanel = (LinearLayout) findViewById(R.id.panel_steps);
		stepsContainer = (LinearLayout) findViewById(R.id.container_steps);

		goodsRow = (RelativeLayout) findViewById(R.id.row_goods_info);
		goodsImage = (RoundedImageView) findViewById(R.id.image_goodsPic);
		goodsNameText = (TextView) findViewById(R.id.txt_goodsName);
		luckyCodeText = (TextView) findViewById(R.id.txt_myCodeNO);
		revealTimeText = (TextView) findViewById(R.id.txt_myCodeRTime);
		goodsRow.setOnClickListener(this);

		confirmBar = (LinearLayout) findViewById(R.id.layout_confirm);
		actionButton = (Button) findViewById(R.id.button_operate);
		actionButton.setOnClickListener(this);

		shareHintText = (TextView) findViewById(R.id.txt_share_hint);
		shareWechatButton = (LinearLayout) findViewById(R.id.button_wechat);
		shareWeiboButton = (LinearLayout) findViewById(R.id.button_weibo);
		shareWechatButton.setOnClickListener(this);
		shareWeiboButton.setOnClickListener(this);

	}

	/**
	 * Rebuilds the timeline from scratch, walking from the last index down to 0, so the step with
	 * the highest index is drawn at the top.
	 */
	private void showSteps() {
		if (stepsContainer.getChildCount() > 0) {
			stepsContainer.removeAllViews();
		}
		int layoutId;
		// newest step first
		for (int i = steps.size() - 1; i >= 0; i--) {
			// Index 0 takes the "first" layout and the highest index takes the "last" layout, so a
			// single step gets the "first" layout because index 0 is checked first.
			layoutId = R.layout.livestrip_item;
			if (i == 0) {
				layoutId = R.layout.livestrip_item_first;
			} else if (i == steps.size() - 1) {
				layoutId = R.layout.livestrip_item_last;
			}
			View view = getLayoutInflater().inflate(layoutId, null);
			TextView descriptionText = (TextView) view
					.findViewById(R.id.txt_content);
			TextView operatorText = (TextView) view.findViewById(R.id.txt_time);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.image_delivery);
			View delivery_line = view.findViewById(R.id.delivery_line);

			descriptionText.setText(steps.get(i).getStepDescription());
			operatorText.setText(new StringBuilder(String.valueOf(steps.get(i).getStepTime()))
					.append("  (操作员：").append(steps.get(i).getStepExecutant())
					.append(")").toString());

			// With three steps, index 2 is drawn first with the live icon and full line, index 1
			// with a gray line, and index 0 at the bottom with a half line; a single step gets the
			// live icon.
			if (i == 0 && steps.size() == 1) {
				delivery_line.setBackgroundResource(R.drawable.delivery_devide);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.delivery_live));
			}  else if (i == steps.size() - 1 && steps.size() > 1) {
				delivery_line.setBackgroundResource(R.drawable.delivery_devide);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.delivery_live));
			} else if ( i == 0 && steps.size() > 1) {
				delivery_line
						.setBackgroundResource(R.drawable.delivery_devide_half);
				imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.deliver_once));
			} else {
				delivery_line.setBackgroundResource(R.color.light_gray);
				imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.deliver_once));
			}

			stepsContainer.addView(view);
		}

		stepsPanel.setVisibility(View.VISIBLE);
	}

	@SuppressLint("InlinedApi")
	private void showDelivery() {
		if (deliveryContainer.getChildCount() > 0) {
			deliveryContainer.removeAllViews();
		}
		// Orders in a state below 3, or in state 12, have no delivery section, and the method
		// returns before adding any row.
		if(goods.getOrderState() < 3 || goods.getOrderState() == 12){
			deliveryContainer.setVisibility(View.GONE);
			return;
		}
		// Rows are drawn only for states 3 to 10 with a non-empty delivery list; in any other case
		// the container is emptied but its visibility is left as it was.
		if (goods.getOrderState() > 2 && goods.getOrderState() <= 10
				&& orderAddress.getOrderDelivery() != null
				&& orderAddress.getOrderDelivery().size() > 0) {
			for (int i = 0; i < orderAddress.getOrderDelivery().size(); i++) {
				Expressage expressage = orderAddress.getOrderDelivery().get(i);
				View view = getLayoutInflater().inflate(
						R.layout.delivery_item, null);
				TextView deliveryText = (TextView) view
						.findViewById(R.id.txt_devliery);
				SpannableString message = new SpannableString(
						new StringBuilder(String.valueOf(expressage.getTypeName())).append("：")
								.append(expressage.getDyNO()).toString());
				// The span starts after the type name and the one-character "：" separator, so only
				// the tracking number is coloured; for type "ABC" and number "123" the text is
				// "ABC：123" and the span covers 4 to 7.
				message.setSpan(
						new ColorSpan(getResources().getColor(
								R.color.light_blue)), expressage.getTypeName()
								.length() + 1, message.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				deliveryText.setText(message);

				// Every row except the last shows its divider.
				if (i != orderAddress.getOrderDelivery().size() - 1) {
					View divider = view.findViewById(R.id.divider);
					divider.setVisibility(View.VISIBLE);

				}
				deliveryContainer.addView(view);
			}
			
			// A closing gray line follows the rows, with a 20-pixel top margin and a height taken
			// from divider_height.
			View line = new View(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					getResources().getDimensionPixelSize(R.dimen.divider_height), 1);
			layoutParams.setMargins(0, 20, 0, 0);
			line.setLayoutParams(layoutParams);
			line.setBackgroundColor(getResources().getColor(R.color.light_gray));
			deliveryContainer.addView(line);

			deliveryContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_order_progress);
		GlobalApplication.putActivity(TAG, this);
		// goods is read by refreshView and by most click cases, so the screen needs this extra to
		// be present.
		goods = (MyObtainedGoods) getIntent().getSerializableExtra("goodsInfo");
		initViews();
		loadOrderData();
	}

	@Override
	public void finish() {
		Intent intent = new Intent(this, MyObtainedGoodsActivity.class);
		intent.putExtra("goodsInfo", goods);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	@Override
	protected void onPause() {
		PageTracker.onPageEnd(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		PageTracker.onPageStart(TAG);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.button_goPay:
			loadOrderData();
			break;
		case R.id.button_operate:
			// State 3 asks for a receipt confirmation; otherwise postSingleState 0 opens posting
			// with postFlag 14 and request code 10, 1 shows a "cannot be posted" notice, and any
			// other value does nothing.
			if (goods.getOrderState() == 3) {
				final GlobalDialog dialog = new GlobalDialog(this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				dialog.setMessageText("您确认收到货了吗？");
				dialog.setLeftButton("取 消", new CancelReceiptListener(this, dialog));
				dialog.setRightButton("确 定", new ConfirmReceiptListener(this, dialog));

			} else {
				if (postSingleState == 0) {
					Intent intent = new Intent(this,
							ReleasePostSingleActivity.class);
					intent.putExtra("postFlag", 14);
					intent.putExtra("codeID", goods.getCodeID());
					startActivityForResult(intent, 10);
				} else if (postSingleState == 1) {
					final GlobalDialog dialog = new GlobalDialog(this);
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
					dialog.setMessageText("此商品不可晒单");
					dialog.setLeftButton("确 定", new DismissHintListener(this, dialog));
				}

			}
			break;
		case R.id.button_wechat:
			// Both share cases pass the same image URL, text and id and differ only in the third
			// argument (0 here, 1 for Weibo); the text is share_discuss_content formatted with the
			// item's buy count.
			ShareHelper.shareByType(this, 1, 0, "http://img.shop.example/GoodsPic/pic-200-200/"
					+ goods.getGoodsPic(), String.format(
					getString(R.string.share_discuss_content),
					goods.getCoderUserBuyCount()), goods.getGoodsSName(), String.valueOf(goods.getCodeID()));
			break;
		case R.id.button_weibo:
			ShareHelper.shareByType(this, 1, 1, "http://img.shop.example/GoodsPic/pic-200-200/"
					+ goods.getGoodsPic(), String.format(
					getString(R.string.share_discuss_content),
					goods.getCoderUserBuyCount()), goods.getGoodsSName(), String.valueOf(goods.getCodeID()));
			break;
		case R.id.row_goods_info:
			Intent intent = new Intent(this,GoodsDetailActivity.class);
			// The detail screen is opened by codeID, with goodsID passed as 0.
			intent.putExtra("goodsID", 0);
			intent.putExtra("codeID", goods.getCodeID());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
