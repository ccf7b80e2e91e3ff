/*
 * A dialog, built in code in onCreate, that changes one cart item's quantity with minus and plus
 * buttons or by typing. setCart must come before the dialog is first shown, since onCreate reads
 * cartItem and quantity to fill the title and the field. Every change to the field, typed or set
 * by the buttons, reaches a QuantityTextWatcher that is given this dialog. Confirm writes quantity
 * into the cart item and closes, and the caller reads the same Cart object back through getResult.
 */
package com.alnoto.cloudshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Cart;

/**
 * 修改购物车数量的对话框。The quantity is kept within the remaining stock and, for limited goods
 * (code type 3), within what the user may still buy (QuantityTextWatcher does the checks). Confirm
 * writes the quantity into the cart item; cancel leaves it as it was. getResult gives the item.
 */
public class EditCartDialog extends Dialog implements View.OnClickListener {

	/**
	 * Package-private, unlike the cancel button and texts, so other classes in this package can
	 * reach them.
	 */
	Cart cartItem;
	/**
	 * The count that the buttons and confirm act on. In this class it is set only by setCart: from
	 * the cart's shop number, or 0 without a cart.
	 */
	int quantity;
	EditText quantityEdit;
	Button minusButton;
	Button plusButton;
	Button confirmButton;
	private Button cancelButton;
	private TextView titleText;
	private TextView totalText;

	public EditCartDialog(Context context) {
		super(context, R.style.theme_dialog);
	}

	public void setCart(Cart cart) {
		cartItem = cart;
		quantity = cart == null ? 0 : cart.getShopNum();
	}

	public Cart getResult() {
		return cartItem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				context.getResources().getDisplayMetrics());

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setPadding(pad, pad, pad, pad);

		titleText = new TextView(context);
		titleText.setTextSize(16);
		titleText.setTextColor(Color.parseColor("#333333"));
		root.addView(titleText);

		LinearLayout quantityRow = new LinearLayout(context);
		quantityRow.setOrientation(LinearLayout.HORIZONTAL);
		quantityRow.setGravity(Gravity.CENTER);
		quantityRow.setPadding(0, pad, 0, pad);
		minusButton = new Button(context);
		minusButton.setText("-");
		minusButton.setOnClickListener(this);
		quantityEdit = new EditText(context);
		quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		quantityEdit.setGravity(Gravity.CENTER);
		quantityEdit.setMinEms(4);
		plusButton = new Button(context);
		plusButton.setText("+");
		plusButton.setOnClickListener(this);
		quantityRow.addView(minusButton);
		quantityRow.addView(quantityEdit);
		quantityRow.addView(plusButton);
		root.addView(quantityRow);

		totalText = new TextView(context);
		totalText.setTextColor(Color.parseColor("#999999"));
		root.addView(totalText);

		LinearLayout buttonRow = new LinearLayout(context);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		confirmButton = new Button(context);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(this);
		LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		buttonRow.addView(cancelButton, half);
		buttonRow.addView(confirmButton, new LinearLayout.LayoutParams(half));
		root.addView(buttonRow);

		setContentView(root);

		if (cartItem != null) {
			titleText.setText(cartItem.getGoodsName());
		}
		quantityEdit.addTextChangedListener(new QuantityTextWatcher(this));
		// Runs the watcher once, so the buttons match the starting quantity.
		quantityEdit.setText(String.valueOf(quantity));
	}

	/**
	 * Shows what the chosen quantity means: one person-time is one yuan.
	 */
	void onQuantityChanged(int quantity) {
		// Both checks cover a call made before onCreate has built the text, or one made without a
		// cart.
		if (totalText != null && cartItem != null) {
			totalText.setText("共 " + quantity + " 人次，剩余 " + cartItem.getSurplus() + " 人次");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == minusButton) {
			// The minus button never goes below 1; at 1 or less it leaves the field as it is.
			if (quantity > 1) {
				quantityEdit.setText(String.valueOf(quantity - 1));
			}
		} else if (v == plusButton) {
			// No upper check here: the new text passes through the field's watchers just as typed
			// input does.
			quantityEdit.setText(String.valueOf(quantity + 1));
		} else if (v == confirmButton) {
			// A quantity of 0 or less leaves the cart item's number unchanged, but the dialog
			// still closes.
			if (cartItem != null && quantity > 0) {
				cartItem.setShopNum(quantity);
			}
			dismiss();
		} else if (v == cancelButton) {
			dismiss();
		}
	}
}
