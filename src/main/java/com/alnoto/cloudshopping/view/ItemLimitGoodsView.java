/*
 * A vertical card built entirely in code: a fixed-height picture, a two-line name, a limit line, a
 * ParticipationNum progress block, and a row holding the add-to-list text and a buy icon. setGoods
 * fills every part from one Goods. The overridden setOnClickListener passes one listener to the
 * cell and to its two action children, which carry fixed ids, so a single handler can tell the
 * three click targets apart.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;

/**
 * 限购商品格：one cell of the limited-goods grid, with the goods picture, its name and period, the
 * purchase limit, the participation progress, and the buy icon (iv_purchase) and add-to-list text
 * (tv_cart) that the cell's click listener tells apart by id.
 */
public class ItemLimitGoodsView extends LinearLayout {
	private ImageView goodsImage;
	private TextView nameText;
	private TextView limitText;
	private ParticipationNum participation;
	private ImageView purchaseButton;
	private TextView cartText;

	public ItemLimitGoodsView(Context context) {
		this(context, null);
	}

	public ItemLimitGoodsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		// Eight density-independent pixels on every side, converted to this screen's pixels.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);

		goodsImage = new ImageView(context);
		goodsImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The picture is always 120dp tall whatever its source size; FIT_CENTER scales it to fit
		// inside without cropping.
		addView(goodsImage, new LayoutParams(LayoutParams.MATCH_PARENT,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics())));

		nameText = new TextView(context);
		nameText.setTextColor(Color.parseColor("#333333"));
		nameText.setTextSize(13);
		nameText.setMaxLines(2);
		addView(nameText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		limitText = new TextView(context);
		limitText.setTextColor(Color.parseColor("#FF4E00"));
		limitText.setTextSize(12);
		addView(limitText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		participation = new ParticipationNum(context);
		addView(participation, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		LinearLayout actions = new LinearLayout(context);
		actions.setOrientation(HORIZONTAL);
		cartText = new TextView(context);
		cartText.setId(R.id.tv_cart);
		cartText.setText("加入清单");
		cartText.setTextColor(Color.parseColor("#FF4E00"));
		cartText.setTextSize(13);
		// Width 0 with weight 1 gives the text all the width the icon leaves, which pushes the
		// icon to the right end.
		actions.addView(cartText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		purchaseButton = new ImageView(context);
		purchaseButton.setId(R.id.iv_purchase);
		purchaseButton.setImageResource(R.drawable.icon_no_cart);
		actions.addView(purchaseButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(actions, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The cell, its buy icon and its add-to-list text share the listener, which switches on the
	 * clicked view's id.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
		// Giving the children the listener makes them clickable, so a tap on them reports their
		// own id instead of the cell's; the constructor has already created them.
		purchaseButton.setOnClickListener(l);
		cartText.setOnClickListener(l);
	}

	public void setGoods(Goods goods) {
		// The cell is made visible on every fill, so a cell that was hidden shows again once it
		// gets goods.
		setVisibility(VISIBLE);
		ImageLoaderHelper.displayImage(goodsImage, 2, goods.getGoodsPic());
		// Period 12 and short name X give "(第12云)X".
		nameText.setText("(第" + goods.getCodePeriod() + "云)" + goods.getGoodsSName());
		limitText.setText("限购" + goods.getCodeLimitBuy() + "人次");
		// Quantity goes in as the total and sales as the joined count, the order
		// ParticipationNum.setProgress(total, sales) expects.
		participation.setProgress(goods.getCodeQuantity(), goods.getCodeSales());
	}

	/**
	 * The picture, where the fly-to-cart animation starts.
	 */
	public ImageView getGoodsImage() {
		return goodsImage;
	}
}
